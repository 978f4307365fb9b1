/*
 * The labels sit in one LinearLayout inside the scroll view, and a parallel list keeps them for
 * highlighting. setData rebuilds both from scratch on each call, which drops the old labels and
 * their listeners; a null list leaves the strip empty. Selection lives only in each label's
 * selected flag and colour, so every setData call resets it to the first group.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.SeasonStageGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of a basketball season's stage groups above the ranking pages: one label per group,
 * the first selected. Tapping a label selects it and reports the group with its index, which
 * is also its page index.
 */
public class SeasonStageGroupLayout extends HorizontalScrollView {

    public interface OnGroupItemListener {
        void onGroupItemClick(SeasonStageGroup group, int index);
    }

    private final LinearLayout container;
    private final List<TextView> labels = new ArrayList<>();
    private OnGroupItemListener groupItemListener;

    public SeasonStageGroupLayout(Context context) {
        this(context, null);
    }

    public SeasonStageGroupLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Hides the scroll bar; the strip still scrolls when the labels are wider than the view.
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // A HorizontalScrollView takes only one direct child, so every label goes into container.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setGroupItemListener(OnGroupItemListener listener) {
        this.groupItemListener = listener;
    }

    public void setData(List<SeasonStageGroup> groups) {
        container.removeAllViews();
        labels.clear();
        if (groups == null) {
            return;
        }
        // 10dp in pixels, with half of it used vertically, e.g. 30 px on the sides and 15 px top
        // and bottom at a density of 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < groups.size(); i++) {
            final SeasonStageGroup group = groups.get(i);
            final int index = i;
            TextView label = new TextView(getContext());
            label.setText(group.getGroupName());
            label.setPadding(pad, pad / 2, pad, pad / 2);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Highlights the label before the listener runs, so the new selection is
                    // already shown when the callback acts.
                    select(index);
                    if (groupItemListener != null) {
                        groupItemListener.onGroupItemClick(group, index);
                    }
                }
            });
            labels.add(label);
            container.addView(label);
        }
        // With an empty list the loop in select finds no label, so nothing is highlighted.
        select(0);
    }

    private void select(int index) {
        for (int i = 0; i < labels.size(); i++) {
            TextView label = labels.get(i);
            label.setSelected(i == index);
            label.setTextColor(i == index ? 0xFF2E7CF6 : 0xFF666666);
        }
    }
}
