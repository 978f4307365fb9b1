/*
 * A clickable text span that forwards clicks to a View.OnClickListener and draws its text in a
 * color resource without an underline.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bm.live2.information.R;

public class ButtonSpan extends ClickableSpan {

    View.OnClickListener listener;
    private Context context;
    private int colorRes;

    public ButtonSpan(Context context, View.OnClickListener listener) {
        // Without an explicit color, color_1d94df is used.
        this(context, listener, R.color.color_1d94df);
    }

    public ButtonSpan(Context context, View.OnClickListener listener, int colorRes) {

        this.listener = listener;
        this.context = context;
        this.colorRes = colorRes;
    }

    @Override
    public void onClick(View view) {
        // A null listener makes the click do nothing.
        if (null != listener) {
            listener.onClick(view);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // The color is resolved from the resource on every draw, through the stored context.
        ds.setColor(context.getResources().getColor(colorRes));
        ds.setUnderlineText(false);
    }
}
