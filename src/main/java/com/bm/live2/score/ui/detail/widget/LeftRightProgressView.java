/*
 * Draws a labelled two-sided comparison: a name, a left and right value, and a bar sized from the
 * two values. Each setData call removes the current children and inflates a fresh copy of the
 * layout, so only the latest data is shown. setData delegates to setDataWithText with no display
 * strings, which makes the raw integers the shown text.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.score.R;

public class LeftRightProgressView extends LinearLayout {

    public LeftRightProgressView(Context context) {
        super(context);
    }

    public LeftRightProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML constructor draws an initial state using the view's tag as the label; width 0 and
     * both values 0 skip the value texts and bar sizing.
     */
    public LeftRightProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setData(0, getTag().toString(), 0, 0);
    }


    public void setData(int width, String typeName, int som1, int som2) {
        setDataWithText(width, typeName, som1, som2, null, null);
    }

    /**
     * width is the total bar span in pixels; when it is 0 the bar keeps its size from the layout.
     */
    public void setDataWithText(int width, String typeName, int som1, int som2, String showData1, String showData2) {
        removeAllViews();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.h_di, this, false);
        TextView tv_type_name = inflate.findViewById(R.id.tv_name);
        tv_type_name.setText(typeName);
        // When both values are 0 only the name is set, so the rate texts and bar keep their layout
        // defaults.
        if (som1 != 0 || som2 != 0) {
            // The display strings are used only when both are non-null; otherwise the two integers
            // are shown.
            if (showData1 != null && showData2 != null) {
                TextView tv_a = inflate.findViewById(R.id.tv_left_rate);
                tv_a.setText(showData1 + "");
                TextView tv_b = inflate.findViewById(R.id.tv_right_rate);
                tv_b.setText(showData2 + "");
            } else {
                TextView bb = inflate.findViewById(R.id.tv_left_rate);
                bb.setText(som1 + "");
                TextView cc = inflate.findViewById(R.id.tv_right_rate);
                cc.setText(som2 + "");
            }

            RelativeLayout aceBarBgTop = (RelativeLayout) inflate.findViewById(R.id.tv_aceBarBgTop);
            RelativeLayout.LayoutParams tv_aceBarBgTop2 = null;

            // Worked example: width 200, som1 30, som2 10 gives sum 40, left 30*200/40 = 150 and
            // right 200*10/40 = 50; integer division truncates any remainder.
            if (width != 0) {
                int sum = som1 + som2;
                int left = som1 * width / sum;
                int right = width * som2 / sum;

                // One bar is drawn for the larger side: a tie or a bigger som1 gives a
                // left-anchored bar of the left width, otherwise a right-aligned bar of the right
                // width in the other colour, both 4dp tall.
                if (som1 >= som2) {
                    tv_aceBarBgTop2 = new RelativeLayout.LayoutParams(left, DisplayUtil.dipToPx(4));

                    aceBarBgTop.setLayoutParams(tv_aceBarBgTop2);
                    aceBarBgTop.setBackgroundColor(Color.parseColor("#ff4343"));
                } else {
                    tv_aceBarBgTop2 = new RelativeLayout.LayoutParams(right, DisplayUtil.dipToPx(4));

                    tv_aceBarBgTop2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    aceBarBgTop.setLayoutParams(tv_aceBarBgTop2);
                    aceBarBgTop.setBackgroundColor(Color.parseColor("#647aef"));
                }
            }
        }
        // Added only after all text and bar settings are applied to the fresh inflated copy.
        addView(inflate);
    }

}
