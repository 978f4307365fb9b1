/*
 * Copies match-list data onto the LiveEventBus. proxyDispatchPushEvent copies the scores, status,
 * timing and corners from a MatchScheduleListItemBean into a new DispatchMatchBean and posts it
 * under KEY_DISPATCH_MATCH_PUSH_EVENT. isMatches is a separate check that compares a server ID
 * with the one ImPsParser caches. Both methods are static and keep no state here.
 */
package com.bm.live2.score.data;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.common.im.entity.ScoreBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 进行总线event的转发
 */
public class DispatchPushEvent {

    /**
     * matchId >0 且 serverId >0 且 serverId 与缓存的 serverId 相等
     */
    public static boolean isMatches(int matchId, int serverId) {
        // Non-positive IDs return false before the cache is consulted. For example, isMatches(5,
        // 0) is false whatever server ID is cached.
        if (matchId > 0 && serverId > 0) {
            return serverId == ImPsParser.getCachedServerId();
        }
        return false;
    }

    /**
     * A null item, or any exception thrown while copying, reaches the outer handler, which only
     * prints the stack trace. Nothing is posted in that case.
     */
    public static void proxyDispatchPushEvent(MatchScheduleListItemBean matchScheduleListItemBean) {
        try {
            DispatchMatchBean bean = new DispatchMatchBean();
            bean.setGameScore(matchScheduleListItemBean.getGameScore());
            bean.setGuestGameScore(matchScheduleListItemBean.getGuestGameScore());
            bean.setHostGameScore(matchScheduleListItemBean.getHostGameScore());
            bean.setGuestHalfScore(matchScheduleListItemBean.getGuestHalfScore());
            bean.setHostHalfScore(matchScheduleListItemBean.getHostHalfScore());
            // If one of these four getters throws a NullPointerException, the setters after it in
            // this block are skipped and those fields keep 0. Copying then continues with the
            // sport ID.
            try {
                bean.setGuestTeamScore(matchScheduleListItemBean.getGuestTeamScore());
                bean.setHostTeamScore(matchScheduleListItemBean.getHostTeamScore());
                bean.setGuestCurrentDisk(matchScheduleListItemBean.getGuestCurrentDisk());
                bean.setHostCurrentDisk(matchScheduleListItemBean.getHostCurrentDisk());
            } catch (NullPointerException e) {
            }
            // 赛事类型
            bean.setSportId(matchScheduleListItemBean.getSportType());
            bean.setMatchId(matchScheduleListItemBean.getMatchId());
            // 赛事状态摘要
            bean.setMatchStatus(matchScheduleListItemBean.getStatus());
            // 比赛时间
            bean.setMatchTime(matchScheduleListItemBean.getMatchTime());
            // 赛事状态
            bean.setMatchStatusCode(matchScheduleListItemBean.getStatusCode());
            // 赛事状态描述
            bean.setMatchStatusDesc(matchScheduleListItemBean.getStatusLable());
            // 主客位
            bean.setSide(matchScheduleListItemBean.getSide());
            // 赛事已进行时间
            bean.setTimePlayed(matchScheduleListItemBean.getTimePlayed());
            // 数据更新时间
            bean.setUpdateTimestamp(matchScheduleListItemBean.updateTimestamp);

            //补时
            bean.setTimeInjuryAdd(matchScheduleListItemBean.getTimeInjuryAdd());

            //角球
            if (matchScheduleListItemBean.getPenalty() != null) {
                // The corner counts come from the penalty object's host and guest corner getters
                // and are wrapped in a new ScoreBean.
                ScoreBean cornerKicks = new ScoreBean(matchScheduleListItemBean.getPenalty().getHostCorner()
                        , matchScheduleListItemBean.getPenalty().getGuestCorner());
                bean.setCornerKicks(cornerKicks);
            }

            // The bean is posted only after all copying finishes, so each call delivers one fully
            // built instance to subscribers.
            LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).post(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
