/*
 * Converts caret-separated text lines into per-match extension entities (anchor, news, tips, hot,
 * live and video flags) and wraps them, keyed by match id, in a MatchListExtendsResponse. The
 * constructor only stores the lines. parse() does all the work through parseEntities and returns
 * null if any exception escapes.
 */
package com.bm.live2.score.ui.match.parser;

import com.bm.live2.baselib.entity.MatchExtendsEntity;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListExtendsResponse;

import java.util.HashMap;
import java.util.List;

public class ExtendsStringStreamParser {

    private List<String> lines;

    public ExtendsStringStreamParser(List<String> lines) {
        this.lines = lines;
    }

    /**
     * Fields are read by position: 0 matchId, 1 hasAnchor, 2 anchorId, 3 anchorImg, 4–8 the has*
     * flags, 9 jcRound, 10 hotValue. Missing trailing fields keep the entity's defaults, and
     * fields after index 10 are ignored. Example: "12^1^^img" gives matchId 12, hasAnchor 1,
     * anchorId "" and anchorImg "img".
     */
    private MatchListExtendsResponse parseEntities(List<String> lines) {

        HashMap<Integer, MatchExtendsEntity> matchListExtendsResponse = new HashMap<>();
        for (String line : lines) {
            MatchExtendsEntity bean = new MatchExtendsEntity();
            String[] array = ParserUtil.split(line, "\\^");

            // ParserUtil.split returns null for a null or empty line, so blank lines produce no
            // entry.
            if (array == null) {
                continue;
            }
            if (array.length > 0) {
                bean.matchId = ParserUtil.parseInt(array[0]);
            }
            if (array.length > 1) {
                bean.hasAnchor = ParserUtil.parseInt(array[1]);
            }
            if (array.length > 2) {
                bean.anchorId = array[2];
            }
            if (array.length > 3) {
                bean.anchorImg = array[3];
            }
            if (array.length > 4) {
                bean.hasNews = ParserUtil.parseInt(array[4]);
            }
            if (array.length > 5) {
                bean.hasTips = ParserUtil.parseInt(array[5]);
            }
            if (array.length > 6) {
                bean.hasHot = ParserUtil.parseInt(array[6]);
            }
            if (array.length > 7) {
                bean.hasLive = ParserUtil.parseInt(array[7]);
            }
            if (array.length > 8) {
                bean.hasVid = ParserUtil.parseInt(array[8]);
            }
            if (array.length > 9) {
                bean.jcRound = array[9];
            }
            if (array.length > 10) {
                bean.hotValue = ParserUtil.parseInt(array[10]);
            }

            // A later line with the same match id replaces the earlier entity. A line whose first
            // field is not a number is stored under key 0.
            matchListExtendsResponse.put(bean.matchId, bean);
        }

        return new MatchListExtendsResponse(matchListExtendsResponse);
    }

    /**
     * Returns null rather than a partial response when parsing throws, for example when lines is
     * null and the loop throws NullPointerException.
     */
    public MatchListExtendsResponse parse() {

        MatchListExtendsResponse response = null;
        try {
            response = parseEntities(lines);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

}
