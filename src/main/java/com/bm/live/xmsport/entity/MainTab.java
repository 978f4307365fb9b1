/*
 * Describes a main tab by its normal and selected icon drawables, a selected GIF resource and a
 * display name. Five shared instances are built when the class is first loaded, and each resolves
 * its name through AppUtils.getString2 at that moment, so the names are fixed then and not read
 * again. getName passes the stored name through DefaultV.defaultString before returning it.
 */
package com.bm.live.xmsport.entity;

import com.bm.live.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class MainTab {

    /**
     * Every preset passes -1 for selectGifRes, so callers reading it get -1 for these five tabs.
     */
    public static final MainTab match = new MainTab(R.drawable.ic_tab_match_normal, R.drawable.ic_tab_match_selected, -1, AppUtils.getString2(R.string.tab_match));
    public static final MainTab news = new MainTab(R.drawable.ic_tab_news_normal, R.drawable.ic_tab_news_selected, -1, AppUtils.getString2(R.string.tab_news));
    public static final MainTab anchor = new MainTab(R.drawable.ic_tab_anchor_normal, R.drawable.ic_tab_anchor_selected, -1, AppUtils.getString2(R.string.tab_anchor));
    public static final MainTab material = new MainTab(R.drawable.ic_tab_material_normal, R.drawable.ic_tab_material_selected, -1, AppUtils.getString2(R.string.tab_material));
    /**
     * These are shared static objects: a setter called on one changes it for every user of that
     * constant.
     */
    public static final MainTab user = new MainTab(R.drawable.ic_tab_user_normal, R.drawable.ic_tab_user_selected, -1, AppUtils.getString2(R.string.tab_user));

     /**
     * 普通状态
     */
    @SerializedName("normalImageRes")
    private int normalImageRes;
    /**
     * 选中状态
     */
    @SerializedName("selectImageRes")
    private int selectImageRes;

    @SerializedName("selectGifRes")
    private int selectGifRes;

      /**
     * 名字
     */
    @SerializedName("name")
    private String name;

    public MainTab(int normalImageRes, int selectImageRes, int selectGifRes, String name) {
        this.normalImageRes = normalImageRes;
        this.selectImageRes = selectImageRes;
        this.selectGifRes = selectGifRes;
        this.name = name;
    }

    public String getName() {
        return DefaultV.defaultString(name);
    }

    public int getNormalImageRes() {
        return normalImageRes;
    }

     public int getSelectGifRes() {
        return selectGifRes;
    }

    public int getSelectImageRes() {
        return selectImageRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalImageRes(int normalImageRes) {
        this.normalImageRes = normalImageRes;
    }

    public void setSelectGifRes(int selectGifRes) {
        this.selectGifRes = selectGifRes;
    }

    public void setSelectImageRes(int selectImageRes) {
        this.selectImageRes = selectImageRes;
    }
}
