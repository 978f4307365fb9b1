/*
 * Renders one player's entry in a shareable lineup: a home or away shirt, the shirt number, the
 * name, the minute the player was substituted off, and counts of goals and cards. The constructor
 * inflates the layout into this LinearLayout and caches its child views in initViews, so the
 * fields are set before any bindData call. bindData reads a MatchLineupItemBean and only ever
 * switches indicator views to VISIBLE. Anything it does not show keeps whatever visibility it
 * already had.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.MatchLineupItemBean;
import com.bm.live2.score.R;

import java.util.List;

public class FootballLineupShareView extends LinearLayout {

    /**
     * Each view reference below is looked up once in initViews and reused on every bind.
     */
    private ImageView shirtImage;
    private TextView shirtNumberText;
    private ViewGroup downEventLayout;
    private ImageView downEventIcon;
    private TextView downTimeText;
    private FootballEventBaseView goalView;
    private FootballEventBaseView fixedGoalView;
    private FootballEventBaseView yellowCardView;
    private FootballEventBaseView redCardView;
    private FootballEventBaseView wlGoalView;
    private TextView playerNameText;

    public FootballLineupShareView(Context context) {
        this(context, null);
    }

    public FootballLineupShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballLineupShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    //初始化view
    private void initViews() {
        // Inflating with this as the root attaches the layout's children directly to this view,
        // which is what lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.h_dq, this);

        shirtImage = findViewById(R.id.iv_t_shirt);
        shirtNumberText = findViewById(R.id.tv_t_shirt_num);
        downEventLayout = findViewById(R.id.rl_down_event);
        downEventIcon = findViewById(R.id.iv_event_down);
        downTimeText = findViewById(R.id.tv_event_down_time);
        goalView = findViewById(R.id.event_view_goal);
        fixedGoalView = findViewById(R.id.event_view_fixed_goal);
        yellowCardView = findViewById(R.id.event_view_yellow_card);
        redCardView = findViewById(R.id.event_view_red_card);
        wlGoalView = findViewById(R.id.event_view_wl_goal);
        playerNameText = findViewById(R.id.tv_player_name_cn);
    }

    /**
     * 填充数据
     */
    public void bindData(MatchLineupItemBean matchLineup, boolean isTeamHome) {
        // Home and away use different shirt drawables. matchLineup is read with no null check, so
        // callers must pass a non-null item.
        if (isTeamHome) {
            shirtImage.setImageResource(R.drawable.h_jk);
        } else {
            shirtImage.setImageResource(R.drawable.h_jt);
        }

        shirtNumberText.setText(matchLineup.getShirtNumber());
        playerNameText.setText(matchLineup.getPlayerName());

        //被换下的时间（分钟）
        List<Integer> downTimeList = matchLineup.getDownTimeList();
        if (downTimeList != null && !downTimeList.isEmpty()) {
            // Only the first entry is used. Integer division by 60 turns 4530 into 75, so the
            // label reads 75'. A null or empty list leaves the row as it was.
            int time = downTimeList.get(0);
            time /= 60;
            String timeStr = time + "'";
            downTimeText.setText(timeStr);
            downEventIcon.setImageResource(R.drawable.h_i6);
            downEventLayout.setVisibility(VISIBLE);
        }

        //比赛事件，以 ^ 分隔的计数
        String events = matchLineup.getEvents();
        if (!TextUtils.isEmpty(events)) {
            // A string with no caret, even a single number, is ignored. split drops trailing empty
            // strings, so 1^2^^ yields three elements, and the length checks below then skip the
            // missing positions.
            if (events.contains("^")) {
                String[] resetList = events.split("\\^");
                int len = resetList.length;
                // Positions are fixed: 1 is goals, 2 goes to wlGoalView, 3 to fixedGoalView, 6 is
                // red cards and 7 is yellow cards; positions 0, 4 and 5 are not read. Each
                // position has its own try, so a non-numeric or empty field skips only that
                // indicator. For 0^2^0^1^0^0^0^1, the goal, fixedGoal and yellow card views show
                // the counts 2, 1 and 1.
                if (len > 1) {
                    try {
                        int goal = Integer.parseInt(resetList[1]);
                        // A count of zero or less shows nothing. The position index itself is
                        // passed to bindEvent as the event type.
                        if (goal > 0) {
                            goalView.bindEvent(1, goal);
                            goalView.setVisibility(VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (len > 2) {
                    try {
                        int varGoal = Integer.parseInt(resetList[2]);
                        if (varGoal > 0) {
                            wlGoalView.bindEvent(2, varGoal);
                            wlGoalView.setVisibility(VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (len > 3) {
                    try {
                        int otherGoal = Integer.parseInt(resetList[3]);
                        if (otherGoal > 0) {
                            fixedGoalView.bindEvent(3, otherGoal);
                            fixedGoalView.setVisibility(VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (len > 6) {
                    try {
                        int red = Integer.parseInt(resetList[6]);
                        if (red > 0) {
                            redCardView.bindEvent(6, red);
                            redCardView.setVisibility(VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (len > 7) {
                    try {
                        int yellow = Integer.parseInt(resetList[7]);
                        if (yellow > 0) {
                            yellowCardView.bindEvent(7, yellow);
                            yellowCardView.setVisibility(VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
