/*
 * Follow button inflated from layout j_t. Each constructor inflates it, looks up the root, icon
 * and selectable text view, and then applies text theme 1. Setting the theme fixes the root
 * background and re-applies the current selected state. The setSelected override passes every
 * selection change on to the text view, so its label follows.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;

public class FollowLayout1 extends LinearLayout {

    ImageView followIcon;

    private SelectorTextView followText;

    private LinearLayout rootLayout;

    private int textTheme = 1;

    public FollowLayout1(Context context) {
        super(context);
        initView();
    }

    public FollowLayout1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FollowLayout1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.j_t, this, true);
        rootLayout = findViewById(R.id.ll_root);
        followIcon = findViewById(R.id.iv_follow);
        followText = findViewById(R.id.tv_follow);
        // Must come after the lookups, since setTextTheme ends in setSelected, which uses
        // followText.
        setTextTheme(1);
    }

    private void setTextViewTheme(boolean selected){
        followText.setSelected(selected);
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
        rootLayout.setBackgroundResource(R.drawable.j_s);
        // Re-applying isSelected() pushes the current state down to followText after the
        // background change.
        setSelected(isSelected());
    }
}
