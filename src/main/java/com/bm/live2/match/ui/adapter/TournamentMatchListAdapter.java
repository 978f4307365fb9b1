/*
 * Lists a tournament's matches. Date header rows (type 1) show the day, weekday and stage name;
 * match rows (type 0) show time, BO format, teams, scores, a follow icon and a live or animation
 * badge. convert dispatches on the holder's view type. In bindMatchInfo, the scores, their colors,
 * the follow icon and the badge are reset first and then adjusted by match status and start time,
 * so recycled rows carry none of these over.
 */
package com.bm.live2.match.ui.adapter;

import android.content.Context;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.MatchStatus;
import com.bm.live2.match.model.TournamentMatchListBean;
import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;

public class TournamentMatchListAdapter extends BaseMultiItemQuickAdapter<TournamentMatchListBean, BaseViewHolder> {

    /**
     * The context passed to the constructor, used for image loading and skin colors instead of the
     * adapter's own context.
     */
    private Context context;

    public TournamentMatchListAdapter(Context context) {
        super(new ArrayList());
        this.context = context;
        addItemType(1, R.layout.item_tournament_match_date);
        addItemType(0, R.layout.item_tournament_match);
        // Registers the follow icon for child clicks, so a child-click listener on this adapter
        // receives taps on it.
        addChildClickViewIds(R.id.iv_collect);
    }

    private void bindMatchInfo(BaseViewHolder helper, TournamentMatchListBean item) {
        long millis = TimeUtil.parseDateTimeToMillis(item.matchTime);
        String timeStr = TimeUtil.formatTimestamp(millis, "HH:mm");
        helper.setText(R.id.tv_time, timeStr);
        helper.setText(R.id.tv_b, "BO" + item.bo);
        helper.setText(R.id.tv_home_name, item.homeTeamName);
        helper.setText(R.id.tv_away_name, item.awayTeamName);
        ImgLoadUtil.loadWithHolder1t(this.context, item.homeTeamLogo, helper.getView(R.id.iv_home_logo));
        ImgLoadUtil.loadWithHolder1t(this.context, item.awayTeamLogo, helper.getView(R.id.iv_away_logo));
        helper.setText(R.id.tv_home_score, item.homeTeamScore);
        helper.setText(R.id.tv_away_score, item.awayTeamScore);
        // Scores start hidden and colored txt_normal; only matching, finished or cancelled matches
        // reveal them below. A tie leaves both scores in txt_normal because neither comparison
        // branch runs.
        helper.setGone(R.id.tv_home_score, true);
        helper.setGone(R.id.tv_away_score, true);
        helper.setTextColor(R.id.tv_home_score, AppUtils.getSkinColor(R.color.txt_normal));
        helper.setTextColor(R.id.tv_away_score, AppUtils.getSkinColor(R.color.txt_normal));
        // The follow icon is shown only before the match starts, and the check below hides it
        // again close to the start time.
        helper.setGone(R.id.iv_collect, item.status != MatchStatus.UN_START.code);
        helper.setImageResource(R.id.iv_collect, item.hasFollow == 1 ? R.drawable.ic_collect_checked : R.drawable.ic_collect_normal);
        String matchTime = item.matchTime;
        long matchTimeStamp = TimeUtil.parseDateTimeToMillis(matchTime);
        long currentTimeStamp = System.currentTimeMillis();
        // Example: a match starting in 4 minutes gives a timeDiff of 240000, which is not above
        // 300000, so the icon is hidden. A match already past its time gives a negative diff and
        // is hidden too.
        long timeDiff = matchTimeStamp - currentTimeStamp;
        int fiveMinutesInMillis = 5 * 60 * 1000;
        if (timeDiff <= fiveMinutesInMillis) { //距开赛不足5分钟时隐藏收藏
            helper.setGone(R.id.iv_collect, true);
        }
        if (item.status != MatchStatus.MATCHING.code && item.status != MatchStatus.FINISH.code
                && item.status != MatchStatus.CANCEL.code) {
            helper.setTextColor(R.id.tv_away_score, SkinCompatResources.getColor(context, R.color.skin_20242D_e5FFFFFF));
            helper.setTextColor(R.id.tv_home_score, SkinCompatResources.getColor(context, R.color.skin_20242D_e5FFFFFF));
        } else {
            helper.setGone(R.id.tv_home_score, false);
            helper.setGone(R.id.tv_away_score, false);
            if (StringParser.parseInt(item.homeTeamScore) > StringParser.parseInt(item.awayTeamScore)) {
                helper.setTextColor(R.id.tv_home_score, AppUtils.getSkinColor(R.color.txt_match_win));
                helper.setTextColor(R.id.tv_away_score, SkinCompatResources.getColor(context, R.color.skin_20242D_e5FFFFFF));
            } else if (StringParser.parseInt(item.homeTeamScore) < StringParser.parseInt(item.awayTeamScore)) {
                helper.setTextColor(R.id.tv_away_score, AppUtils.getSkinColor(R.color.txt_match_win));
                helper.setTextColor(R.id.tv_home_score, SkinCompatResources.getColor(context, R.color.skin_20242D_e5FFFFFF));
            }
        }
        // 默认隐藏，进行中且有直播或动画时再显示
        helper.setGone(R.id.tv_anim, true);
        // A live stream takes precedence over animation mode; a running match with neither leaves
        // the badge hidden.
        if (item.status == MatchStatus.MATCHING.code) {
            if (item.hasLive == 1) {
                helper.setGone(R.id.tv_anim, false);
                helper.setImageResource(R.id.tv_anim, R.mipmap.ic_match_live);
            } else if (item.lmtMode == 1) {
                helper.setGone(R.id.tv_anim, false);
                helper.setImageResource(R.id.tv_anim, R.mipmap.ic_match_animation);
            }
        }
        //收藏按钮点击
        addChildClickViewIds(R.id.iv_collect);
    }

    private void bindDateTitle(BaseViewHolder helper, TournamentMatchListBean item) {
        long millis = TimeUtil.parseDateTimeToMillis(item.matchTime);
        String timeStr = TimeUtil.formatTimestamp(millis, "MM-dd");
        String matchDate = item.matchTime;
        // The weekday comes from parsing matchTime against this explicit pattern, while the MM-dd
        // part goes through parseDateTimeToMillis.
        String pattern = "yyyy-MM-dd HH:mm:ss";
        String weekdayName = TimeUtil.getWeekdayName(matchDate, pattern);
        helper.setText(R.id.tv_date, timeStr + " " + weekdayName);
        helper.setText(R.id.tv_stageName, item.stageName);
    }

    @Override
    protected void convert(BaseViewHolder helper, TournamentMatchListBean item) {
        if (item == null) {
            return;
        }
        // View type 1 is the date header registered in the constructor; every other type is bound
        // as a match row.
        if (helper.getItemViewType() == 1) {
            bindDateTitle(helper, item);
        } else {
            bindMatchInfo(helper, item);
        }
    }
}
