package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The follow badge of an anchor in the rank lists. State 0: the anchor is live ("直播中"),
 * 1: followed ("已关注"), 2: not followed ("+关注"). The podium (top three) shows it as a filled
 * pill, a list row as an outlined one.
 */
public class AnchorRankAttentionView extends AppCompatTextView {

    public static final int STATE_LIVE = 0;
    public static final int STATE_FOLLOWED = 1;
    public static final int STATE_NOT_FOLLOWED = 2;

    private static final int COLOR_LIVE = Color.parseColor("#FF5A5A");
    private static final int COLOR_FOLLOW = Color.parseColor("#4A90E2");
    private static final int COLOR_FOLLOWED = Color.parseColor("#BBBBBB");

    private int state = STATE_NOT_FOLLOWED;

    public AnchorRankAttentionView(Context context) {
        this(context, null);
    }

    public AnchorRankAttentionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorRankAttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int h = (int) (10 * getResources().getDisplayMetrics().density);
        int v = (int) (3 * getResources().getDisplayMetrics().density);
        setPadding(h, v, h, v);
    }

    public int getState() {
        return state;
    }

    /** The badge as the podium (top three) shows it. */
    public void setAttentionIsTop(int state) {
        apply(state, true);
    }

    /** The badge as a list row shows it. */
    public void setAttentionIsBottom(int state) {
        apply(state, false);
    }

    private void apply(int state, boolean filled) {
        this.state = state;
        int color;
        String text;
        if (state == STATE_LIVE) {
            color = COLOR_LIVE;
            text = "直播中";
        } else if (state == STATE_FOLLOWED) {
            color = COLOR_FOLLOWED;
            text = "已关注";
        } else {
            color = COLOR_FOLLOW;
            text = "+关注";
        }
        setText(text);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        if (filled) {
            background.setColor(color);
            setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.TRANSPARENT);
            background.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
            setTextColor(color);
        }
        setBackground(background);
    }
}
