/*
 * Fills one match row of a schedule list from a MatchScheduleListItemBean: team names, ranks, cup
 * round, follow star, event timeline, anchor icon, red and yellow cards and the two score views.
 * bind looks up its child views by id on every call, so it can run again on a reused row. It hands
 * the odds grid to ScoreModelDataView.bind when MatchFootballConfig.isFootballFeature1() is true.
 * Global settings from Constants, SpUtil and MatchFootballConfig decide which parts show, and the
 * countB setting switches the score views between corner counts (value 2) and the match score.
 * Red-card counts are compared with the text left by the previous bind of the same match, tracked
 * in redCardMatchId, to start a highlight when a pushed count rises.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.match.MatchEventBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.ScoreAnchorView;
import com.bm.live2.common.widget.shinebutton.ShineButton;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.ui.match.manager.MatchEventDataManager;
import com.bm.live2.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.utils.DpUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;

/**替换赛事列表 itemList布局*/
public class ScoreModelItemDataView extends LinearLayout {


    public ScoreModelItemDataView(Context context) {
        super(context);

        inflateLayout();
    }

    public ScoreModelItemDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflateLayout();
    }

    public ScoreModelItemDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout();
    }

    /**
     * Inflating with this as parent makes the layout's views children of this view, where bind
     * finds them.
     */
    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.h_ji, this);
    }


    /**
     * 绑定一行赛事数据
     *
     * @param bean
     * @param adapterViewType
     */
    public void bind(final MatchScheduleListItemBean bean, int adapterViewType) {
        // bean must be non-null. Each id looked up here is assumed present except ll_name_rank and
        // scoreListEventLayout, which are null-checked; adapterViewType is also passed on to the
        // odds grid.
        ShineButton iv_star = findViewById(R.id.hisfrStarIv2);
        int statusCode = bean.statusCode;

        TextView tv_match_name_away = findViewById(R.id.iv_match_name_away);
        TextView tv_match_name_home = findViewById(R.id.iv_match_name_home);
        TextView tv_match_away_score = findViewById(R.id.tv_match_away_score);
        TextView tv_match_home_score = findViewById(R.id.tv_match_home_score);
        ImageView imageViewAni = findViewById(R.id.iv_match_ani);
        TextView tv_JC = findViewById(R.id.tv_jc);
        TextView matchAwayRank = findViewById(R.id.tv_match_rank_away); //客队排名
        TextView matchHomeRank = findViewById(R.id.tv_match_rank_home); //主队排名

        // INVISIBLE rather than GONE keeps the odds grid's space, so the rest of the row keeps its
        // position when the flag is off.
        ScoreModelDataView modelDataView = findViewById(R.id.scoreModelDataView);     //赔率盘口
        if (MatchFootballConfig.isFootballFeature1()) {
            modelDataView.setVisibility(View.VISIBLE);
            modelDataView.bind(bean, adapterViewType);
        } else {
            modelDataView.setVisibility(View.INVISIBLE);
        }
        //排名
        final boolean isShowRank = Constants.ScoreSetConstant.Companion.getMatchRankShow();
        // A rank of "5" shows as "[5]"; an empty rank or the rank setting being off clears the
        // text while the view stays visible.
        if (!TextUtils.isEmpty(bean.guestTeamRank) && isShowRank) {
            matchAwayRank.setText("[" + bean.guestTeamRank + "]");
        } else {
            matchAwayRank.setText("");
        }

        if (!TextUtils.isEmpty(bean.hostTeamRank) && isShowRank) {
            matchHomeRank.setText("[" + bean.hostTeamRank + "]");
        } else {
            matchHomeRank.setText("");
        }

        //杯赛 图标
        if (!TextUtils.isEmpty(bean.getJcRound())) {
            tv_JC.setVisibility(View.VISIBLE);
            tv_JC.setText(bean.getJcRound());
        } else {
            tv_JC.setVisibility(View.GONE);
        }

        //球队名称
        setTruncatedName(Utils.getTeamName(Constants.ScoreBasketballSet.Companion.getMode(),bean.hostTeamName,bean.tcHostTeamName,bean.enHostTeamName,1,0), tv_match_name_home);
        // Both names pass through setTruncatedName, which cuts any name longer than six
        // characters.
        setTruncatedName(Utils.getTeamName(Constants.ScoreBasketballSet.Companion.getMode(),bean.guestTeamName,bean.tcGuestTeamName,bean.enGuestTeamName,1,0), tv_match_name_away);

        iv_star.setChecked(bean.focus == 1);
        // Type 3 hides the star and gives the name block a 7 dp left margin, converted to pixels;
        // the margin is set only when the block exists and uses RelativeLayout params.
        if (adapterViewType == 3) {
            iv_star.setVisibility(View.GONE);
            LinearLayout ll_name_rank = findViewById(R.id.ll_name_rank);
            //隐藏关注按钮时调整名称区域的左边距
            if (ll_name_rank != null && ll_name_rank.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) ll_name_rank.getLayoutParams()).leftMargin = DpUtil.dp2px(7.0F);
            }
        } else {
            iv_star.setVisibility(View.VISIBLE);
        }

        // The listener field is read on each click, not at bind time, so a listener set after bind
        // is still used; with none set the click does nothing.
        iv_star.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followClickListener != null) {
                    followClickListener.onFollow(v, bean);
                }
            }
        });

        //时间轴
        ScoreListEventLayout eventLayout = findViewById(R.id.scoreListEventLayout);
        if (eventLayout != null) {
            boolean isAxisOn = SpUtil.getBooleanOrDefault("f_Axis", true);
            // The timeline needs the match playing, focus equal to 1 and the "f_Axis" preference
            // on, which defaults to true when never stored. The fetched event is also stored on
            // bean.matchEventBean before the layout gets it.
            if (bean.isPlaying() && 1 == bean.focus && isAxisOn) {
                //开启时间轴开关 & 比赛进行中 & 关注 -> 显示
                MatchEventBean eventBean = bean.matchEventBean = MatchEventDataManager.getInstance().getEvent(bean.matchId);

                eventLayout.setVisibility(View.VISIBLE);
                eventLayout.bind(bean.hostTeamLogo, bean.guestTeamLogo, bean.matchId, bean.timePlayed, eventBean);
            } else {
                eventLayout.setVisibility(View.GONE);
            }
        }

        //Animation
        MatchAdapterHelper.loadAnchorIcon(bean, imageViewAni, getContext());

        //主播
        ScoreAnchorView scoreAnchorView = findViewById(R.id.iv_match_anchor);
        // With the flag off the anchor view is not touched at all, so it keeps the visibility it
        // already had.
        if (MatchFootballConfig.isFootballFeature4()) {
            //配置开关开启时显示主播图标
            final String anchorImg = bean.getAnchorImg();
            // Shown only when getHasAnchor() is positive and the image string is non-empty;
            // imageViewAni gets the opposite visibility, so exactly one of the two is visible in
            // this branch.
            boolean isAnchorVisibility = bean.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg);
            scoreAnchorView.setVisibility(isAnchorVisibility ? View.VISIBLE : View.INVISIBLE);
            if(isAnchorVisibility) {
                scoreAnchorView.setAnchor(anchorImg);
            }
            // Status 2 stops the anchor animation; other statuses leave it as it was.
            if( 2 == bean.getStatus() ) {
                scoreAnchorView.stopAnimation(true);
            }
            if (isAnchorVisibility) {
                imageViewAni.setVisibility(View.INVISIBLE);
            } else {
                imageViewAni.setVisibility(View.VISIBLE);
            }

            scoreAnchorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterIntent.openMatchTab(getContext(), bean.matchId, 1, "直播");
                }
            });
        }

        //红黄牌
        MatchScheduleTodayStatsResponseItemBean penalty = bean.penalty;
        // Cards appear only when the stats object exists and the red/yellow setting is on;
        // otherwise all four counts are passed as 0, which hides each card view.
        if(null != penalty && Constants.ScoreSetConstant.Companion.getMatchRedYellowShow()) {
            updateScore(R.id.tv_red_card_home, penalty.getHostRed(), bean);
            updateCardCount(R.id.tv_yellow_card_home, penalty.getHostYellow());
            updateScore(R.id.tv_red_card_away, penalty.getGuestRed(), bean);
            updateCardCount(R.id.tv_yellow_card_away, penalty.getGuestYellow());
            // Set after both red counts are updated, so each updateScore call above still compares
            // with the match this row showed before; the else branch leaves it unchanged.
            redCardMatchId = String.valueOf(bean.matchId);
        } else {
            updateCardCount(R.id.tv_red_card_home, 0);
            updateCardCount(R.id.tv_yellow_card_home, 0);
            updateCardCount(R.id.tv_red_card_away, 0);
            updateCardCount(R.id.tv_yellow_card_away, 0);
        }


        //比分
        int status = bean.status;
        // Finished when the status field is 4 or statusCode is 41 or 42; this only picks between
        // the two branches of the match-score display below.
        boolean isScoreFinish = false;
        if( 4 == status
         || 41 == statusCode
         || 42 == statusCode ) {
            isScoreFinish = true;
        }
        int countB = Constants.ScoreSetConstant.Companion.getCountB();
        // Value 2 shows corner counts in the score views instead of the match score, with no push
        // highlight.
        if (countB == 2) {
            //角球
            int hostCorner;
            int guestCorner;
            // Corners come from the stats object when present, else from the bean's own fields;
            // status 1 shows a grey "-" instead of a number.
            if(null != penalty) {
                hostCorner = penalty.getHostCorner();
                guestCorner = penalty.getGuestCorner();
            } else {
                hostCorner = bean.hostCorner;
                guestCorner = bean.guestCorner;
            }

            tv_match_home_score.setText( status == 1
                    ? "-"
                    : (hostCorner + "") );
            tv_match_away_score.setText( status == 1
                    ? "-"
                    : (guestCorner + "") );
            tv_match_home_score.setTextColor(status == 1
                    ? ContextCompat.getColor(getContext(), R.color.color_959db0 )
                    : SkinCompatResources.getColor(getContext(), R.color.color_skin_match_item_txt));
            tv_match_away_score.setTextColor(status == 1
                    ? ContextCompat.getColor(getContext(), R.color.color_959db0 )
                    : SkinCompatResources.getColor(getContext(), R.color.color_skin_match_item_txt));

        } else {
            if (!isScoreFinish) {
                if (bean.getStatus() == 1 || bean.getStatus() == 4) {
                    tv_match_home_score.setText("-");
                    tv_match_away_score.setText("-");
                    tv_match_home_score.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.color_959db0));
                    tv_match_away_score.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.color_959db0));
                } else {
                    // Other statuses show the helper's scores; integerToText turns null or -1 into
                    // an empty cell.
                    tv_match_home_score.setText(integerToText(MatchAdapterHelper.getScore(true, bean)));
                    tv_match_away_score.setText(integerToText(MatchAdapterHelper.getScore(false, bean)));
                    tv_match_home_score.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_match_item_txt));
                    tv_match_away_score.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_match_item_txt));
                }
            } else {

                // In the finished branch a status other than 1 or 4 shows "0" for both teams, not
                // the helper's score.
                if (bean.getStatus() == 1 || bean.getStatus() == 4) {
                    tv_match_home_score.setText("-");
                    tv_match_away_score.setText("-");
                    tv_match_home_score.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.color_959db0));
                    tv_match_away_score.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.color_959db0));
                } else {
                    tv_match_home_score.setText("0");
                    tv_match_away_score.setText("0");
                    tv_match_home_score.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_match_item_txt));
                    tv_match_away_score.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_match_item_txt));
                }
            }
            //推送比分 变色规则
            if (bean.status == 2 && bean.isScorePush) {
                // The higher-score highlight applies only to status 2 with a pushed score, and
                // runs after the text and default color are set.
                MatchAdapterHelper.highlightHigherScore(tv_match_home_score, tv_match_away_score, bean);
            }
        }
    }

    /**
     * A positive count is written and shown; zero or a negative count hides the view and leaves
     * its old text in place.
     */
    private void updateCardCount(int textViewId, int count) {
        boolean isCardEnable = count > 0;
        if(isCardEnable) {
            TextView textView = findViewById(textViewId);
            textView.setText("" + count);
        }
        findViewById(textViewId).setVisibility( !isCardEnable
                ? GONE : VISIBLE);
    }

    //上次绑定红牌时的赛事
    private String redCardMatchId;

    private void updateScore(int textViewId, int score, MatchScheduleListItemBean bean) {
        TextView textView = findViewById(textViewId);
        if (!String.valueOf(bean.matchId).equals(redCardMatchId)) {
            textView.setText("");
        }
        String curScore = textView.getText().toString();
        // The previous value comes from the text already shown when the row last showed the same
        // match (it is cleared when the row changes match); non-numeric text counts as 0.
        // The text is not cleared when the view is hidden, so a hidden view still holds its last
        // shown count.
        int oldScore = StringParser.parseIntOrDefault(curScore, 0);

        boolean isScoreEnable = score > 0;
        if(isScoreEnable) {
            textView.setText(String.valueOf(score));
            // Example: text "1" for the same match, score 2, push on and getStatus() 2 gives 2 >
            // 1, so the highlight runs; a re-bind with 2 does not. A new match starts from 0, so
            // its first pushed positive count animates.
            if(bean.isScorePush && 2 == bean.getStatus() && score > oldScore) {
                //推送 & 分数增加时，设置背景特效
                MatchAdapterHelper.animatePushHighlight(textView, bean);
            }
        }
        findViewById(textViewId).setVisibility( isScoreEnable
                ? VISIBLE : GONE);
    }

    /** 初始值 为 -1 时，替换为 空字符串*/
    private String integerToText(Integer i) {
        // Null is checked first, so the -1 comparison never unboxes null.
        if(null == i || i == -1) {
            return "";
        }
        return String.valueOf(i);
    }

    //设置关注监听
    private OnFollowedClickListener followClickListener;

    /**
     * Only one listener is kept; a later call replaces it, and null turns star clicks into no-ops.
     */
    public void setOnFollowedClickListener(OnFollowedClickListener listener) {
        followClickListener = listener;
    }

    public interface OnFollowedClickListener{
        void onFollow( View v, MatchScheduleListItemBean bean);
    }

    /**
     * A name longer than six characters becomes its first six plus "...", so "Barcelona" shows
     * "Barcel..."; six or fewer show whole; null or empty shows "-".
     */
    private void setTruncatedName(String sourceName, TextView v) {
        try {
            if(!TextUtils.isEmpty(sourceName)) {
                if(sourceName.length() > 6) {
                    v.setText(sourceName.substring(0, 6) + "...");
                } else {
                    v.setText( sourceName );
                }
            } else {
                v.setText("-");
            }
        } catch (Exception e) {
            v.setText( sourceName );
        }
    }
}
