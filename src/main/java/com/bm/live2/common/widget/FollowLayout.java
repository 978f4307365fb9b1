/*
 * Follow button built from an inflated layout holding an icon, a selectable text view and a root
 * container. Every constructor runs initView, which looks up the children, hides the icon and
 * applies text theme 1; that theme step ends by re-applying the current selected state. applyTheme
 * turns a numeric state into a selection and a label, and the setSelected override keeps the text
 * view's selected state in step with the layout's own.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.chad.library.adapter.base.constant.BaseCommonConstant;

public class FollowLayout extends LinearLayout {

    ImageView followIcon;

    private SelectorTextView followText;

    private LinearLayout rootLayout;

    private int textTheme = 1;

    public FollowLayout(Context context) {
        super(context);
        initView();
    }

    public FollowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FollowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.j_8, this, true);
        rootLayout = findViewById(R.id.ll_root);
        followIcon = findViewById(R.id.iv_follow);
        followText = findViewById(R.id.tv_follow);
        followIcon.setVisibility(View.GONE);
        // Must run after the lookups above, because it ends in setSelected, which uses followText.
        setTextTheme(1);
    }

    private void setTextViewTheme(boolean selected){
        followText.setSelected(selected);
    }

    public void applyTheme(int bg){
        // A bg of 1 clears the selection and shows the follow label. A bg of 3 selects with the
        // mutual-follow label, and any other value selects with the followed label. Only
        // rootLayout and followText change, not this layout's own selected flag.
        setTextViewTheme(bg!=1 ? true : false);
        rootLayout.setSelected(bg!=1 ? true : false);
        followText.setSelectedText(bg==3?BaseCommonConstant.TEXT_MUTUAL_FOLLOW:BaseCommonConstant.TEXT_FOLLOWED);
        followText.setUnSelectedText(BaseCommonConstant.TEXT_FOLLOW);
        followText.setSelected(bg!=1 ? true : false);
    }



    public void setRootViewBg(int bgId){
        rootLayout.setBackgroundResource(bgId);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextViewTheme(selected);
        followText.setSelected(selected);
    }

    public void setTextTheme(int textTheme) {
        this.textTheme = textTheme;
        followIcon.setImageResource(R.drawable.q_d);
        rootLayout.setBackgroundResource(R.drawable.j_e);
        setSelected(isSelected());
    }
}
