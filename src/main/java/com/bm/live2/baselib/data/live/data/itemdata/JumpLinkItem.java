/*
 * Describes one shortcut link row: a drawable resource id for the icon, a left and a right label,
 * and a click handler. Each of the five static factories builds a fully filled item for one
 * section: baseball, basketball, football, match commentary or tennis. Each uses fixed Chinese
 * labels and its own mipmap icon, and passes the caller's listener through unchanged. The setters
 * let a caller build a custom link the same way.
 */
package com.bm.live2.baselib.data.live.data.itemdata;

import android.view.View;

import com.bm.live2.baselib.R;
import com.google.gson.annotations.SerializedName;

/**
 * 跳转链接数据项
 */

public class JumpLinkItem {

    @SerializedName("resId")
    private int resId;

    @SerializedName("leftText")
    private String leftText;

    @SerializedName("rightText")
    private String rightText;

    /**
     * Stored exactly as passed, so it may be null; getOnClickListener then returns null and a view
     * binding it gets no click action.
     */
    private View.OnClickListener onClickListener;

    /**
     * Each factory follows the same four steps: set the icon, set the left title and the right
     * subtitle, then attach the given listener.
     */
    public static JumpLinkItem createBaseballMatchJump(View.OnClickListener onClickListener) {
        JumpLinkItem link = new JumpLinkItem();
        // A compile-time resource id from the module's R class, not an image URL; views must load
        // it as a local drawable.
        link.setResId(R.mipmap.l);
        link.setLeftText("棒球赛事");
        link.setRightText("高清棒球比赛");
        link.setOnClickListener(onClickListener);
        return link;
    }

    public static JumpLinkItem createBasketballMatchJump(View.OnClickListener onClickListener) {
        JumpLinkItem link = new JumpLinkItem();
        link.setResId(R.mipmap.p);
        link.setLeftText("篮球赛事");
        link.setRightText("高清篮球比赛");
        link.setOnClickListener(onClickListener);
        return link;
    }

    public static JumpLinkItem createFootballMatchJump(View.OnClickListener onClickListener) {
        JumpLinkItem link = new JumpLinkItem();
        link.setResId(R.mipmap.h_i);
        link.setLeftText("足球赛事");
        link.setRightText("高清足球比赛");
        link.setOnClickListener(onClickListener);
        return link;
    }

    /**
     * Unlike the other factories, this link is for commentary by hosts rather than for one sport.
     */
    public static JumpLinkItem createMatchLiveJump(View.OnClickListener onClickListener) {
        JumpLinkItem link = new JumpLinkItem();
        link.setResId(R.mipmap.b_f);
        link.setLeftText("赛事解说");
        link.setRightText("热门主播解说");
        link.setOnClickListener(onClickListener);
        return link;
    }

    public static JumpLinkItem createTennisMatchJump(View.OnClickListener onClickListener) {
        JumpLinkItem link = new JumpLinkItem();
        link.setResId(R.mipmap.b_k);
        link.setLeftText("网球赛事");
        link.setRightText("高清网球比赛");
        link.setOnClickListener(onClickListener);
        return link;
    }

    public String getLeftText() {
        return leftText;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public int getResId() {
        return resId;
    }

    public String getRightText() {
        return rightText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

}
