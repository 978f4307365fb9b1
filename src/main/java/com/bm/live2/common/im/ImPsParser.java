/*
 * Static entry point for push data: parsePushMessage logs every push, then hands gameType and the
 * JSON to PushParsers only while PushUtils reports live enabled, returning whether it did. It also
 * keeps cached ids and a list of subscribed matches shared across threads.
 */
package com.bm.live2.common.im;

import com.bm.live2.common.im.entity.SingleMatch;
import com.bm.live2.common.im.iminterface.PushUtils;
import com.bm.live2.common.im.parser.PushParsers;
import com.bm.live2.score.log.ScoreLogUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;

public final class ImPsParser {
    public static int typeRoomMessage = 18;
    public static int typeServerMessage = 19;
    private static boolean parsingEnabled = false;
    private static int parserType = 1;
    /**
     * volatile so a value written by setCachedIds is seen by threads reading getCachedServerId.
     */
    private static volatile int cachedGroupId = -1;
    private static volatile int cachedServerId = -1;
    /**
     * Every access in this class locks the list itself, so adding and copying never overlap.
     */
    private static ArrayList<SingleMatch> matchCache = new ArrayList<>();

    public static int getCachedServerId() {
        return cachedServerId;
    }

    public static boolean parsePushMessage(String messageType, String gameType, String jsonData) {
        ScoreLogUtils.writePushLog(messageType, gameType, jsonData);
        //外部模块启动此功能，进行IM实时的推送解析入口
        if (PushUtils.getInstance().isLiveEnabled()) {
            Logan.info("PARSER", String.format("roomId:%s,serverId:%s,json:%s", messageType, gameType, jsonData));
            // messageType is only logged; the parsers receive gameType and the JSON.
            PushParsers.getInstance().dispatchConfig(gameType, jsonData);
            return true;
        }
        return false;
    }

    public static void setParserType(int parserType) {
        ImPsParser.parserType = parserType;
    }

    /**
     * @param serverId 服务器id
     */
    @Deprecated
    public static void setCachedIds(int groupId, int serverId) {
        // The checks only skip writing an equal value; the end state is the same as assigning
        // both.
        if (cachedGroupId != groupId) {
            cachedGroupId = groupId;
        }
        if (cachedServerId != serverId) {
            cachedServerId = serverId;
        }
    }

    /**
     * Subscribes the single-match pushes of one match (sportType 1 football, 2 basketball, 3
     * baseball, 5 tennis): the match is kept in the subscription list once, however often a page
     * asks.
     */
    public static void subscribeMatch(int sportType, int matchId) {
        synchronized (matchCache) {
            // Linear scan on the pair (sportType, matchId); a new entry gets the key
            // sportType_matchId, e.g. 2 and 1001 give "2_1001".
            for (SingleMatch match : matchCache) {
                if (match.getSportType() == sportType && match.getMatchId() == matchId) {
                    return;
                }
            }
            matchCache.add(new SingleMatch(sportType, matchId, null, null, sportType + "_" + matchId));
        }
    }

    /** The matches subscribed so far (a copy). */
    public static ArrayList<SingleMatch> getSubscribedMatches() {
        synchronized (matchCache) {
            return new ArrayList<>(matchCache);
        }
    }
}
