package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.utils.Constants;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The top line of a basketball list row: the league name in the league's colour (in the
 * language chosen in the basketball settings) and the start time "HH:mm". The adapter's flag
 * (set where every row is of one league, such as a league's related matches) hides the league
 * name, as the tennis and football rows do.
 */
public class ScoreBasketTopView extends LinearLayout {

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    protected TextView leagueText;
    protected TextView timeText;

    public ScoreBasketTopView(Context context) {
        this(context, null);
    }

    public ScoreBasketTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leagueText = new TextView(context);
        leagueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        leagueText.setSingleLine(true);
        leagueText.setEllipsize(TextUtils.TruncateAt.END);
        timeText = new TextView(context);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        LayoutParams timeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeLp.leftMargin = gap;
        addView(leagueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(timeText, timeLp);
    }

    public void bindData(MatchScheduleListItemBean item, BaseViewHolder helper, int listType, boolean hideLeagueName, int status) {
        if (hideLeagueName) {
            leagueText.setVisibility(GONE);
        } else {
            leagueText.setVisibility(VISIBLE);
            leagueText.setText(Utils.getTeamName(Constants.ScoreBasketballSet.Companion.getMode(),
                    item.leagueName, item.tcLeagueName, item.enLeagueName, 0, item.sportType));
            leagueText.setTextColor(parseColor(item.leagueColor));
        }
        updateTime(item, status);
    }

    /**
     * Rewrites only the time, for the adapter's "ChangeTime" partial refresh.
     */
    public void updateTime(MatchScheduleListItemBean item, int status) {
        timeText.setText(TimeUtils.formatTime(item.matchTime, timeFormat));
    }

    private static int parseColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color.startsWith("#") ? color : "#" + color);
            } catch (IllegalArgumentException e) {
                // falls through to grey
            }
        }
        return 0xFFBBBBBB;
    }
}
