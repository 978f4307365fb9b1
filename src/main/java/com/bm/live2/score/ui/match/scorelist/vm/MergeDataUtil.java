/*
 * Copies extra match data (odds, period and penalty stats, extended flags, and static league and
 * team info) onto match list beans the score lists already hold, changing them in place. Each
 * response has a dataList map keyed by match id. The public merge...Into... methods walk a
 * container (a flat adapter list, the today response's status groups, the related-matches response
 * or the hot list) and look up each match's id in that map. Any hit goes to a per-item merge
 * helper. Items with no map entry, and wrappers whose match is null, are left as they were, and a
 * null container or response makes the call do nothing.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.bm.live2.baselib.data.match.MatchOdsBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.response.MatchRelateResponse;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.baselib.data.response.MathScheduleTodayResponseItem;
import com.bm.live2.baselib.entity.MatchExtendsEntity;
import com.bm.live2.baselib.entity.MatchStaticInfoEntity;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchPeriodAndStatsBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Stateless: every method is static and returns void, so its only effect is on the beans passed
 * in.
 */
public class MergeDataUtil {
    /**
     * Applies extended flags to each MatchScheduleScoreBean in an adapter list. Other
     * MultiItemEntity types in the same list fail the instanceof check and are skipped. Lookup is
     * by the wrapped match's id, so a list holding two wrappers for the same match updates both.
     */
    public static void mergeExtendsIntoList(List<MultiItemEntity> list, MatchListExtendsResponse matchListExtendsResponse) {
        if (list == null || matchListExtendsResponse == null || matchListExtendsResponse.dataList == null) {
            return;
        }
        for (MultiItemEntity bean : list) {
            if (bean != null && bean instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean item = (MatchScheduleScoreBean) bean;
                if (item.getMatch() != null) {
                    // A missing key gives null, and the row keeps its previous flags.
                    MatchExtendsEntity matchExtendsEntity = matchListExtendsResponse.dataList.get(item.getMatch().getMatchId());
                    if (matchExtendsEntity != null) {
                        mergeExtends(matchExtendsEntity, item.getMatch());
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Assigns the response's odds object itself rather than copying its fields, so afterwards the
     * bean and the response refer to the same MatchOdsBean. Null odds leave the old odds in place.
     */
    private static void mergeOds(MatchOdsBean matchOds, MatchScheduleListItemBean bean) {
        if (matchOds != null && bean != null) {
            bean.adO = matchOds;
        }
    }

    /**
     * Only non-null parts overwrite. For example, a response with a period but a null penalty
     * updates period and keeps the earlier penalty.
     */
    private static void mergePeriodAndStats(MatchPeriodAndStatsBean matchPeriodAndStats, MatchScheduleListItemBean bean) {
        if (matchPeriodAndStats != null && bean != null) {
            if (matchPeriodAndStats.period != null) {
                bean.period = matchPeriodAndStats.period;
            }
            if (matchPeriodAndStats.penalty != null) {
                bean.penalty = matchPeriodAndStats.penalty;
            }
        }
    }

    /**
     * Returns early when the ids differ, so an entity for one match is never written onto another
     * match's bean.
     */
    public static void mergeStaticInfo(MatchStaticInfoEntity staticInfoEntity, MatchScheduleListItemBean bean) {
        if (staticInfoEntity != null && bean != null) {
            if (staticInfoEntity.matchId != bean.matchId) {
                return;
            }
            // enLeagueName, tcLeagueName, level, groupId, the en/tc team names, ranks, anchorImg
            // and animUrl are copied even when empty or null. League name, level colour, logos and
            // font colour replace the bean's value only when non-empty. So an entity with an empty
            // leagueLogo keeps the bean's current logo, but an empty enLeagueName still overwrites
            // the bean's one.
            bean.setEnLeagueName(staticInfoEntity.getEnLeagueName());
            if (!TextUtils.isEmpty(staticInfoEntity.getLeagueName())) {
                bean.setAllLeagueName(staticInfoEntity.getLeagueName());
            }
            bean.tcLeagueName = staticInfoEntity.getTcLeagueName();
            if (!TextUtils.isEmpty(staticInfoEntity.leagueLevelColor)) {
                bean.leagueLevelColor = staticInfoEntity.leagueLevelColor;
            }
            if (!TextUtils.isEmpty(staticInfoEntity.leagueLogo)) {
                bean.leagueLogo = staticInfoEntity.leagueLogo;
            }
            bean.level = staticInfoEntity.level;
            // seasonId is taken only when positive. A value of 0 from the entity keeps the bean's
            // existing season.
            if (staticInfoEntity.seasonId > 0) {
                bean.seasonId = staticInfoEntity.seasonId;
            }
            bean.groupId = staticInfoEntity.groupId;
            if (!TextUtils.isEmpty(staticInfoEntity.fontColor)) {
                bean.fontColor = staticInfoEntity.fontColor;
            }
            bean.enHostTeamName = staticInfoEntity.enHostTeamName;
            bean.tcHostTeamName = staticInfoEntity.tcHostTeamName;
            if (!TextUtils.isEmpty(staticInfoEntity.hostTeamLogo)) {
                bean.hostTeamLogo = staticInfoEntity.hostTeamLogo;
            }
            bean.enGuestTeamName = staticInfoEntity.enGuestTeamName;
            bean.tcGuestTeamName = staticInfoEntity.tcGuestTeamName;
            if (!TextUtils.isEmpty(staticInfoEntity.guestTeamLogo)) {
                bean.guestTeamLogo = staticInfoEntity.guestTeamLogo;
            }
            bean.hostTeamRank = staticInfoEntity.hostTeamRank;
            bean.guestTeamRank = staticInfoEntity.guestTeamRank;
            // mergeExtends also writes anchorImg, so whichever of the two merges runs later
            // decides the final value.
            bean.anchorImg = staticInfoEntity.anchorImg;
            bean.animUrl = staticInfoEntity.aniUrl;
            // Called after every assignment, so it works on the merged state rather than the old
            // one.
            bean.initLegelColor();
        }
    }

    /**
     * Uses the same id guard as mergeStaticInfo. Every field here is overwritten unconditionally,
     * including false flags and a null anchorImg, so an extends entity replaces the bean's whole
     * set of these flags.
     */
    public static void mergeExtends(MatchExtendsEntity matchExtends, MatchScheduleListItemBean bean) {
        if (matchExtends != null && bean != null) {
            if (matchExtends.matchId != bean.matchId) {
                return;
            }
            bean.hasAnchor = matchExtends.hasAnchor;
            bean.anchorId = matchExtends.anchorId;
            bean.anchorImg = matchExtends.anchorImg;
            bean.hasNews = matchExtends.hasNews;
            bean.hasTips = matchExtends.hasTips;
            bean.hasHot = matchExtends.hasHot;
            bean.hasLive = matchExtends.hasLive;
            bean.hasVid = matchExtends.hasVid;
            bean.jcRound = matchExtends.jcRound;
            bean.setHotValue(matchExtends.hotValue);
        }
    }

    /**
     * Odds version of mergeExtendsIntoList. Each MatchScheduleScoreBean whose match id is a key in
     * the odds map gets that odds object assigned. Rows whose id is not in the map keep their old
     * odds.
     */
    public static void mergeOdsIntoList(List<MultiItemEntity> list, MatchListOdsResponse matchListOdsResponse) {
        if (list == null || matchListOdsResponse == null || matchListOdsResponse.dataList == null) {
            return;
        }
        for (MultiItemEntity bean : list) {
            if (bean != null && bean instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean item = (MatchScheduleScoreBean) bean;
                if (item.getMatch() != null) {
                    HashMap<Integer, MatchOdsBean> hashMap = matchListOdsResponse.dataList;
                    if (hashMap != null) {
                        MatchOdsBean matchOds = hashMap.get(item.getMatch().getMatchId());
                        if (matchOds != null) {
                            mergeOds(matchOds, item.getMatch());
                        }
                    }
                }
            }
        }
    }

    /**
     * Period and penalty version for flat adapter lists. Only wrappers with a non-null match and a
     * map entry are changed.
     */
    public static void mergePeriodIntoList(List<MultiItemEntity> list, MatchListPeriodAndStatsResponse matchListPeriodAndStatsResponse) {
        if (list == null || matchListPeriodAndStatsResponse == null || matchListPeriodAndStatsResponse.dataList == null) {
            return;
        }
        for (MultiItemEntity bean : list) {
            if (bean != null && bean instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean item = (MatchScheduleScoreBean) bean;
                if (item.getMatch() != null) {
                    MatchPeriodAndStatsBean matchPeriodAndStatsEntity = matchListPeriodAndStatsResponse.dataList.get(item.getMatch().getMatchId());
                    if (matchPeriodAndStatsEntity != null) {
                        mergePeriodAndStats(matchPeriodAndStatsEntity, item.getMatch());
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Applies period and penalty data to the matches in all five status groups of the today
     * response: going, uncoming, finished, unknown and top. A null group or a null matches list is
     * skipped, and the other groups are still processed.
     */
    public static void mergePeriodIntoToday(MatchScheduleTodayResponse matchScheduleTodayResponse, MatchListPeriodAndStatsResponse matchListPeriodAndStatsResponse) {
        if (matchScheduleTodayResponse == null || matchListPeriodAndStatsResponse == null || matchListPeriodAndStatsResponse.dataList == null) {
            return;
        }
        // 进行中
        MathScheduleTodayResponseItem going = matchScheduleTodayResponse.going;
        if (going != null && going.matches != null) {
            for (MatchScheduleListItemBean item : going.matches) {
                // There is no wrapper here: the key is the item's own matchId field, and the item
                // itself is the merge target.
                MatchPeriodAndStatsBean matchPeriodAndStatsEntity = matchListPeriodAndStatsResponse.dataList.get(item.matchId);
                if (matchPeriodAndStatsEntity != null) {
                    mergePeriodAndStats(matchPeriodAndStatsEntity, item);
                }
            }
        }
        //未开赛
        MathScheduleTodayResponseItem uncoming = matchScheduleTodayResponse.uncoming;
        if (uncoming != null && uncoming.matches != null) {
            for (MatchScheduleListItemBean item : uncoming.matches) {
                MatchPeriodAndStatsBean matchPeriodAndStatsEntity = matchListPeriodAndStatsResponse.dataList.get(item.matchId);
                if (matchPeriodAndStatsEntity != null) {
                    mergePeriodAndStats(matchPeriodAndStatsEntity, item);
                }
            }
        }
        //已完场
        MathScheduleTodayResponseItem finished = matchScheduleTodayResponse.finished;
        if (finished != null && finished.matches != null) {
            for (MatchScheduleListItemBean item : finished.matches) {
                MatchPeriodAndStatsBean matchPeriodAndStatsEntity = matchListPeriodAndStatsResponse.dataList.get(item.matchId);
                if (matchPeriodAndStatsEntity != null) {
                    mergePeriodAndStats(matchPeriodAndStatsEntity, item);
                }
            }
        }
        // 其他
        MathScheduleTodayResponseItem unknown = matchScheduleTodayResponse.unknown;
        if (unknown != null && unknown.matches != null) {
            for (MatchScheduleListItemBean item : unknown.matches) {
                MatchPeriodAndStatsBean matchPeriodAndStatsEntity = matchListPeriodAndStatsResponse.dataList.get(item.matchId);
                if (matchPeriodAndStatsEntity != null) {
                    mergePeriodAndStats(matchPeriodAndStatsEntity, item);
                }
            }
        }
        //置顶
        MathScheduleTodayResponseItem top = matchScheduleTodayResponse.top;
        if (top != null && top.matches != null) {
            for (MatchScheduleListItemBean item : top.matches) {
                MatchPeriodAndStatsBean matchPeriodAndStatsEntity = matchListPeriodAndStatsResponse.dataList.get(item.matchId);
                if (matchPeriodAndStatsEntity != null) {
                    mergePeriodAndStats(matchPeriodAndStatsEntity, item);
                }
            }
        }
    }

    /**
     * 合并进入热门关注列表
     */
    public static void mergePeriodIntoHotList(List<HotMatchScoreBean> list, MatchListPeriodAndStatsResponse matchListPeriodAndStatsResponse) {
        // The parameter is typed as List<HotMatchScoreBean>, but the elements are read as
        // MultiItemEntity. The instanceof check still filters out null entries before the match id
        // lookup.
        if (list == null || matchListPeriodAndStatsResponse == null || matchListPeriodAndStatsResponse.dataList == null) {
            return;
        }
        for (MultiItemEntity bean : list) {
            if (bean != null && bean instanceof HotMatchScoreBean) {
                HotMatchScoreBean item = (HotMatchScoreBean) bean;
                if (item.getMatch() != null) {
                    MatchPeriodAndStatsBean matchPeriodAndStatsEntity = matchListPeriodAndStatsResponse.dataList.get(item.getMatch().getMatchId());
                    if (matchPeriodAndStatsEntity != null) {
                        mergePeriodAndStats(matchPeriodAndStatsEntity, item.getMatch());
                        continue;
                    }
                }
            }
        }
    }

    /**
     * 合并进入热门关注列表
     */
    public static void mergeOdsIntoHotList(List<HotMatchScoreBean> list, MatchListOdsResponse matchListOdsResponse) {
        // Odds for the hot list use the same lookup by match id. A HotMatchScoreBean without a
        // match is skipped.
        if (list == null || matchListOdsResponse == null || matchListOdsResponse.dataList == null) {
            return;
        }
        for (MultiItemEntity bean : list) {
            if (bean != null && bean instanceof HotMatchScoreBean) {
                HotMatchScoreBean item = (HotMatchScoreBean) bean;
                if (item.getMatch() != null) {
                    HashMap<Integer, MatchOdsBean> hashMap = matchListOdsResponse.dataList;
                    if (hashMap != null) {
                        MatchOdsBean matchOds = hashMap.get(item.getMatch().getMatchId());
                        if (matchOds != null) {
                            mergeOds(matchOds, item.getMatch());
                        }
                    }
                }
            }
        }
    }

    /**
     * 合并进入赛事列表
     */
    public static void mergeStaticInfoIntoList(List<MultiItemEntity> list, MatchListStaticInfoResponse matchListStaticInfoResponse) {
        // Lookup is by the wrapper's match id, so the id guard inside mergeStaticInfo passes here
        // unless an entity's own matchId differs from its map key.
        if (list == null || matchListStaticInfoResponse == null || matchListStaticInfoResponse.dataList == null) {
            return;
        }
        for (MultiItemEntity bean : list) {
            if (bean != null && bean instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean item = (MatchScheduleScoreBean) bean;
                if (item.getMatch() != null) {
                    MatchStaticInfoEntity matchStaticInfoEntity = matchListStaticInfoResponse.dataList.get(item.getMatch().getMatchId());
                    if (matchStaticInfoEntity != null) {
                        mergeStaticInfo(matchStaticInfoEntity, item.getMatch());
                        continue;
                    }
                }
            }
        }
    }

    /**
     * 合并进入相关联赛列表
     */
    public static void mergePeriodIntoRelate(MatchRelateResponse matchRelateResponse, MatchListPeriodAndStatsResponse periodResponse) {
        // The related-matches response has only going and uncoming lists. Each is walked directly
        // and its items are updated in place, and RelateMatchConsumer relies on this before
        // wrapping them.
        if (matchRelateResponse == null || periodResponse == null || periodResponse.dataList == null) {
            return;
        }

        //进行中
        List<MatchScheduleListItemBean> goingList = matchRelateResponse.going;
        if (goingList != null) {
            for (MatchScheduleListItemBean item : goingList) {
                MatchPeriodAndStatsBean matchPeriodAndStatsEntity = periodResponse.dataList.get(item.matchId);
                if (matchPeriodAndStatsEntity != null) {
                    mergePeriodAndStats(matchPeriodAndStatsEntity, item);
                }
            }
        }

        //未开始
        List<MatchScheduleListItemBean> uncomingList = matchRelateResponse.uncoming;
        if (uncomingList != null) {
            for (MatchScheduleListItemBean item : uncomingList) {
                MatchPeriodAndStatsBean matchPeriodAndStatsEntity = periodResponse.dataList.get(item.matchId);
                if (matchPeriodAndStatsEntity != null) {
                    mergePeriodAndStats(matchPeriodAndStatsEntity, item);
                }
            }
        }
    }

    /**
     * 合并进入相关联赛列表
     */
    public static void mergeOdsIntoRelate(MatchRelateResponse matchRelateResponse, MatchListOdsResponse matchListOdsResponse) {
        // Unlike the period version, a null odds dataList does not cause an early return here. It
        // is checked per item instead, so the loops run but merge nothing. Null items in either
        // list are skipped.
        if (matchRelateResponse == null || matchListOdsResponse == null) {
            return;
        }

        //进行中
        List<MatchScheduleListItemBean> goingList = matchRelateResponse.going;
        if (goingList != null) {
            for (MatchScheduleListItemBean item : goingList) {
                if (item != null) {
                    HashMap<Integer, MatchOdsBean> hashMap = matchListOdsResponse.dataList;
                    if (hashMap != null) {
                        MatchOdsBean matchOds = hashMap.get(item.matchId);
                        if (matchOds != null) {
                            mergeOds(matchOds, item);
                        }
                    }
                }
            }
        }

        //未开始
        List<MatchScheduleListItemBean> uncomingList = matchRelateResponse.uncoming;
        if (uncomingList != null) {
            for (MatchScheduleListItemBean item : uncomingList) {
                if (item != null) {
                    HashMap<Integer, MatchOdsBean> hashMap = matchListOdsResponse.dataList;
                    if (hashMap != null) {
                        MatchOdsBean matchOds = hashMap.get(item.matchId);
                        if (matchOds != null) {
                            mergeOds(matchOds, item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges odds into the going, uncoming, finished and unknown groups, checking each item for
     * null before the lookup. A null dataList makes every lookup a no-op.
     */
    public static void mergeOdsIntoToday(MatchScheduleTodayResponse matchScheduleTodayResponse, MatchListOdsResponse matchListOdsResponse) {
        if (matchScheduleTodayResponse == null || matchListOdsResponse == null) {
            return;
        }
        // 进行中
        MathScheduleTodayResponseItem going = matchScheduleTodayResponse.going;
        if (going != null && going.matches != null) {
            for (MatchScheduleListItemBean item : going.matches) {
                if (item != null) {
                    HashMap<Integer, MatchOdsBean> hashMap = matchListOdsResponse.dataList;
                    if (hashMap != null) {
                        MatchOdsBean matchOds = hashMap.get(item.matchId);
                        if (matchOds != null) {
                            mergeOds(matchOds, item);
                        }
                    }
                }
            }
        }
        //未开赛
        MathScheduleTodayResponseItem uncoming = matchScheduleTodayResponse.uncoming;
        if (uncoming != null && uncoming.matches != null) {
            for (MatchScheduleListItemBean item : uncoming.matches) {
                if (item != null) {
                    HashMap<Integer, MatchOdsBean> hashMap = matchListOdsResponse.dataList;
                    if (hashMap != null) {
                        MatchOdsBean matchOds = hashMap.get(item.matchId);
                        if (matchOds != null) {
                            mergeOds(matchOds, item);
                        }
                    }
                }
            }
        }
        //已完场
        MathScheduleTodayResponseItem finished = matchScheduleTodayResponse.finished;
        if (finished != null && finished.matches != null) {
            for (MatchScheduleListItemBean item : finished.matches) {
                if (item != null) {
                    HashMap<Integer, MatchOdsBean> hashMap = matchListOdsResponse.dataList;
                    if (hashMap != null) {
                        MatchOdsBean matchOds = hashMap.get(item.matchId);
                        if (matchOds != null) {
                            mergeOds(matchOds, item);
                        }
                    }
                }
            }
        }
        // 其他
        MathScheduleTodayResponseItem unknown = matchScheduleTodayResponse.unknown;
        if (unknown != null && unknown.matches != null) {
            for (MatchScheduleListItemBean item : unknown.matches) {
                if (item != null) {
                    HashMap<Integer, MatchOdsBean> hashMap = matchListOdsResponse.dataList;
                    if (hashMap != null) {
                        MatchOdsBean matchOds = hashMap.get(item.matchId);
                        if (matchOds != null) {
                            mergeOds(matchOds, item);
                        }
                    }
                }
            }
        }
    }
}
