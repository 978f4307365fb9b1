/*
 * Describes one bottom-navigation tab: its title string and icon drawable resource ids, the
 * layout, icon and title views that show it, the fragment it opens, its index and whether it is
 * selected. Only titleId and drawableId carry @SerializedName; the views and fragment are plain
 * references kept alongside them. The class only stores these values, and callers decide how
 * checked and position drive the views.
 */
package com.bm.live.xmsport.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.google.gson.annotations.SerializedName;

public class BotTab {
    @SerializedName("titleId")
    private int titleId;
    @SerializedName("drawableId")
    private int drawableId;
    private LinearLayout botLl;
    private ImageView iconIv;
    private TextView titleTv;
    private Fragment fragment;
    private int position;
    private boolean checked;
    private View view;

    /**
     * Leaves every field at its default: both ids 0, all views and the fragment null, position 0
     * and checked false.
     */
    public BotTab() {
    }

    /**
     * The root view is the third parameter, before botLl, even though it is assigned last; keep
     * this argument order in mind when calling.
     */
    public BotTab(@StringRes int titleId, @DrawableRes int drawableId,View view, LinearLayout botLl, ImageView iconIv, TextView titleTv, Fragment fragment, int position, boolean checked) {
        this.titleId = titleId;
        this.drawableId = drawableId;
        this.botLl = botLl;
        this.iconIv = iconIv;
        this.titleTv = titleTv;
        this.fragment = fragment;
        this.position = position;
        this.checked = checked;
        this.view = view;
    }

    public LinearLayout getBotLl() {
        return botLl;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public ImageView getIconIv() {
        return iconIv;
    }

    public int getPosition() {
        return position;
    }

    public int getTitleId() {
        return titleId;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public View getView() {
        return view;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBotLl(LinearLayout botLl) {
        this.botLl = botLl;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setIconIv(ImageView iconIv) {
        this.iconIv = iconIv;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public void setTitleTv(TextView titleTv) {
        this.titleTv = titleTv;
    }

    public void setView(View view) {
        this.view = view;
    }
}
