/*
 * Builds a horizontal row from the user_function_hor_item layout with a left icon, center text,
 * right text and right icon, each taken from XML attributes. Every constructor ends in
 * inflateViews, which inflates the layout into this view and looks up the four children. It then
 * shows only the children that have a value and sets the rest to GONE.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.ViewUtils;

public class UserFunctionHorItem extends FrameLayout {

    private Drawable leftIcon;
    private Drawable rightIcon;
    private String centerText;
    private String rightText;
    private ImageView leftImageView;
    private ImageView rightImageView;
    private TextView centerTextView;
    private TextView rightTextView;

    public UserFunctionHorItem(Context context) {
        super(context);
        initAttributes(context, null);
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        // Without an attribute set, attribute lookup is skipped and all four values stay null, so
        // every child starts hidden.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserFunctionHorItem);
            if (ta != null) {
                leftIcon = ta.getDrawable(R.styleable.UserFunctionHorItem_iv_left);
                rightIcon = ta.getDrawable(R.styleable.UserFunctionHorItem_iv_right);
                centerText = ta.getString(R.styleable.UserFunctionHorItem_tv_center_text);
                rightText = ta.getString(R.styleable.UserFunctionHorItem_tv_right_text);
                ta.recycle();
            }
        }
        inflateViews();
    }

    private void inflateViews() {
        // Clearing first keeps a repeated inflation from stacking a second copy of the layout
        // inside this view.
        removeAllViews();
        View inflate = View.inflate(getContext(), R.layout.user_function_hor_item, this);
        centerTextView = inflate.findViewById(R.id.tv_center);
        rightTextView = inflate.findViewById(R.id.tv_right);
        leftImageView = inflate.findViewById(R.id.iv_left);
        rightImageView = inflate.findViewById(R.id.iv_right);
        setTextOrHide(centerTextView, centerText);
        setTextOrHide(rightTextView, rightText);
        setIconOrHide(leftImageView, leftIcon);
        setIconOrHide(rightImageView, rightIcon);
    }


    /**
     * A null drawable hides the view rather than clearing its image; being public, this also lets
     * callers change a child after creation.
     */
    public void setIconOrHide(ImageView imageView, Drawable icon) {
        if (icon == null)
            ViewUtils.setViewVisibility(imageView,GONE);
        else {
            ViewUtils.setViewVisibility(imageView,VISIBLE);
            imageView.setImageDrawable(icon);
        }
    }

    public void setTextOrHide(TextView textView, String text) {
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one hides the
        // view.
        if (TextUtils.isEmpty(text))
            ViewUtils.setViewVisibility(textView,GONE);
        else {
            ViewUtils.setViewVisibility(textView,VISIBLE);
            textView.setText(text);
        }
    }

    public UserFunctionHorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public UserFunctionHorItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }
}
