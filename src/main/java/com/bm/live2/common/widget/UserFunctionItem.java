/*
 * A RelativeLayout that shows one icon beside one label. Each constructor reads the optional
 * ufi_text and ufi_icon attributes into fields, then setupViews inflates R.layout.s_p into this
 * view and copies those fields into its ImageView and TextView. The setters update a field and its
 * child view together, so they depend on setupViews having run, which every constructor does.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.baselib.R;

public class UserFunctionItem extends RelativeLayout{
    private ImageView iconView;
    private TextView textView;

    private String text = "";
    private Drawable icon = null;

    public UserFunctionItem(Context context) {
        super(context);
        initAttributes(context,null);
    }

    public UserFunctionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public UserFunctionItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context,AttributeSet attrs){
        if(attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.UserFunctionItem);
            if (t != null) {
                // getString yields null when ufi_text is absent, which replaces the empty-string
                // default.
                text = t.getString(R.styleable.UserFunctionItem_ufi_text);
                icon = t.getDrawable(R.styleable.UserFunctionItem_ufi_icon);
            }
            t.recycle();
        }
        setupViews();
    }

    private void setupViews(){
        // Clears existing children so the inflated layout is the only content.
        removeAllViews();

        // Passing this as root attaches the layout here and returns this view, so the lookups
        // below search its children.
        View view = View.inflate(getContext(), R.layout.s_p,this);
        iconView = (ImageView) view.findViewById(R.id.ufiIcon);
        textView = (TextView) view.findViewById(R.id.ufiText);
        textView.setText(text);

        iconView.setImageDrawable(icon);
    }

    public Drawable getUfiIcon() {
        return icon;
    }

    public String getUfiText() {
        return text;
    }

    /**
     * The field and the view change together, so getUfiIcon always reports what is shown.
     */
    public void setUfiIcon(Drawable icon) {
        this.icon = icon;
        iconView.setImageDrawable(icon);
    }

    public void setUfiText(String text) {
        this.text = text;
        textView.setText(text);
    }
}
