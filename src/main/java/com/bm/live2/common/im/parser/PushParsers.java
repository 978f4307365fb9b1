/*
 * Holds the parsers that receive push messages: one long-lived football score parser, plus a map
 * of parsers added and removed as list and detail rooms are joined and left. Every incoming
 * message goes to the score parser and then to each parser in the map. That one map holds list
 * parsers keyed by sportId and detail parsers keyed by roomId.
 */
package com.bm.live2.common.im.parser;

import com.bm.live2.common.im.iminterface.PushUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushParsers implements PushUtils.DetailRoomJoinListener, PushUtils.ListRoomJoinListener {
    private static PushParsers instance;
    private IParser scoreParser = null;
    private Map<Integer, IParser> parsers = new ConcurrentHashMap<>(1);
    private Map<Integer, Integer> refCounts = new ConcurrentHashMap<>(1);
    private int activeId;

    public static PushParsers getInstance() {
        if (instance == null) {
            instance = new PushParsers();
            instance.initScoreParser();
        }
        return instance;
    }


    @Override
    public void onListRoomJoin(int sportId) {
        IParser iParser = ParserFactory.createStaticParser(sportId);
        parsers.put(sportId, iParser);
        // Only one list parser is kept. Joining sport 5 after sport 2 stores 5 and drops 2, while
        // rejoining 2 just replaces its parser. activeId starts at 0, so the first join removes
        // nothing.
        if (activeId > 0 && activeId != sportId) {
            removeParser(activeId);
        }
        activeId = sportId;
    }

    @Override
    public void onDetailRoomJoin(int roomId, int matchId, int sportId, boolean isJoin) {
        if (isJoin) {
            IParser iParser = ParserFactory.createConfiguredParser(sportId, matchId);
            parsers.put(roomId, iParser);
            Integer ref = refCounts.get(roomId);
            refCounts.put(roomId, ref != null ? ref + 1 : 1);
        } else {
            Integer ref = refCounts.get(roomId);
            // For example, after two joins the count is 2. The first leave stores 1, and the
            // second sees 1 - 1 = 0 and removes both the parser and its count.
            if (ref != null && ref - 1 > 0) {
                // other joiners remain, only drop one reference
                refCounts.put(roomId, ref - 1);
            } else {
                parsers.remove(roomId);
                refCounts.remove(roomId);
            }
        }
    }

    public void initScoreParser() {
        scoreParser = ParserFactory.createScoreParser();
    }

    public void dispatchConfig(String cmd, String data) {
        if (scoreParser != null)
            scoreParser.parse(cmd, data);
        if (parsers != null)
            for (IParser parser : parsers.values()) {
                if (parser != null)
                    parser.parse(cmd, data);
            }
    }

    public void removeParser(int roomId) {
        if (parsers != null)
            parsers.remove(roomId);
    }
}
