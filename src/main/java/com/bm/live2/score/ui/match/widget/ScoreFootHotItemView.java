/*
 * Renders a hot match that has kicked off: on top of the shared binding it writes both scores, the
 * VS or dash separator, score colours, a goal animation and a half-time and corner summary, then
 * the two teams' status node strips. super.bind runs the shared steps and then bindStatusExtra,
 * which calls setTeamScore; the status strips are set afterwards. Goal detection compares the new
 * score with the text still in the score views, so that text must be read before it is replaced.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.scorelist.bean.ScoreListAnimationBean;
import com.bm.live2.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.bm.live2.widget.FootMatchStatusView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

/**
 * 热门场次 已经开赛
 */
public class ScoreFootHotItemView extends ScoreFootHostStartView {

    public ScoreFootHotItemView(Context context) {
        super(context);
    }

    public ScoreFootHotItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreFootHotItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(MatchScheduleListItemBean item, BaseViewHolder helper, int type, int champion) {
        super.bind(item, helper, type, champion);
        FootMatchStatusView homeMatchStatusView = findViewById(R.id.vHostMatchStatus);
        FootMatchStatusView awayMatchStatusView = findViewById(R.id.vGsMatchStatus);
        // Set after super.bind, so they reflect this item once the shared and score steps are
        // done.
        homeMatchStatusView.setNodes(item.getHostStatus());
        awayMatchStatusView.setNodes(item.getAwayStatus());
    }


    @Override
    int getLayoutId() {
        // A constant, as the base constructor needs.
        return R.layout.h_je;
    }

    @Override
    void bindStatusExtra(MatchScheduleListItemBean item, BaseViewHolder helper, int type) {

        setTeamScore(item);
    }

    /**
     * 比分/半场比分/角球
     */
    private void setTeamScore(final MatchScheduleListItemBean item) {


        TextView leftScore = findViewById(R.id.hisfrMatchScoreLeftTv);
        TextView rightScore = findViewById(R.id.hisfrMatchScoreRightTv);
        TextView vs = findViewById(R.id.tx_vs);


        String hostScore = "";
        String guestScore = "";
        // Status 1 or 4 leaves the score blank; any other status shows the score, with values of 0
        // or less shown as "0", e.g. status 2 with hostTeamScore -1 gives "0".
        if (item.status == 1 || item.status == 4) {
            hostScore = "";
        } else {
            if (item.hostTeamScore > 0) {
                hostScore = String.valueOf(item.hostTeamScore);
            } else hostScore = "0";
        }

        if (item.status == 1 || item.status == 4) {
            guestScore = "";
        } else {
            if (item.guestTeamScore > 0) {
                guestScore = String.valueOf(item.guestTeamScore);
            } else guestScore = "0";
        }

        // Both scores use the same status test, so they are blank together ("VS", unselected) or
        // shown together ("-", selected).
        if (TextUtils.isEmpty(hostScore) && TextUtils.isEmpty(guestScore)) {
            vs.setText("VS");
            vs.setSelected(false);
        } else {
            vs.setText("-");
            vs.setSelected(true);
        }

        //正在比赛的动画
        TextView leftTeam = findViewById(R.id.hisfrMatchTeamLeftTv);
        // A team name view's tag may hold an animation bean from an earlier goal animation on this
        // recycled view.
        Object tag1 = leftTeam.getTag();

        TextView rightTeam = findViewById(R.id.hisfrMatchTeamRightTv);
        Object tag2 = rightTeam.getTag();

        //换了比赛时取消旧的动画
        if (tag1 instanceof ScoreListAnimationBean) {
            ScoreListAnimationBean bean = (ScoreListAnimationBean) tag1;
            if (item.matchId != bean.matchId) {
                bean.animatorSet.cancel();
            }
        }
        if (tag2 instanceof ScoreListAnimationBean) {
            ScoreListAnimationBean bean = (ScoreListAnimationBean) tag2;
            if (item.matchId != bean.matchId) {
                bean.animatorSet.cancel();
            }
        }


        // Goal animations run only for pushed scores while status is 2.
        if (item.isScorePush && 2 == item.getStatus()) {
            //主队进球
            int preHostScore = StringParser.parseIntOrDefault(leftScore.getText().toString(), 0);
            if (item.hostTeamScore > preHostScore) {
                MatchAdapterHelper.startScoreAnimation(leftTeam, item, 4);
            }
            //客队进球
            int preGuestScore = StringParser.parseIntOrDefault(rightScore.getText().toString(), 0);
            if (item.guestTeamScore > preGuestScore) {
                MatchAdapterHelper.startScoreAnimation(rightTeam, item, 4);
            }
        }


        //比分
        leftScore.setText(hostScore);
        rightScore.setText(guestScore);

        // Status 2 or 3 shows scores in red; any other status uses the skin grey.
        if (item.status == 2 ||
                item.status == 3) {
            leftScore.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_ff4343));
            rightScore.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_ff4343));
        } else {
            leftScore.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9ba7bd_66ffffff));
            rightScore.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9ba7bd_66ffffff));
        }

        //半场比分和角球
        TextView middleResultTv = (TextView) findViewById(R.id.hisfrMatchGradeTv);
        // Overwrites the grade text that the base class may have set.
        setHalfScoreAndCorner(middleResultTv, item);

    }

    /**
     * 设置主客队半场和角球
     */
    private void setHalfScoreAndCorner(TextView target, MatchScheduleListItemBean item) {
        MatchScheduleTodayStatsResponseItemBean accTeamStat = item.penalty;

        int statusCode = item.statusCode;
        int status = item.status;
        // Shown for statusCode 1, 2 or at least 20 with status at least 1, except statusCode 41;
        // e.g. statusCode 41 with status 3 gives empty text.
        boolean halfScoreShow = (statusCode == 2 || statusCode == 1 || statusCode >= 20) && status >= 1;
        if (statusCode == 41) {
            halfScoreShow = false;
        }

        int homeAngle;
        int guestAngle;
        // Corners come from the penalty stats when present, or else from the item's own fields.
        if (accTeamStat != null) {
            homeAngle = accTeamStat.getHostCorner();
            guestAngle = accTeamStat.getGuestCorner();
        } else {
            homeAngle = item.hostCorner;
            guestAngle = item.guestCorner;
        }

        String result = "";
        if (halfScoreShow) {
            // E.g. half score 1 and 0 with corners 5 and 3 gives "半1-0 角5-3"; otherwise the text
            // is cleared.
            result = "半" + item.hostHalfScore + "-" + item.guestHalfScore + " 角" + homeAngle + "-" + guestAngle;
        }
        target.setText(result);
    }

}
