/*
 * The whole layout is built in code: a translucent backdrop holds a white panel with one centred
 * label per mode, and each label's click is wired to that mode's index. show() reads the current
 * mode from the shared football settings and highlights it before making the overlay visible. A
 * tap writes the new mode first to the in-memory setting and then to the preference, and only then
 * calls the listener. Hiding is left to callers through hide().
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.utils.Constants;

/**
 * The football list's score-mode picker on the score home: a dimmed overlay with the modes
 * 0 (plain scores), 1 (Asian odds with the scores) and 2 (odds data). Picking a mode stores it
 * (f_score_model and ScoreSetConstant's countB) and tells the listener, with send true when the
 * mode changed so the list re-sorts. The overlay starts hidden.
 */
public class ScoreModelSelectionView extends FrameLayout {

    public interface OnScoreModeSelectionListener {
        void onScoreModeSelected(ScoreModeSelection selection, boolean send);
    }

    public static class ScoreModeSelection {
        public final int mode;
        public final String label;

        public ScoreModeSelection(int mode, String label) {
            this.mode = mode;
            this.label = label;
        }
    }

    /**
     * The index in this array is the mode value that is stored and reported, so the order must
     * stay 0, 1, 2; items has one slot per label.
     */
    private static final String[] LABELS = {"比分模式", "指数模式", "数据模式"};

    private OnScoreModeSelectionListener listener;
    private final TextView[] items = new TextView[LABELS.length];

    public ScoreModelSelectionView(Context context) {
        this(context, null);
    }

    public ScoreModelSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Semi-transparent black backdrop that fills the frame behind the panel.
        setBackgroundColor(0x66000000);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Makes the panel consume taps that miss its labels.
        panel.setClickable(true);
        // 12dp converted to pixels for the screen density, e.g. 36 px at a density of 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < LABELS.length; i++) {
            // Copied into a final local so each anonymous listener captures its own mode index.
            final int mode = i;
            TextView tv = new TextView(context);
            tv.setText(LABELS[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(mode);
                }
            });
            items[i] = tv;
            panel.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Starts hidden; the label colours are only set when show() runs.
        setVisibility(GONE);
    }

    public void setOnScoreModeSelectionListener(OnScoreModeSelectionListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Highlighting compares against countB, so a stored value outside 0 to 2 leaves no label
        // highlighted.
        int current = Constants.ScoreSetConstant.Companion.getCountB();
        for (int i = 0; i < items.length; i++) {
            items[i].setSelected(i == current);
            items[i].setTextColor(i == current ? 0xFF2E7CF6 : 0xFF333333);
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void select(int mode) {
        // Computed before the write, so picking the mode already in use gives send false, e.g.
        // tapping mode 1 while countB is 1.
        boolean changed = Constants.ScoreSetConstant.Companion.getCountB() != mode;
        Constants.ScoreSetConstant.Companion.setCountB(mode);
        // The preference is written after the in-memory value, so both hold the same mode by the
        // time the listener runs.
        SpUtil.putInt("f_score_model", mode);
        if (listener != null) {
            listener.onScoreModeSelected(new ScoreModeSelection(mode, LABELS[mode]), changed);
        }
    }
}
