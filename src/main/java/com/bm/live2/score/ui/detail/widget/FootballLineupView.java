/*
 * Renders one player's card in the match lineup: an avatar loaded by Glide, the shirt number
 * styled for home or away, the name, the market value, a rating badge, the substitution minute and
 * event icons. The constructor inflates the layout and caches the child views. bindData then fills
 * them from a MatchLineupItemBean and keeps that bean for getMatchLineupItemBean. setMarketValue
 * and bindEventList are helpers called only from bindData: one formats the value text and sets its
 * visibility, the other shows an icon for each recognised event type.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.MatchLineupItemBean;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.score.R;
import com.bumptech.glide.Glide;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class FootballLineupView extends LinearLayout {

    private STCircleImageView avatarImage;
    private TextView shirtNumberText;
    private ViewGroup downEventLayout;
    private ImageView downEventIcon;
    private TextView downTimeText;
    private FootballEventBaseView goalView;
    private FootballEventBaseView fixedGoalView;
    private FootballEventBaseView yellowCardView;
    private FootballEventBaseView redCardView;
    private FootballEventBaseView wlGoalView;
    private FootballEventBaseView assistView;
    private TextView playerNameText;
    private TextView marketValueText;
    private TextView ratingText;
    private LinearLayout ratingLayout;
    /**
     * Holds the bean from the last bindData call; it is null until the first bind.
     */
    private MatchLineupItemBean matchLineupItem;


    public FootballLineupView(Context context) {
        this(context, null);
    }

    public FootballLineupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballLineupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 设置身价
     */
    private void setMarketValue(TextView view, String marketValue) {
        // An empty or unparsable string leaves value at 0. Otherwise the raw number is divided by
        // 10000, so value counts in 万 (10^4) units.
        float value = 0;
        try {
            if (!TextUtils.isEmpty(marketValue)) {
                value = Float.parseFloat(marketValue) / 10000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String suffix;
        // At 10000 or more of those units the 亿 (10^8) suffix is used, and the number is divided
        // by 10000 again in the else branch below.
        if (value >= 10000) {
            suffix = "亿欧";
        } else {
            suffix = "万欧";
        }
        String valueStr;
        if (value < 10000) {
            // Whole values go through float toString, which gives for example 3500.0; its .0 is
            // stripped further down. Fractional values are rounded half-up to one decimal, so raw
            // 12345000 gives 1234.5.
            if (value % 1 != 0) {
                DecimalFormat df = new DecimalFormat("#.#");
                df.setRoundingMode(RoundingMode.HALF_UP);
                valueStr = df.format(value) + suffix;
            } else {
                valueStr = value + suffix;
            }
            // Below 3000 units the text is still set, but the view is INVISIBLE, so it keeps its
            // space in the layout. Raw 35000000 gives 3500万欧 and is shown; raw 12345000 is hidden.
            if (value < 3000) {
                view.setVisibility(INVISIBLE);
            } else {
                view.setVisibility(VISIBLE);
            }
        } else {
            view.setVisibility(VISIBLE);
            DecimalFormat df = new DecimalFormat("#.#");
            df.setRoundingMode(RoundingMode.HALF_UP);
            // Raw 1500000000 gives 150000 units, which becomes 15 after this division and is shown
            // as 15亿欧.
            valueStr = df.format(value / 10000) + suffix;
        }

        // Removes the .0 that float toString leaves on whole values, so empty input, which gives
        // 0, becomes 0万欧.
        valueStr = valueStr.replace(".0", "");
        view.setText(valueStr);
    }

    private void bindEventList(List<MatchLineupItemBean.EventItem> eventItems) {
        // A null or empty list leaves every event view untouched.
        if (eventItems != null && eventItems.size() > 0) {
            // Each item can show one indicator, chosen by resetTypeId: 1 goal, 4 wlGoalView, 2 and
            // 3 fixedGoalView, 7 red card, 6 and 10 yellow card, 5 assist. Other ids are ignored.
            // Every bind passes count 1, so repeated items of one type rebind the same view with 1
            // instead of adding up. When both 2 and 3 occur, the type of the later item is the one
            // left on fixedGoalView.
            for (MatchLineupItemBean.EventItem item : eventItems) {
                if (item.getResetTypeId() == 1) {
                    try {
                        goalView.bindEvent(1, 1);
                        goalView.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (item.getResetTypeId() == 4) {
                    try {
                        wlGoalView.bindEvent(4, 1);
                        wlGoalView.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (item.getResetTypeId() == 2) {
                    try {
                        fixedGoalView.bindEvent(2, 1);
                        fixedGoalView.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (item.getResetTypeId() == 3) {
                    try {
                        fixedGoalView.bindEvent(3, 1);
                        fixedGoalView.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                if (item.getResetTypeId() == 7) {
                    try {
                        redCardView.bindEvent(7, 1);
                        redCardView.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                if (item.getResetTypeId() == 6) {
                    try {
                        yellowCardView.bindEvent(6, 1);
                        yellowCardView.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                if (item.getResetTypeId() == 10) {
                    try {
                        yellowCardView.bindEvent(10, 1);
                        yellowCardView.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                if (item.getResetTypeId() == 5) {
                    try {
                        assistView.bindEvent(5, 1);
                        assistView.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }

    }

    //初始化view
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.h_d1, this);

        avatarImage = findViewById(R.id.iv_t_shirt);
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
        marketValueText = findViewById(R.id.tv_price);
        ratingText = findViewById(R.id.tv_team_score);
        ratingLayout = findViewById(R.id.ll_team_score);
        assistView = findViewById(R.id.zugongCard);
    }

    /**
     * 填充数据
     */
    public void bindData(MatchLineupItemBean matchLineup, boolean isTeamHome) {
        this.matchLineupItem = matchLineup;
        if (matchLineupItem != null) {
            // Glide shows the placeholder drawable while the picture URL is loading.
            Glide.with(getContext())
                    .load(matchLineupItem.getPicUrl())
                    .placeholder(R.drawable.h_np)
                    .into(avatarImage);
        } else {
            avatarImage.setImageResource(R.drawable.h_np);
        }

        shirtNumberText.setText(matchLineup.getShirtNumber());
        //avatar中心文字颜色
        shirtNumberText.setTextColor(Color.parseColor(isTeamHome ? "#ffffff" : "#20242D"));
        shirtNumberText.setBackgroundResource(isTeamHome ? R.drawable.o_y0 : R.drawable.o_yo);

        //球员名
        String playerName = matchLineup.getPlayerName();
        playerNameText.setText(playerName);

        //身价
        String valueStr = matchLineup.getMarketValue();
        setMarketValue(marketValueText, valueStr);

        //评分
        float score = 0;
        String ratingStr = matchLineup.getRating();
        // Float.parseFloat throws on null or non-numeric text. The catch then leaves score at 0,
        // which hides the badge below.
        try {
            score = Float.parseFloat(ratingStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (score > 0) {
            // String.valueOf on a float keeps a decimal point, so a rating of 8 prints as 8.0.
            ratingText.setText(String.valueOf(score));
            ratingLayout.setVisibility(VISIBLE);

            //按评分设置背景
            if (score >= 9) {
                ratingLayout.setBackgroundResource(R.drawable.o_y9);
            } else if (score >= 8) {
                ratingLayout.setBackgroundResource(R.drawable.o_yk);
            } else if (score >= 7) {
                ratingLayout.setBackgroundResource(R.drawable.o_yg);
            } else {
                ratingLayout.setBackgroundResource(R.drawable.o_yu);
            }

        } else {
            ratingText.setText("");
            // GONE releases the badge's space in the layout, whereas the market value uses
            // INVISIBLE and keeps its space.
            ratingLayout.setVisibility(GONE);
        }


        //被换下的时间（分钟）
        List<Integer> downTimeList = matchLineup.getDownTimeList();
        if (downTimeList != null && !downTimeList.isEmpty()) {
            // Only the first entry is used, and integer division by 60 turns 2700 into 45'. A null
            // or empty list leaves the row unchanged.
            int time = downTimeList.get(0);
            time /= 60;
            String timeStr = time + "'";
            downTimeText.setText(timeStr);
            downEventIcon.setImageResource(R.drawable.n_pd);
            downEventLayout.setVisibility(VISIBLE);
        }

        //比赛事件
        List<MatchLineupItemBean.EventItem> eventItemArrayList = matchLineup.getEventList();
        bindEventList(eventItemArrayList);
    }

    public MatchLineupItemBean getMatchLineupItemBean() {
        return this.matchLineupItem;
    }

    /**
     * Exposes the name TextView itself, so callers can read or restyle it after binding.
     */
    public TextView getTvPlayerName() {
        return this.playerNameText;
    }
}
