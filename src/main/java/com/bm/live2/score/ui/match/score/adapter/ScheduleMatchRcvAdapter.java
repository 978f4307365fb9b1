/*
 * Binds each ScheduleMatch to a schedule row: team names, date and time, the two rate/result
 * pairs, then either score, red cards and corners or rankings and "vs". convert reads sportType
 * and scoreWeight, which setSportType sets, so the weighting only matches the sport once
 * setSportType has run; until then the weight stays 1.4. getRateColor and getScoreColor pick text
 * colors, isEmptyText turns blank values into "-", and a tap on the row goes to the listener from
 * setOnMatchItemClickListener with the bound position. Rows are recycled, so every branch of
 * convert sets the visibility for both states.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.ScheduleMatch;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.utils.YPanTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class ScheduleMatchRcvAdapter extends BaseQuickAdapter<ScheduleMatch, BaseViewHolder> {
    private int sportType = 1;//1：足球，2:篮球
    private OnMatchItemClickListener clickListener;
    /**
     * Layout weight given to the score container in each row; it starts at 1.4 and only
     * setSportType changes it.
     */
    private float scoreWeight = 1.4f;

    public ScheduleMatchRcvAdapter(@Nullable List<ScheduleMatch> data) {
        super(R.layout.h_jg, data);
    }

    /**
     * Picks a text color for a rate or result cell. A missing rate (empty or "-") or an empty
     * result gives the fallback value. Only when matchState is 3 does the result choose the win,
     * loss or "走" color, and any other result keeps the fallback. Any other state gives -10066330
     * whatever the result. Example: rate "0.5", result equal to StringChartEncrypt.loss, state 3
     * gives -12483073.
     */
    private int getRateColor(String rate, String result, int matchState) {
        int value = -3421237;
        if (TextUtils.isEmpty(rate) || TextUtils.equals("-", rate) || TextUtils.isEmpty(result)) {
            value = -3421237;
        } else {
            if (matchState == 3) {
                if (result.equals(StringChartEncrypt.win) || result.equals(StringChartEncrypt.BTTING_ITEM_OVER)) {
                    //大赢、赢为红色
                    value = -64251;
                } else if (result.equals(StringChartEncrypt.loss) || result.equals(StringChartEncrypt.BTTING_ITEM_UNDER)) {
                    //大输、输为蓝色
                    value = -12483073;
                } else if (result.equals("走")) {
                    //和为绿色
                    value = -16738048;
                } else {
                    value = -3421237;
                }
            } else {
                value = -10066330;
            }
        }
        return value;
    }

    /**
     * Compares getHostTeamNormalScore with getGuestTeamNormalScore and reuses the win and loss
     * values from getRateColor. Host ahead gives -64251, guest ahead gives -12483073, and a tie or
     * any exception gives the tie value. Example: 2-1 gives -64251. The normal scores are compared
     * in every sport.
     */
    private int getScoreColor(ScheduleMatch data, TextView tv) {
        int value = -16738048;

        try {
            int hostTotalScore = data.getHostTeamNormalScore();
            int guestTotalScore = data.getGuestTeamNormalScore();
            if (hostTotalScore > guestTotalScore) {
                value = -64251;

            } else if (hostTotalScore < guestTotalScore) {
                value = -12483073;
            } else {
                value = -16738048;
            }
        } catch (Exception e) {
            value = -16738048;
        }
        return value;
    }

    public interface OnMatchItemClickListener {
        void itemClick(int position);
    }

    public void setOnMatchItemClickListener(OnMatchItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Type 1 sets the score weight to 1.0 and type 2 to 1.4; any other type changes sportType but
     * keeps the previous weight. The new values reach only rows bound afterwards, because nothing
     * is refreshed here.
     */
    public void setSportType(int type) {
        this.sportType = type;
        if (type == 1) {
            scoreWeight = 1.0f;
        } else if (type == 2) {
            scoreWeight = 1.4f;
        }
    }

    /**
     * Builds "guest-host" text and colors only the higher number with -64251. When the guest
     * leads, the span covers the guest digits from 0. When the host leads, it starts where the
     * host digits appear: guest 98 and host 102 give "98-102" with a span from 3 to 6. A tie
     * leaves an empty 0-0 span, so nothing is colored.
     */
    private void setBasketballScoreColor(ScheduleMatch matchInfo, TextView tv) {
        int color = -64251;
        int start = 0;
        int end = 0;
        int guestNum = matchInfo.getGuestTeamScore();
        int hostNum = matchInfo.getHostTeamScore();
        String totalScore = guestNum + "-" + hostNum;
        String guestStr = String.valueOf(guestNum);
        String hostStr = String.valueOf(hostNum);
        if (guestNum > hostNum) {
            start = 0;
            end = guestStr.length();
        } else if (guestNum < hostNum) {
            start = totalScore.indexOf(hostStr);
            end = totalScore.length();
        } else {
            start = 0;
            end = 0;
        }

        SpannableString mSpanComment = new SpannableString(totalScore);
        ForegroundColorSpan graySpan = new ForegroundColorSpan(color);
        mSpanComment.setSpan(graySpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(mSpanComment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleMatch item, int position) {
        helper.setText(R.id.tv_item_match_host_name, item.getHostTeamName());
        helper.setText(R.id.tv_item_match_guest_name, item.getGuestTeamName());
        helper.setText(R.id.tv_item_match_date, item.getStartDate());
        helper.setText(R.id.tv_item_match_time, item.getStartTime());
        FrameLayout rootFl = helper.getView(R.id.fl_item_schedule_root);
        TextView hostRankTv = helper.getView(R.id.tv_item_match_host_rank);
        TextView guestRankTv = helper.getView(R.id.tv_item_match_guest_rank);
        TextView vsTv = helper.getView(R.id.tv_item_match_vs);
        TextView totalScoreTv = helper.getView(R.id.tv_item_match_whole_score);
        TextView halfScoreTv = helper.getView(R.id.tv_item_match_half_score);
        TextView hostRedCardTv = helper.getView(R.id.tv_item_match_host_red_card);
        TextView guestRedCardTv = helper.getView(R.id.tv_item_match_guest_red_card);
        LinearLayout liScore = helper.getView(R.id.ll_item_schedule_score_container);
        // The weight is written onto the existing params object, so the row takes whatever
        // scoreWeight holds at bind time.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) liScore.getLayoutParams();
        params.weight = scoreWeight;

        TextView tvItemMatchRangQ = helper.getView(R.id.tv_item_match_rang_q);
        // Rate columns are colored from the rate string together with the result. The result
        // columns pass the result twice, so an empty result leaves both columns in the fallback
        // color.
        int color_rq2 = getRateColor(item.getAsiaRate2ndStr(), item.getAsiaResult(), item.getMatchState());
        tvItemMatchRangQ.setTextColor(color_rq2);
        TextView tvItemMatchRangQResult = helper.getView(R.id.tv_item_match_rang_q_result);
        int color4 = getRateColor(item.getAsiaResult(), item.getAsiaResult(), item.getMatchState());
        tvItemMatchRangQResult.setTextColor(color4);
        TextView tvItemMatchDaxiao = helper.getView(R.id.tv_item_match_big_small);
        int color_dx = getRateColor(item.getDxRateStr(), item.getDxResult(), item.getMatchState());
        tvItemMatchDaxiao.setTextColor(color_dx);
        TextView tvItemMatchDaxiaoResult = helper.getView(R.id.tv_item_match_big_small_result);
        LinearLayout llLastSecondItem = helper.getView(R.id.llLastSecondItem);
        LinearLayout llLastItem = helper.getView(R.id.llLastItem);

        tvItemMatchDaxiaoResult.setText(isEmptyText(item.getDxResult()));
        int color6 = getRateColor(item.getDxResult(), item.getDxResult(), item.getMatchState());
        tvItemMatchDaxiaoResult.setTextColor(color6);
        //riskFlag 为 true 时隐藏盘口数据
        if (!SpUtil.getBooleanOrDefault("riskFlag", true)) {
            // When no flag is stored, the default true applies and the odds stay hidden. Shown
            // values go through isEmptyText, and the handicap line first has its sign flipped by
            // YPanTransformation.toggleSign.
            tvItemMatchRangQ.setText(isEmptyText(YPanTransformation.toggleSign(item.getAsiaRate2ndStr())));
            tvItemMatchDaxiao.setText(isEmptyText(item.getDxRateStr()));
            tvItemMatchRangQResult.setText(isEmptyText(item.getAsiaResult()));
            tvItemMatchDaxiaoResult.setText(isEmptyText(item.getDxResult()));
            llLastItem.setVisibility(View.VISIBLE);
            llLastSecondItem.setVisibility(View.VISIBLE);
        } else {
            // The hidden state writes "--" rather than the single "-" used for blanks, and removes
            // the two trailing column containers.
            tvItemMatchRangQ.setText("--");
            tvItemMatchDaxiao.setText("--");
            tvItemMatchRangQResult.setText("--");
            tvItemMatchDaxiaoResult.setText("--");
            llLastItem.setVisibility(View.GONE);
            llLastSecondItem.setVisibility(View.GONE);
        }
        TextView tvItemMatchCorners = helper.getView(R.id.tv_item_match_corners);
        TextView tvItemMatchCornersHg = helper.getView(R.id.tv_item_match_corners_hg);
        // Corners show only for football; for other sports the parent layout of the corner text is
        // hidden, though the text below is still filled.
        if (sportType == 1) {
            ((LinearLayout) tvItemMatchCorners.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) tvItemMatchCorners.getParent()).setVisibility(View.GONE);
        }
        // Backgrounds alternate by bound position. Even rows use skin_ffffff_05ffffff and odd rows
        // skin_fbfbfb_OAFFFFFF, both looked up through the skin resources.
        if (position % 2 == 0) {
            rootFl.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_ffffff_05ffffff));
        } else {
            rootFl.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_fbfbfb_OAFFFFFF));
        }
        // State 2 and above shows score, half score, red cards and corners and hides the rankings
        // and "vs"; lower states do the opposite. Each branch sets all of these views because a
        // recycled row may still carry the other state.
        if (item.getMatchState() >= 2) {
            hostRankTv.setVisibility(View.GONE);
            guestRankTv.setVisibility(View.GONE);
            vsTv.setVisibility(View.GONE);
            totalScoreTv.setVisibility(View.VISIBLE);
            halfScoreTv.setVisibility(View.VISIBLE);
            String totalScore, halfScore;
            // Football shows the normal score and other sports show getHostTeamScore. Both put the
            // host first and use the same half-score getters.
            if (sportType == 1) {
                totalScore = item.getHostTeamNormalScore() + "-" + item.getGuestTeamNormalScore();
                halfScore = item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore();
            } else {
                totalScore = item.getHostTeamScore() + "-" + item.getGuestTeamScore();
                halfScore = item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore();
            }
            totalScoreTv.setText(totalScore);
            halfScoreTv.setText(halfScore);
            int scoreColor = getScoreColor(item, totalScoreTv);
            totalScoreTv.setTextColor(scoreColor);
            // A red-card counter appears only for a count above zero: 1 shows "1", and 0 hides the
            // view.
            if (item.getHostRedCard() > 0) {
                hostRedCardTv.setVisibility(View.VISIBLE);
                hostRedCardTv.setText(String.valueOf(item.getHostRedCard()));
            } else {
                hostRedCardTv.setVisibility(View.GONE);
            }
            if (item.getGuestRedCard() > 0) {
                guestRedCardTv.setVisibility(View.VISIBLE);
                guestRedCardTv.setText(String.valueOf(item.getGuestRedCard()));
            } else {
                guestRedCardTv.setVisibility(View.GONE);
            }

            // Empty corners put "-" in both corner cells. Otherwise the total comes from
            // getCorners and the second cell shows host-guest corners.
            if (TextUtils.isEmpty(item.getCorners())) {
                tvItemMatchCorners.setText("-");
                tvItemMatchCornersHg.setText("-");
                tvItemMatchCorners.setTextColor(-3421237);
            } else {
                tvItemMatchCorners.setText(item.getCorners());
                tvItemMatchCornersHg.setText(item.getHostCorner() + "-" + item.getGuestCorner());
                tvItemMatchCorners.setTextColor(-10066330);
            }

        } else {
            vsTv.setVisibility(View.VISIBLE);
            totalScoreTv.setVisibility(View.GONE);
            halfScoreTv.setVisibility(View.GONE);
            hostRedCardTv.setVisibility(View.GONE);
            guestRedCardTv.setVisibility(View.GONE);
            int hostRank = item.getHostTeamRank();
            int guestRank = item.getGuestTeamRank();
            // Ranks show only when positive, in brackets, so 3 becomes "[3]"; 0 or a negative rank
            // hides the view.
            if (hostRank > 0) {
                hostRankTv.setText("[" + hostRank + "]");
                hostRankTv.setVisibility(View.VISIBLE);
            } else {
                hostRankTv.setVisibility(View.GONE);
            }
            if (guestRank > 0) {
                guestRankTv.setText("[" + guestRank + "]");
                guestRankTv.setVisibility(View.VISIBLE);
            } else {
                guestRankTv.setVisibility(View.GONE);
            }
            tvItemMatchCorners.setText("-");
            tvItemMatchCornersHg.setText("-");
            tvItemMatchCorners.setTextColor(-3421237);

        }
        // clickListener is read at tap time, so a listener set after binding still works. The
        // position passed is the one captured at the latest bind.
        rootFl.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.itemClick(position);
            }
        });
    }

    /**
     * Null, empty and the literal text "null" count as missing and return "-". Any other text,
     * including "-" or spaces, passes through unchanged.
     */
    private String isEmptyText(String text) {
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            return "-";
        } else {
            return text;
        }
    }
}
