/*
 * Follow button that builds its children in code instead of inflating a layout: a hidden 16dp
 * icon, then a 12sp centred text view that shows the followed label when selected and the follow
 * label otherwise. The two shorter constructors pass a null attribute set and style 0 to the
 * three-argument one, so initView runs once per instance. The setSelected override forwards each
 * selection change to the text view, and both the container and the icon use the skin-aware base
 * classes.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.common.utils.CommondUtil;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.github.zalsabex.supportappcompat.widget.SkinCompatImageView;
import com.github.zalsabex.supportappcompat.widget.SkinCompatLinearLayout;

public class FollowLayout2 extends SkinCompatLinearLayout {

    ImageView followIcon;

    private SelectorTextView followText;

    public FollowLayout2(Context context) {
        this(context, null);
    }

    public FollowLayout2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private ImageView createFollowIcon() {
        SkinCompatImageView imageView = new SkinCompatImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setVisibility(GONE);
        imageView.setImageResource(R.drawable.n_pu);
        // The icon is 16dp square, converted to whole pixels. It is added first, so it comes
        // before the text in the layout's order.
        LayoutParams params = new LayoutParams(CommondUtil.dpToPxInt(16),
                CommondUtil.dpToPxInt(16));
        addView(imageView, params);
        return imageView;
    }

    private SelectorTextView createFollowText() {
        SelectorTextView textView = new SelectorTextView(getContext());
        textView.setSelectedText(BaseCommonConstant.TEXT_FOLLOWED);
        textView.setUnSelectedText(BaseCommonConstant.TEXT_FOLLOW);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColorResource(R.color.color_follow_2);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private void initView(){
        setGravity(Gravity.CENTER);
        followIcon = createFollowIcon();
        followText = createFollowText();
        // Runs only after both children exist, since setSelected reads followText.
        setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        followText.setSelected(selected);
    }

    public void setTextColorSelect(int textColor) {
        // textColor is a color resource id, not a color value, because it goes to
        // setTextColorResource.
        followText.setTextColorResource(textColor);
        followText.requestLayout();
    }
}
