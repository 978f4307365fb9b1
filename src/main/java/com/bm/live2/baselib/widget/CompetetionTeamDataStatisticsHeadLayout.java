package com.bm.live2.baselib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.CompetetionDataBean;

import java.util.List;

/**
 * 赛事 战队数据 头部 - 统计. The team statistics block at the top of an e-sports team's data page:
 * one row a DataItem, its label (firstValue) on the left and its value (secondValue, then
 * thirdValue when there is one) on the right. setData rebuilds the rows every time.
 */
public class CompetetionTeamDataStatisticsHeadLayout extends LinearLayout {

    private int matchType;

    public CompetetionTeamDataStatisticsHeadLayout(Context context) {
        this(context, null);
    }

    public CompetetionTeamDataStatisticsHeadLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompetetionTeamDataStatisticsHeadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public int getMatchType() {
        return matchType;
    }

    /** Shows the rows of items for a match of type matchType (a MatchEnum code); null shows none. */
    public void setData(List<CompetetionDataBean.DataItem> items, int matchType) {
        this.matchType = matchType;
        removeAllViews();
        if (items == null) {
            return;
        }
        int padding = dp(8);
        for (CompetetionDataBean.DataItem item : items) {
            if (item == null) {
                continue;
            }
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setPadding(padding, padding, padding, padding);

            TextView label = new TextView(getContext());
            label.setText(item.firstValue);
            row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

            TextView value = new TextView(getContext());
            value.setGravity(Gravity.END);
            String text = item.secondValue == null ? "-" : item.secondValue;
            if (!TextUtils.isEmpty(item.thirdValue)) {
                text += "/" + item.thirdValue;
            }
            value.setText(text);
            row.addView(value, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
