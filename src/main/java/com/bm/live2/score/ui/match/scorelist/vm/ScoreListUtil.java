/*
 * Merges live score updates for baseball, football, tennis and basketball into match list item
 * beans, and builds the request maps, date strips and filter configs a score list screen uses.
 * Each apply method first checks the update's timestamp against the item's updateTimestamp. It
 * then runs the scores through a merge helper (compareScorePair, compareTeamScores,
 * mergeScoreResult or pickScore), which refuses lower totals and returns a flag telling which side
 * changed. The applyCached methods look up the item's matchId under a type-prefixed key in a sport
 * data manager's cache and pass any hit to the matching apply method. Items are changed in place,
 * and each accepted update moves updateTimestamp forward, so every later update is checked against
 * the earlier one.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import android.app.Activity;
import android.text.TextUtils;

import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.utils.Utils;
import com.bm.live2.common.im.entity.BaseballScore;
import com.bm.live2.common.im.entity.BasketballScore;
import com.bm.live2.common.im.entity.FootballScore;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.im.entity.TennisballScore;
import com.bm.live2.common.widget.FilterHeaderView;
import com.bm.live2.common.widget.calendar.CalendarDialog;
import com.bm.live2.common.widget.xpopup.XPopup;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.component.manager.ScoreAnimationHelper;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.match.manager.BaseballDataManager;
import com.bm.live2.score.ui.match.manager.BasketballDataManager;
import com.bm.live2.score.ui.match.manager.BasketballTimeManager;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.bm.live2.score.ui.match.manager.ScoreDataManager;
import com.bm.live2.score.ui.match.manager.TennisDataManager;
import com.bm.live2.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.bm.live2.score.utils.Constants;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static and the class has no instance state; the public static int fields are
 * mutable and shared by every caller.
 */
public class ScoreListUtil {

    /**
     * Milliseconds before the list's sport tab and hot icon come back after a filter tab is
     * chosen, and after the hot icon is tapped.
     */
    public static final long TAB_SELECT_SHOW_DELAY = 3000L;
    /**
     * Set separately from TAB_SELECT_SHOW_DELAY, so changing one leaves the other as it is.
     */
    public static final long ICON_CLICK_SHOW_DELAY = 3000L;

    /**
     * 默认天数：7
     */
    public static int dayCount = 7;

    /**
     * 刷新间隔：5秒
     */
    public static int refreshIntervalMs = 5 * 1000;

    /**
     * 时间刷新间隔：1秒
     */
    public static int tickIntervalMs = 1000;

    /**
     * 显示日期选择弹窗
     */
    public static void showDatePicker(Activity activity, boolean isUpcoming, Utils.Callback<String> callback ) {
        CalendarDialog dialog = new CalendarDialog(activity);
        // The dialog reports year, month, day and week as ints, and formatDateCallback turns them
        // into a padded "year-MM-dd" string before the caller's callback sees them.
        dialog.setOnDateSelectListener((year, month, day, week) -> formatDateCallback(callback, year, month, day, week));
        long now = System.currentTimeMillis();
        if (isUpcoming) {
            // The 30L keeps the product in long arithmetic: 30 * 24 * 60 * 60 * 1000 =
            // 2,592,000,000, which is more than Integer.MAX_VALUE (2,147,483,647) and would
            // overflow as an int. Upcoming lists may pick from now to 30 days ahead; other lists
            // may pick from 30 days back to now.
            dialog.setDateRange(now, now + 30L * 24 * 60 * 60 * 1000);
        } else {
            dialog.setDateRange(now - 30L * 24 * 60 * 60 * 1000, now);
        }

        new XPopup.Builder(activity)
                .hasShadowBg(true)
                .asCustom(dialog)
                .show();
    }

    /**
     * 应用棒球比分
     */
    public static void applyBaseballScore(MatchScheduleListItemBean item, BaseballScore score) {
        if (score == null) return;
        // Uses <, so an update with the same timestamp as the item is still applied. The football
        // and tennis methods use <= and drop such updates.
        if (score.updateTimestamp < item.updateTimestamp) return;
        // The timestamp is taken before the matchId check, so a score for another match still
        // moves item.updateTimestamp forward even though nothing else changes.
        item.updateTimestamp = score.updateTimestamp;

        if (item.matchId == score.getMatchId()) {
            int currentHostDisk = item.getHostCurrentDisk();
            int currentGuestDisk = item.getGuestCurrentDisk();
            int updatedHostDisk = score.getHostCurrentDisk();
            int updatedGuestDisk = score.getGuestCurrentDisk();
            // The baseline pairs each side's disk value with its current-period score, not its
            // total; getCurrentTeamScore gives 0 when the item has no period or no Current entry.
            int hostBase = getCurrentTeamScore(item, true);
            int guestBase = getCurrentTeamScore(item, false);
            // The four values compared below are the ScoreAnimationHelper.encodeMatchKey results
            // built from disk and score, not the raw scores. On the update side the team score
            // stands in for the current-period score.
            int encodedHostBase = ScoreAnimationHelper.encodeMatchKey(currentHostDisk, hostBase);
            int encodedGuestBase = ScoreAnimationHelper.encodeMatchKey(currentGuestDisk, guestBase);
            int encodedHostUpdated = ScoreAnimationHelper.encodeMatchKey(updatedHostDisk, score.getHostTeamScore());
            int encodedGuestUpdated = ScoreAnimationHelper.encodeMatchKey(updatedGuestDisk, score.getGuestTeamScore());

            // compareScorePair returns [host, guest, hostFlag, guestFlag]. A hostFlag of 0 means
            // either side went down or both scores are zero and unchanged, and the item is then
            // left as it was.
            List<Integer> result = compareScorePair(encodedHostBase, encodedHostUpdated, encodedGuestBase, encodedGuestUpdated);
            if (result != null && result.size() >= 3) {
                int flag = result.get(2);
                if (flag <= 0) {
                    return;
                }

                // compareScorePair sets guestFlag to 1 whenever hostFlag is non-zero, so this
                // holds for every update that got past the check above. The fields are then copied
                // from score; the encoded values only decide whether the copy happens.
                if (result.get(2) > 0 && result.get(3) > 0) {
                    item.hostTeamScore = score.getHostTeamScore();
                    item.guestTeamScore = score.getGuestTeamScore();
                    String hostGameScore = score.getHostGameScore();
                    String guestGameScore = score.getGuestGameScore();
                    // Null or empty game scores are stored as "", so this path never puts a null
                    // game score on the item.
                    item.setHostGameScore(TextUtils.isEmpty(hostGameScore) ? "" : hostGameScore);
                    item.setGuestGameScore(TextUtils.isEmpty(guestGameScore) ? "" : guestGameScore);
                    item.guestCurrentDisk = score.getGuestCurrentDisk();
                    item.hostCurrentDisk = score.getHostCurrentDisk();
                    item.side = score.getSide();
                    item.setStatusCode(score.getStatusCode());
                }
            }
        }
    }

    /**
     * 应用足球比分
     */
    public static void applyFootballScore(MatchScheduleListItemBean item, FootballScore score) {
        if (score == null) return;

        long updateTimestamp = score.updateTimestamp;
        // A football update needs a strictly newer timestamp; an update with an equal timestamp is
        // dropped.
        if (updateTimestamp <= item.updateTimestamp) {
            return;
        }
        item.updateTimestamp = updateTimestamp;

        //半场比分
        if (score.getHalfScore() != null) {
            // Half-time values only go up, one side at a time: with a stored host value of 2, a
            // pushed 1 is ignored and a pushed 3 is taken.
            if (score.getHalfScore().getTeam1() > item.hostHalfScore) item.hostHalfScore = score.getHalfScore().getTeam1();
            if (score.getHalfScore().getTeam2() > item.guestHalfScore) item.guestHalfScore = score.getHalfScore().getTeam2();
        }

        //角球
        if (score.getCornerKicks() != null) {
            // item.penalty is created on first use, filled with zeros and the score's matchId. The
            // yellow and red card blocks then reuse the same object, so all three counts sit on
            // one bean.
            MatchScheduleTodayStatsResponseItemBean penalty =
                    item.penalty != null ? item.penalty :
                            new MatchScheduleTodayStatsResponseItemBean(score.getMatchId(), 0, 0, 0, 0, 0, 0);
            // Corners and yellow cards keep the larger value on each side separately: with 5
            // corners stored, a pushed 4 leaves 5.
            if (score.getCornerKicks().getTeam1() > penalty.getHostCorner()) penalty.setHostCorner(score.getCornerKicks().getTeam1());
            if (score.getCornerKicks().getTeam2() > penalty.getGuestCorner()) penalty.setGuestCorner(score.getCornerKicks().getTeam2());
            item.penalty = penalty;
        }

        //黄牌
        if (score.getYellowCards() != null) {
            MatchScheduleTodayStatsResponseItemBean penalty =
                    item.penalty != null ? item.penalty :
                            new MatchScheduleTodayStatsResponseItemBean(score.getMatchId(), 0, 0, 0, 0, 0, 0);
            if (score.getYellowCards().getTeam1() > penalty.getHostYellow()) penalty.setHostYellow(score.getYellowCards().getTeam1());
            if (score.getYellowCards().getTeam2() > penalty.getGuestYellow()) penalty.setGuestYellow(score.getYellowCards().getTeam2());
            item.penalty = penalty;
        }

        //红牌
        if (score.getRedCards() != null) {
            MatchScheduleTodayStatsResponseItemBean penalty =
                    item.penalty != null ? item.penalty :
                            new MatchScheduleTodayStatsResponseItemBean(score.getMatchId(), 0, 0, 0, 0, 0, 0);
            // Red cards are merged as a pair: if either side's pushed count is lower, neither
            // changes. For example, stored 1:0 and pushed 2:0 gives flag 1 and 2:0; pushed 0:1
            // lowers the host count and keeps 1:0.
            int[] result = mergeScoreResult(penalty.getHostRed(), score.getRedCards().getTeam1(),
                    penalty.getGuestRed(), score.getRedCards().getTeam2());
            if (result[2] > 0) {
                penalty.setHostRed(result[0]);
                penalty.setGuestRed(result[1]);
            }
            item.penalty = penalty;
        }

        // The fixed rule code 1 is what ConstantStatusCode.isOverTime gets for every football
        // item.
        int ruleCode = 1;

        //加时赛或点球大战
        if (ConstantStatusCode.isPenalties(item.statusCode) ||
                ConstantStatusCode.isOverTime(ruleCode,item.statusCode)
                || score.getOvertime() != null || score.getPenalties() != null){
            // This block runs when the item's status code reports penalties or overtime, or when
            // the push carries overtime or penalty data. Normaltime is seeded from the item's
            // total team scores, which this method never changes, and is only raised after that.
            MatchScheduleTodayPeriodBean period = item.period != null ? item.period : new MatchScheduleTodayPeriodBean();

            if (period.Normaltime == null) {
                period.Normaltime =
                        new MatchScheduleTodayPeriodItemScoreBean(item.hostTeamScore,
                                item.guestTeamScore);
            } else {
                if (period.Normaltime.getTeam1() < item.hostTeamScore) {
                    period.Normaltime.setTeam1(item.hostTeamScore);
                }
                if (period.Normaltime.getTeam2() < item.guestTeamScore) {
                    period.Normaltime.setTeam2(item.guestTeamScore);
                }
            }

            // Overtime and Penalties are created as 0:0 even when the push has no such data, so
            // after this block all three period entries are non-null.
            if (period.Overtime == null) {
                period.Overtime =
                        new MatchScheduleTodayPeriodItemScoreBean(0, 0);
            }
            if (score.getOvertime() != null) {
                // Each side is raised only when the pushed value is larger; lower values are
                // ignored.
                if (period.Overtime.getTeam1() < score.getOvertime().getTeam1()) {
                    period.Overtime.setTeam1(score.getOvertime().getTeam1());
                }
                if (period.Overtime.getTeam2() < score.getOvertime().getTeam2()) {
                    period.Overtime.setTeam2(score.getOvertime().getTeam2());
                }
            }

            if (period.Penalties == null) {
                period.Penalties =
                        new MatchScheduleTodayPeriodItemScoreBean(0, 0);
            }
            if (score.getPenalties() != null) {
                if (period.Penalties.getTeam1() < score.getPenalties().getTeam1()) {
                    period.Penalties.setTeam1(score.getPenalties().getTeam1());
                }
                if (period.Penalties.getTeam2() < score.getPenalties().getTeam2()) {
                    period.Penalties.setTeam2(score.getPenalties().getTeam2());
                }
            }
            // The period is assigned back because it may have been created just above.
            item.period = period;
        }
    }

    /**
     * 应用网球比分
     */
    public static void applyTennisScore(MatchScheduleListItemBean item, TennisballScore score) {
        if (score == null) return;

        long updateTimestamp = score.updateTimestamp;
        // A tennis update, like a football update, needs a strictly newer timestamp.
        if (updateTimestamp <= item.updateTimestamp) {
            return;
        }
        item.updateTimestamp = updateTimestamp;
        // Each side's game score, current disk and team score are packed by
        // ScoreAnimationHelper.encodeScore, and the packed host and guest values are merged. If
        // either packed value is lower, the whole update is rejected.
        int[] result =
                mergeScoreResult(ScoreAnimationHelper.encodeScore(item.hostGameScore, item.hostCurrentDisk, item.hostTeamScore),
                        ScoreAnimationHelper.encodeScore(score.getHostGameScore(),
                                score.getHostCurrentDisk(), score.getHostTeamScore()),
                        ScoreAnimationHelper.encodeScore(item.guestGameScore, item.guestCurrentDisk, item.guestTeamScore),
                        ScoreAnimationHelper.encodeScore(score.getGuestGameScore(), score.getGuestCurrentDisk(), score.getGuestTeamScore()));
        // Once accepted, every field is copied from the raw score rather than from result[0] and
        // result[1]. gameScore is built as host:guest, for example "30" and "15" give "30:15", and
        // isScorePush marks the item as fed by a push.
        if (result[2] > 0) {
            item.hostTeamScore = score.getHostTeamScore();
            item.guestTeamScore = score.getGuestTeamScore();
            item.gameScore = (score.getHostGameScore() + ":" + score.getGuestGameScore());
            item.hostGameScore = score.getHostGameScore();
            item.guestGameScore = score.getGuestGameScore();
            item.isScorePush = true;
            item.guestCurrentDisk = score.getGuestCurrentDisk();
            item.hostCurrentDisk = score.getHostCurrentDisk();
            item.side = score.getSide();
            item.statusCode = score.getStatusCode();
        }
    }

    /**
     * 应用篮球比分
     */
    public static void applyBasketballScore(MatchScheduleListItemBean item, BasketballScore score) {
        if (score == null) return;


        // Same order as baseball: an equal timestamp is accepted, and the timestamp is taken
        // before the matchId check can return.
        if (score.updateTimestamp < item.updateTimestamp) return;
        item.updateTimestamp = score.updateTimestamp;
        if (item.matchId != score.getMatchId()){
            return;
        }

        // Each period slot is merged on its own: a null pushed slot keeps the old one, and a null
        // old slot gets a copy of the pushed one. Per-slot values follow pickScore, so a positive
        // pushed value replaces the stored one even when it is lower.
        MatchScheduleTodayPeriodBean period = item.period != null ? item.period : new MatchScheduleTodayPeriodBean();
        period.Overtime = mergePeriodScore(period.Overtime, score.getOvertime());
        period.Current = mergePeriodScore(period.Current, score.getCurrent());
        period.Period1 = mergePeriodItem(period.Period1, score.getPeriod1());
        period.Period2 = mergePeriodItem(period.Period2, score.getPeriod2());
        period.Period3 = mergePeriodItem(period.Period3, score.getPeriod3());
        period.Period4 = mergePeriodItem(period.Period4, score.getPeriod4());
        period.Period5 = mergePeriodItem(period.Period5, score.getPeriod5());
        period.Period6 = mergePeriodItem(period.Period6, score.getPeriod6());

        //当前得分
        MatchScheduleTodayPeriodItemScoreBean periodItemBean = period.Current;
        if (periodItemBean != null) {

            // The baseline is the larger of the current-period score and the total, so a
            // current-period value can never pull the total down. For example, with totals 80:75
            // and a pushed current 10:12, 10 < 80 gives flag 0 and the totals stay.
            int maxHost = getMaxTeamScore(true, item);
            int maxGuest = getMaxTeamScore(false, item);
            List<Integer> result = compareTeamScores(maxHost, periodItemBean.team1,
                    maxGuest, periodItemBean.team2);
            int flag = result.get(2);
            if (flag > 0) {
                // The totals come from the merge result, which may keep the old guest or host
                // value in the equal-score branches.
                item.guestTeamScore = result.get(1);
                item.hostTeamScore = result.get(0);
            }
        }
        item.period = period;
    }

    /**
     * 应用推送的足球比分
     */
    public static void applyFootballPushScore(MatchScheduleListItemBean item, PushScore score) {
        if (score == null) return;

        // A football push needs a strictly newer timestamp. The push's matchTime is overwritten
        // with the item's, so the score object is changed as well as the item.
        if (score.updateTimestamp <= item.updateTimestamp) return;
        score.matchTime = item.matchTime;
        item.updateTimestamp = score.updateTimestamp;

        // Only the normal-time scores from the push are compared with the item's totals; argument
        // order is old host, new host, old guest, new guest.
        int[] result = mergeScoreResult(item.hostTeamScore, score.hostTeamNormalTimeScore, item.guestTeamScore, score.guestTeamNormalTimeScore);
        if (result[2] > 0) {
            score.matchTime = item.matchTime;
            // setHostScore gets true when the host side is flagged (1) and false when the guest
            // side is (2).
            score.setHostScore(result[2] == 1);

            item.hostTeamScore = score.hostTeamNormalTimeScore;
            item.guestTeamScore = score.guestTeamNormalTimeScore;
        }
    }

    /**
     * 应用推送比分
     */
    public static void applyPushScore(MatchScheduleListItemBean item, PushScore score) {
        if (score == null) return;

        // Unlike applyFootballPushScore, an equal timestamp is accepted here, and the timestamp
        // advances even when the scores end up unchanged.
        if (score.updateTimestamp < item.updateTimestamp) return;
        item.updateTimestamp = score.updateTimestamp;

        // compareTeamScores always returns three elements, so index 2 is safe; flag 0 means
        // rejected or both scores zero.
        List<Integer> result = compareTeamScores(item.hostTeamScore, score.hostTeamScore, item.guestTeamScore, score.guestTeamScore);
        int flag = result.get(2);
        if (flag > 0) {
            score.matchTime = item.matchTime;
            score.setHostScore(flag == 1);

            item.hostTeamScore = result.get(0);
            item.guestTeamScore = result.get(1);
        }
    }

    /**
     * 构建日期列表
     */
    public static List<FilterHeaderView.MatchDateBean> buildMatchDates(int dateType, int dayCount) {
        // The strip is built around the current time, and each entry's date comes from
        // TimeUtils.addDaysToDate with offset i or -i; only the entry at offset 0 is passed true.
        Date date = new Date(System.currentTimeMillis());
        List<FilterHeaderView.MatchDateBean> list = new ArrayList<>();
        // For dateType 2 the offsets run forward from 0: with dayCount 3 they are 0, 1, 2, and the
        // first entry is the one marked. A dayCount of 0 or less gives an empty list.
        if (dateType == 2) {
            for (int i = 0; i < dayCount; i++) {
                list.add(new FilterHeaderView.MatchDateBean(TimeUtils.addDaysToDate(date, i), i == 0));
            }
        } else if (dateType == 3) {
            for (int i = dayCount - 1; i >= 0; i--) {
                list.add(new FilterHeaderView.MatchDateBean(TimeUtils.addDaysToDate(date, 0 - i), i == 0));
            }

        } else {
            for (int i = dayCount - 1; i >= 0; i--) {
                list.add(new FilterHeaderView.MatchDateBean(TimeUtils.addDaysToDate(date, 0 - i), i == 0));
            }
        }
        return list;
    }

    /**
     * 创建筛选配置
     */
    public static MatchFilterConfig createFilterConfig(int type) {
        // Type 0 gives the 全部 config with the boolean true, and type 9 gives the 热门 config with
        // false. Both carry today's date and an empty list; any other type returns a
        // default-constructed config.
        MatchFilterConfig matchFilterConfig = new MatchFilterConfig();
        switch (type) {
            case 0:
                matchFilterConfig = new MatchFilterConfig(true, "", TimeUtils.getCurrentDate(), 0, "全部", new ArrayList<>());
                break;
            case 9:
                matchFilterConfig = new MatchFilterConfig(false, "", TimeUtils.getCurrentDate(), 9, "热门", new ArrayList<>());
                break;
        }
        return matchFilterConfig;
    }

    /**
     * 构建查询参数
     */
    public static Map<String, Object> buildQueryParams(MatchFilterConfig config) {
        Map<String, Object> params = new HashMap<>();
        // The base parameters are fixed: sportType 1, today's date, and sortType 1 when
        // getMatchSort is true, otherwise 2; status starts empty.
        params.put("sportType", 1);
        params.put("date", TimeUtils.getCurrentDate());
        params.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getBookId()));
        params.put("sortType", Constants.ScoreSetConstant.Companion.getMatchSort() ? 1 : 2);
        params.put("status", "");
        params.put("isFormated", 1);
        params.put("isComplete", 1);

        if (config != null) {
            int configType = config.saveType;
            // saveType 3, 4 and 5 send the list as matchIds whenever the config is not all, even
            // if the list is empty. Every other type sends leagueIds only for a non-empty list,
            // plus filterType when filterId is above 0.
            if (configType == 4) {
                if (!config.isAll() && config.getLeagueIdList() != null) {
                    params.put("matchIds", config.getLeagueIdList());
                }
            } else if (configType == 5) {
                if (!config.isAll() && config.getLeagueIdList() != null) {
                    params.put("matchIds", config.getLeagueIdList());
                }
            } else if (configType == 3) {
                if (!config.isAll() && config.getLeagueIdList() != null) {
                    params.put("matchIds", config.getLeagueIdList());
                }
            } else {
                if (!config.isAll() && config.getLeagueIdList() != null && config.getLeagueIdList().size() > 0) {
                    params.put("leagueIds", config.getLeagueIdList());
                }

                if (config.getFilterId() > 0) {
                    params.put("filterType", String.valueOf(config.getFilterId()));
                }
            }
            // A config with no ids is saved under normalizeFilterType(1) in slot 0. A null config
            // is replaced by a default-constructed one, which is saved in that slot instead.
            if (config.getLeagueIdList() == null || config.getLeagueIdList().size() == 0) {
                MatchFilterConstants.saveFilterConfig(
                        MatchFilterConstants.normalizeFilterType(1), 0, config);
            }
        } else {
            MatchFilterConfig filter = new MatchFilterConfig();
            MatchFilterConstants.saveFilterConfig(MatchFilterConstants.normalizeFilterType(1), 0, filter);
        }

        return params;
    }

    /**
     * 构建Fragment查询参数
     */
    public static Map<String, Object> buildFragmentQueryParams(BaseScoreListFragment fragment, MatchFilterConfig config) {
        // A null fragment gives an empty map and saves nothing.
        if (fragment == null) {
            return new HashMap<>();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("sportType", fragment.getSportType());
        params.put("date", fragment.getTimeString());
        params.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getBookId()));
        // Here sortType comes from fragment.getTopOffset, not from the sort setting that
        // buildQueryParams reads.
        params.put("sortType", fragment.getTopOffset());

        if (fragment.getSourceType() > 0) {
            // A positive sourceType becomes the status; the league filter and sourceType 5
            // branches below can reset status to "".
            params.put("status", String.valueOf(fragment.getSourceType()));
        } else {
            params.put("status", "");
        }

        if (fragment.hasLeagueFilter()) {
            // With a league filter, tournamentId is left out for -1 and 0. leagueIds is sent as a
            // String array: "12,34" becomes ["12","34"] and "12" becomes ["12"]; isAll "1" and an
            // empty status always follow.
            if (fragment.getLeagueId() != -1 && fragment.getLeagueId() != 0) {
                params.put("tournamentId", String.valueOf(fragment.getLeagueId()));
            }
            if (!TextUtils.isEmpty(fragment.getLeagueIds())) {
                String leagueIdStr = fragment.getLeagueIds();
                String[] leagueIds = leagueIdStr.contains(",") ? leagueIdStr.split(",") : new String[]{leagueIdStr};
                params.put("leagueIds", leagueIds);
            }
            params.put("isAll", String.valueOf(1));
            params.put("status", "");
        }

        // The config is ignored whenever the fragment has a league filter. In the default branch
        // below, unlike buildQueryParams, leagueIds is sent whatever isAll says.
        if (config != null && !fragment.hasLeagueFilter()) {
            int configType = config.saveType;
            if (configType == 4) {
                if (!config.isAll() && config.getLeagueIdList() != null) {
                    params.put("matchIds", config.getLeagueIdList());
                }
            } else if (configType == 5) {
                if (!config.isAll() && config.getLeagueIdList() != null) {
                    params.put("matchIds", config.getLeagueIdList());
                }
            } else if (configType == 3) {
                if (!config.isAll() && config.getLeagueIdList() != null) {
                    params.put("matchIds", config.getLeagueIdList());
                }
            } else {
                if (config.getLeagueIdList() != null && config.getLeagueIdList().size() > 0) {
                    params.put("leagueIds", config.getLeagueIdList());
                }

                if (config.getFilterId() > 0) {
                    params.put("filterType", String.valueOf(config.getFilterId()));
                }
            }

            // For sourceType 5 the status is cleared and filterType is forced to "9" for sport 1
            // and "10" for any other sport, replacing any filterType taken from the config.
            if (fragment.hasLeagueFilter() == false && fragment.getSourceType() == 5) {
                params.put("status", "");
                if (fragment.getSportType() == 1) {
                    params.put("filterType", "9");
                } else {
                    params.put("filterType", "10");
                }
            }

            // An id-less config is saved under the fragment's normalized sport type and its
            // sourceType slot, so each sport and source pair has its own saved entry.
            if (config.getLeagueIdList() == null || config.getLeagueIdList().size() == 0) {
                MatchFilterConstants.saveFilterConfig(
                        MatchFilterConstants.normalizeFilterType(fragment.getSportType()),
                        fragment.getSourceType(), config);
            }
        } else {
            new MatchFilterConfig();
        }

        return params;
    }

    /**
     * 应用缓存的棒球数据
     */
    public static void applyCachedBaseball(MatchScheduleListItemBean bean) {
        // The key is the type name plus the matchId, so matchId 1001 looks up
        // "BaseballScore_1001". instanceof is false for null, so only a cached BaseballScore is
        // applied.
        Object cacheBaseballScore = BaseballDataManager.getInstance().getCache().get("BaseballScore_" + bean.matchId);
        if (cacheBaseballScore instanceof BaseballScore && cacheBaseballScore != null) {
            BaseballScore baseballScore = (BaseballScore) cacheBaseballScore;
            applyBaseballScore(bean, baseballScore);
        }
    }

    /**
     * 应用缓存的篮球时间状态
     */
    public static void applyBasketballTimeStatus(MatchScheduleListItemBean matchScheduleListItemBean) {
        BasketballTimeManager basketballTimeManager = BasketballTimeManager.INSTANCE;
        // The cached countdown status for the match is read through BasketballTimeManager's own
        // key format. Items for which ConstantStatusCode.isUnComing is true, and items with no
        // cached status, are left untouched.
        PushStatus pushStatus = basketballTimeManager.getCountdownBean(basketballTimeManager.countdownKey(matchScheduleListItemBean.matchId));
        if (pushStatus != null && !ConstantStatusCode.isUnComing(matchScheduleListItemBean.statusCode)) {
            // A cached status at least as new as the item overwrites time played, timestamp,
            // status code and status; an older one hands the item to handleListItem instead.
            if (pushStatus.updateTimestamp >= matchScheduleListItemBean.updateTimestamp) {
                matchScheduleListItemBean.timePlayed = pushStatus.getTimePlayed();
                matchScheduleListItemBean.updateTimestamp = pushStatus.getUpdateTimestamp();
                matchScheduleListItemBean.statusCode = pushStatus.getStatusCode();
                matchScheduleListItemBean.status = pushStatus.getStatus();
            } else {
                basketballTimeManager.handleListItem(matchScheduleListItemBean);
            }
        }
    }

    /**
     * 应用缓存的篮球数据
     */
    public static void applyCachedBasketball(MatchScheduleListItemBean bean) {
        // The PushScore is applied before the BasketballScore, and both advance updateTimestamp,
        // so the BasketballScore is only applied if its timestamp is at least that of the push
        // just taken.
        Object cacheBasketballScorePushScore = BasketballDataManager.getInstance().getScoreCache().get("PushScore_" + bean.matchId);
        if (cacheBasketballScorePushScore instanceof PushScore && cacheBasketballScorePushScore != null) {
            PushScore pushScore = (PushScore) cacheBasketballScorePushScore;
            applyPushScore(bean, pushScore);
        }

        Object cacheBasketballScore = BasketballDataManager.getInstance().getScoreCache().get("BasketballScore_" + bean.matchId);
        if (cacheBasketballScore instanceof BasketballScore && cacheBasketballScore != null) {
            applyBasketballScore(bean, (BasketballScore) cacheBasketballScore);
        }
    }

    /**
     * 应用缓存的足球数据
     */
    public static void applyCachedFootball(MatchScheduleListItemBean bean) {
        // Both football apply methods need a strictly newer timestamp, so a FootballScore with the
        // same timestamp as the PushScore just applied is dropped.
        Object cacheFootballScorePushScore = FootballDataManager.getInstance().getScoreCache().get("PushScore_" + bean.matchId);
        if (cacheFootballScorePushScore instanceof PushScore && cacheFootballScorePushScore != null) {
            PushScore pushScore = (PushScore) cacheFootballScorePushScore;
            applyFootballPushScore(bean, pushScore);
        }

        Object cacheFootballScore = FootballDataManager.getInstance().getScoreCache().get("FootballScore_" + bean.matchId);
        if (cacheFootballScore instanceof FootballScore && cacheFootballScore != null) {
            applyFootballScore(bean, (FootballScore) cacheFootballScore);
        }
    }

    /**
     * 应用缓存的网球数据
     */
    public static void applyCachedTennis(MatchScheduleListItemBean bean) {
        // Tennis reads from TennisDataManager's push cache rather than a score cache, under the
        // "TennisballScore_" prefix.
        Object cacheTennisScore = TennisDataManager.getInstance().getPushCache().get("TennisballScore_" + bean.matchId);
        if (cacheTennisScore instanceof TennisballScore && cacheTennisScore != null) {
            TennisballScore tennisballScore = (TennisballScore) cacheTennisScore;
            applyTennisScore(bean, tennisballScore);
        }
    }

    /**
     * 判断筛选配置是否相同
     */
    public static boolean isSameFilterConfig(MatchFilterConfig oldConfig, MatchFilterConfig newConfig) {
        // Two nulls count as the same, and exactly one null as different. After that, only id,
        // type, isAll and name are compared; the date and the league id list play no part.
        if (oldConfig == null && newConfig == null) {
            return true;
        }
        if (oldConfig == null) {
            return false;
        }
        if (newConfig == null) {
            return false;
        }

        if (!oldConfig.id.equals(newConfig.id)) {
            return false;
        }
        if (!oldConfig.type.equals(newConfig.type)) {
            return false;
        }
        if (oldConfig.isAll != newConfig.isAll) {
            return false;
        }
        return oldConfig.getName().equals(newConfig.getName());
    }

    /**
     * 比较比分对（主队/客队），返回更新后的分数对以及状态标志。
     */
    public static List<Integer> compareScorePair(int oldHost, int newHost, int oldGuest, int newGuest) {
        // The checks run in order. Any decrease keeps the old pair with both flags 0. A host
        // increase takes both new values with flags 1, 1, and a guest increase does the same with
        // 2, 1. For example, (2→3, 1→1) gives [3, 1, 1, 1]. An unchanged non-zero score still
        // passes: (2→2, 1→1) gives [2, 1, 1, 1]. Only 0:0 unchanged gives [old, old, 0, 1].
        int hostScore;
        int guestScore;
        int hostFlag;
        int guestFlag;

        if (newHost < oldHost || newGuest < oldGuest) {
            hostFlag = 0;
            guestFlag = 0;
            hostScore = oldHost;
            guestScore = oldGuest;
        } else if (newHost > oldHost) {
            hostScore = newHost;
            guestScore = newGuest;
            hostFlag = 1;
            guestFlag = 1;
        } else if (newGuest > oldGuest) {
            hostScore = newHost;
            guestScore = newGuest;
            hostFlag = 2;
            guestFlag = 1;
        } else if (newHost > 0) {
            hostScore = newHost;
            guestScore = oldGuest;
            hostFlag = 1;
            guestFlag = 1;
        } else if (newGuest > 0) {
            hostScore = oldHost;
            guestScore = newGuest;
            hostFlag = 2;
            guestFlag = 1;
        } else {
            hostScore = oldHost;
            guestScore = oldGuest;
            hostFlag = 0;
            guestFlag = 1;
        }

        return Arrays.asList(hostScore, guestScore, hostFlag, guestFlag);
    }

    /**
     * 比较比分对（主队/客队），返回更新后的分数对以及状态标志。
     */
    public static List<Integer> compareTeamScores(int oldTeam1Score, int newTeam1Score, int oldTeam2Score, int newTeam2Score) {
        // Follows the same decision order as mergeScoreResult but returns a three-element List. As
        // there, an unchanged score with team 1 above zero gives change 1, not 0.
        int team1Score, team2Score;
        int scoreChange = 0;
        if (newTeam1Score >= oldTeam1Score && newTeam2Score >= oldTeam2Score) {
            if (newTeam1Score > oldTeam1Score) {
                team1Score = newTeam1Score;
                team2Score = newTeam2Score;
                scoreChange = 1; // 主队得分更新
            } else if (newTeam2Score > oldTeam2Score) {
                team1Score = newTeam1Score;
                team2Score = newTeam2Score;
                scoreChange = 2; // 客队得分更新
            } else if (newTeam1Score > 0) {
                team1Score = newTeam1Score;
                team2Score = oldTeam2Score;
                scoreChange = 1;
            } else if (newTeam2Score > 0) {
                team1Score = oldTeam1Score;
                team2Score = newTeam2Score;
                scoreChange = 2;
            } else {
                team1Score = oldTeam1Score;
                team2Score = oldTeam2Score;
            }
        } else {
            team1Score = oldTeam1Score;
            team2Score = oldTeam2Score;
        }
        List<Integer> result = new ArrayList<>();
        result.add(team1Score);
        result.add(team2Score);
        result.add(scoreChange);
        return result;
    }

    /**
     * 根据已有分阶段数据与推送更新同名分阶段数值。
     */
    public static MatchScheduleTodayPeriodItemBean mergePeriodItem(
            MatchScheduleTodayPeriodItemBean oldScore,
            MatchScheduleTodayPeriodItemBean newScore
    ) {
        // A null update keeps the old item, possibly null. A null old item gets a new copy, so the
        // update object itself is never stored.
        if (newScore == null) {
            return oldScore;
        }
        if (oldScore == null) {
            return new MatchScheduleTodayPeriodItemBean(newScore.team1, newScore.team2);
        }
        // pickScore takes any positive new value even if it is lower, so old 25 and new 20 give
        // 20, while new 0 keeps 25; period values can go down, unlike totals.
        oldScore.team1 = pickScore(oldScore.team1, newScore.team1);
        oldScore.team2 = pickScore(oldScore.team2, newScore.team2);
        return oldScore;
    }

    /**
     * 根据已有分节点数据与推送更新同名分节点数值。
     */
    public static MatchScheduleTodayPeriodItemScoreBean mergePeriodScore(
            MatchScheduleTodayPeriodItemScoreBean oldScore,
            MatchScheduleTodayPeriodItemScoreBean newScore
    ) {
        // Same rules as mergePeriodItem for the other bean type; the old bean is changed in place
        // and returned.
        if (newScore == null) {
            return oldScore;
        }
        if (oldScore == null) {
            return new MatchScheduleTodayPeriodItemScoreBean(newScore.team1, newScore.team2);
        }
        oldScore.team1 = pickScore(oldScore.team1, newScore.team1);
        oldScore.team2 = pickScore(oldScore.team2, newScore.team2);
        return oldScore;
    }

    /**
     * 将状态码字符串映射为状态名称。
     */
    public static String keyToStatusName(String statusKey) {
        // Maps "1" to uncoming, "2" to going, "3" to finish and anything else to all. statusKey
        // must not be null, because a switch on a null String throws NullPointerException.
        switch (statusKey) {
            case "1":
                return "uncoming";
            case "2":
                return "going";
            case "3":
                return "finish";
            default:
                return "all";
        }
    }

    /**
     * 读取指定列表项当前阶段的双方得分。
     */
    public static int getCurrentTeamScore(MatchScheduleListItemBean matchScheduleListItemBean, boolean isHost) {
        // Gives 0 when the item has no period or no Current entry, so callers cannot tell that
        // apart from a real score of 0.
        MatchScheduleTodayPeriodBean matchScheduleTodayPeriodBean = matchScheduleListItemBean.getPeriod();
        if (matchScheduleTodayPeriodBean == null) {
            return 0;
        }
        MatchScheduleTodayPeriodItemScoreBean matchScheduleTodayPeriodItemScoreBean = matchScheduleTodayPeriodBean.getCurrent();
        if (matchScheduleTodayPeriodItemScoreBean == null) {
            return 0;
        }
        int hostScore = matchScheduleTodayPeriodItemScoreBean.getTeam1();
        int guestScore = matchScheduleTodayPeriodItemScoreBean.getTeam2();
        return isHost ? hostScore : guestScore;
    }

    /**
     * 返回当前阶段与总比分中的较大值。
     */
    public static int getMaxTeamScore(Boolean isFirst, MatchScheduleListItemBean matchScheduleListItemBean) {
        // A null item gives 0; otherwise the larger of the current-period value and the total for
        // the chosen side. For example, current 12 and total 80 give 80. isFirst is unboxed, so it
        // must not be null.
        if (matchScheduleListItemBean == null) return 0;
        MatchScheduleTodayPeriodBean period = matchScheduleListItemBean.period;
        int score = 0;
        if (period != null && period.getCurrent() != null) {
            score = period.getCurrent().getTeam2();
            if (isFirst) {
                score = period.getCurrent().getTeam1();
            }
        }

        int teamScore = matchScheduleListItemBean.guestTeamScore;
        if (isFirst) {
            teamScore = matchScheduleListItemBean.hostTeamScore;
        }
        if (score < teamScore) score = teamScore;
        return score;
    }

    /**
     * 将比赛列表按赛事状态重新排序，并同步收集比赛 ID。
     */
    public static List<MultiItemEntity> groupMatchesByStatus(List<MatchScheduleListItemBean> tempList, List<Integer> matchIds) {
        // Every item gets focus set to 1 and its matchId appended to matchIds, including items
        // whose status is not 1 to 4, which are left out of the returned list. tempList must not
        // be null.
        List<MultiItemEntity> goingMatches = new ArrayList<>();
        List<MultiItemEntity> uncomingMatches = new ArrayList<>();
        List<MultiItemEntity> finishMatches = new ArrayList<>();
        List<MultiItemEntity> otherMatches = new ArrayList<>();
        if (!tempList.isEmpty()) {
            for (MatchScheduleListItemBean matchScheduleListItemBean : tempList) {
                matchScheduleListItemBean.focus = 1;
                matchIds.add(matchScheduleListItemBean.matchId);
                MatchScheduleScoreBean scoreBean = ScoreDataManager.toScoreBean(matchScheduleListItemBean);
                // Status 1 goes to the uncoming bucket and status 2 to going, the reverse of
                // statusCodeToName. Input order is kept within each bucket.
                switch (matchScheduleListItemBean.status) {
                    case 1:
                        uncomingMatches.add(scoreBean);
                        break;
                    case 2:
                        goingMatches.add(scoreBean);
                        break;
                    case 3:
                        finishMatches.add(scoreBean);
                        break;
                    case 4:
                        otherMatches.add(scoreBean);
                        break;
                }
            }
        }

        // The result puts going first, then uncoming, then finished, then status 4.
        List<MultiItemEntity> matches = new ArrayList<>();
        matches.addAll(goingMatches);
        matches.addAll(uncomingMatches);
        matches.addAll(finishMatches);
        matches.addAll(otherMatches);
        return matches;
    }

    /**
     * 格式化日历选择结果，并在提供回调时传出。
     */
    private static void formatDateCallback(Utils.Callback callback, int year, int month, int day, int week) {
        // Month and day are zero-padded to two digits, so month 3 becomes "03" and day 15 stays
        // "15"; the month is used as the dialog reports it, with nothing added.
        String mm = String.valueOf(month);
        String dd = String.valueOf(day);
        if (month < 10) mm = "0" + month;
        if (day < 10) dd = "0" + day;

        String dateStr = year + "-" + mm + "-" + dd;
        if (callback != null) {
            callback.onCall(dateStr);
        }
    }

    /**
     * 读取当前筛选配置，为空或日期已过时构造默认配置。
     */
    public static MatchFilterConfig loadSavedFilterConfig() {
        // Slot (1, 0) is read. With nothing saved, the 全部 default is used; a config whose date is
        // not today is replaced by that default with isAll turned off. getDate must not return
        // null.
        MatchFilterConfig saved = MatchFilterConstants.getFilterConfig(1, 0);
        if (saved == null) {
            saved = createFilterConfig(0);
        } else {
            String currentDate = TimeUtils.getCurrentDate();
            String configDate = saved.getDate();
            if (!configDate.equals(currentDate)) {
                saved = createFilterConfig(0);
                saved.setAll(false);
            }
        }
        // The result is always written back, so after this call the saved entry holds whatever
        // config was returned.
        MatchFilterConstants.saveFilterConfig(1, 0, saved);
        return saved;
    }
    /**
     * 切换选中日期并在需要时触发列表重新拉取。
     */
    public static void changeMatchDate(int dateType, BaseScoreListFragment fragment, String appDate, String currentDate) {
        if (fragment == null) {
            return;
        }
        // appDate is parsed with TimeUtils.parseDate, and today is built by formatting the current
        // time and parsing it back the same way, so both sides of the comparison come through the
        // same parser.
        Date date = TimeUtils.parseDate(appDate);
        // For dateType 2, dates before today are refused; for any other type, dates after today
        // are refused. A refused date shows the toast and nothing is reloaded.
        if (dateType == 2) {
            //选择当天之前
            if (date.before(TimeUtils.parseDate(TimeUtils.formatDate(new Date())))) {
                fragment.showToast("当天没有任何比赛");
                return;
            }
        } else {
            //选择当天之后
            if (date.after(TimeUtils.parseDate(TimeUtils.formatDate(new Date())))) {
                fragment.showToast("当天没有任何比赛");
                return;
            }
        }
        // Only a date different from currentDate triggers the reload and the header change, so
        // picking the date already shown does nothing.
        if (!currentDate.equals(appDate)) {
            if (dateType == 2) {
                long afterDay = date.getTime();
                long beforeDay = 5;
                TimeUtils.isAfterTodayMinusDays(afterDay, beforeDay);
            } else if (dateType == 3) {
                long afterDay = date.getTime();
                long beforeDay = 5;
                TimeUtils.isBeforeTodayPlusDays(afterDay, beforeDay);
            }
            // The list reloads first, then the filter header, when the fragment provides one, is
            // moved to the chosen date.
            fragment.reloadWithLoading();
            if (fragment.createFilterHeaderView() != null) {
                fragment.createFilterHeaderView().toggleDate(date);
            }
        }
    }

    /**
     * 比较比分对(主队/客队)比分, 并返回更新后的分数及标志位
     * @param oldHostScore 旧的主队比分
     * @param newHostScore 新的主队比分
     * @param oldGuestScore 旧的客队比分
     * @param newGuestScore 新的客队比分
     * @return 三个元素的int数组: [主队比分, 客队比分, 比分变化标志位]
     * 比分变化标志位: 0-无变化, 1-主队进球, 2-客队进球
     */
    public static int[] mergeScoreResult(int oldHostScore, int newHostScore,
                                  int oldGuestScore, int newGuestScore) {
        // Works like compareTeamScores but returns an int array. For example, old 1:0 with new 1:1
        // gives [1, 1, 2], and new 0:2 lowers the host score and gives [1, 0, 0]. An unchanged 1:0
        // gives [1, 0, 1], so a repeated score with the host above zero still sets flag 1.
        int finalHostScore, finalGuestScore, flag = 0;

        // 判断比分是否有效
        if (newHostScore < oldHostScore || newGuestScore < oldGuestScore) {
            finalHostScore = oldHostScore;
            finalGuestScore = oldGuestScore;
        } else if (newHostScore > oldHostScore) {
            finalHostScore = newHostScore;
            finalGuestScore = newGuestScore;
            flag = 1;
        } else if (newGuestScore > oldGuestScore) {
            finalHostScore = newHostScore;
            finalGuestScore = newGuestScore;
            flag = 2;
        } else if (newHostScore > 0) {
            finalHostScore = newHostScore;
            finalGuestScore = oldGuestScore;
            flag = 1;
        } else if (newGuestScore > 0) {
            finalHostScore = oldHostScore;
            finalGuestScore = newGuestScore;
            flag = 2;
        } else {
            finalHostScore = oldHostScore;
            finalGuestScore = oldGuestScore;
        }

        return new int[]{finalHostScore, finalGuestScore, flag};
    }

    /**
     * 比较比分对(主队/客队)比分, 并返回更新后的分数及标志位
     * @param oldHostScore 旧的主队比分
     * @param newHostScore 新的主队比分
     * @param oldGuestScore 旧的客队比分
     * @param newGuestScore 新的客队比分
     * @param oldScoreVersion 旧的版本值
     * @param newScoreVersion 新的版本值
     * @return 三个元素的int数组: [主队比分, 客队比分, 比分变化标志位]
     * 比分变化标志位: 0-无变化, 1-主队进球, 2-客队进球
     */
    public static int[] mergeTimedScoreResult(int oldHostScore, int newHostScore,
                                  int oldGuestScore, int newGuestScore, long oldScoreVersion, long newScoreVersion) {
        // Increases and decreases are handled as in mergeScoreResult whatever the versions are. An
        // unchanged non-zero score only sets a flag when newScoreVersion is above oldScoreVersion:
        // old 1:0, new 1:0 with versions 5 and 5 gives flag 0, and with 5 and 6 gives flag 1.
        int finalHostScore, finalGuestScore, flag = 0;

        // 判断比分是否有效
        if (newHostScore < oldHostScore || newGuestScore < oldGuestScore) {
            finalHostScore = oldHostScore;
            finalGuestScore = oldGuestScore;
        } else if (newHostScore > oldHostScore) {
            finalHostScore = newHostScore;
            finalGuestScore = newGuestScore;
            flag = 1;
        } else if (newGuestScore > oldGuestScore) {
            finalHostScore = newHostScore;
            finalGuestScore = newGuestScore;
            flag = 2;
        } else if (newHostScore > 0 && (newScoreVersion - oldScoreVersion) > 0) {
            finalHostScore = newHostScore;
            finalGuestScore = oldGuestScore;
            flag = 1;
        } else if (newGuestScore > 0 && (newScoreVersion - oldScoreVersion) > 0) {
            finalHostScore = oldHostScore;
            finalGuestScore = newGuestScore;
            flag = 2;
        } else {
            finalHostScore = oldHostScore;
            finalGuestScore = oldGuestScore;
        }

        return new int[]{finalHostScore, finalGuestScore, flag};
    }

    /**
     * 将内部状态码转换为对外状态名称。
     */
    public static String statusCodeToName(int status) {
        // Here 1 maps to going and 2 to uncoming, the other way round from keyToStatusName, where
        // "1" is uncoming; callers need the method that matches their code's source.
        switch (status) {
            case 1:
                return "going";
            case 2:
                return "uncoming";
            case 3:
                return "finish";
            default:
                return "all";
        }
    }

    /**
     * 新值更大或为正时取新值，否则保留旧值
     */
    public static int pickScore(int oldValue, int newValue) {
        // The new value is taken when it is larger or simply positive, so (3, 5) gives 5, (25, 20)
        // gives 20, and (25, 0) gives 25; it only falls back to the old value for a zero or
        // negative update that is not larger.
        if (oldValue < newValue || newValue > 0) {
            return newValue;
        }
        return oldValue;
    }
}
