/*
 * Converts caret-separated lines into MatchStaticInfoEntity objects holding league, team and
 * display fields, keyed by match id in a MatchListStaticInfoResponse. Fields are read by position:
 * text fields are stored as they are, and numeric fields go through ParserUtil.parseInt, so
 * malformed numbers become 0. The constructor only stores the lines. parse() returns null if an
 * exception escapes.
 */
package com.bm.live2.score.ui.match.parser;

import com.bm.live2.baselib.entity.MatchStaticInfoEntity;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;

import java.util.HashMap;
import java.util.List;

public class StaticInfoStringStreamParser {

    private List<String> lines;

    public StaticInfoStringStreamParser(List<String> lines) {
        this.lines = lines;
    }

    /**
     * The positions are 0 matchId, 1 countryId, 2–4 league names, 5 level colour, 6 league logo, 7
     * level, 8 seasonId, 9 groupId, 10 tennisType, 11 fontColor, 12 hasHot, 13–15 host names and
     * logo, 16–18 guest names and logo, 19–20 ranks and 21 aniUrl. Fields after 21 are ignored and
     * missing ones keep their defaults. Example: "3^^x" gives matchId 3, countryId 0 from the
     * empty field, and enLeagueName "x".
     */
    private MatchListStaticInfoResponse parseEntities(List<String> lines) {

        HashMap<Integer, MatchStaticInfoEntity> matchListStaticInfosResponse = new HashMap<>();
        for (String line : lines) {
            MatchStaticInfoEntity bean = new MatchStaticInfoEntity();
            String[] array = ParserUtil.split(line, "\\^");

            // A null or empty line splits to null and produces no entry.
            if (array == null) {
                continue;
            }
            if (array.length > 0) {
                bean.matchId = ParserUtil.parseInt(array[0]);
            }
            if (array.length > 1) {
                bean.countryId = ParserUtil.parseInt(array[1]);
            }
            if (array.length > 2) {
                bean.enLeagueName = array[2];
            }
            if (array.length > 3) {
                bean.leagueName = array[3];
            }
            if (array.length > 4) {
                bean.tcLeagueName = array[4];
            }
            if (array.length > 5) {
                bean.leagueLevelColor = array[5];
            }
            if (array.length > 6) {
                bean.leagueLogo = array[6];
            }
            if (array.length > 7) {
                bean.level = ParserUtil.parseInt(array[7]);
            }
            if (array.length > 8) {
                bean.seasonId = ParserUtil.parseInt(array[8]);
            }
            if (array.length > 9) {
                bean.groupId = ParserUtil.parseInt(array[9]);
            }
            if (array.length > 10) {
                bean.tennisType = ParserUtil.parseInt(array[10]);
            }
            if (array.length > 11) {
                bean.fontColor = array[11];
            }
            if (array.length > 12) {
                bean.hasHot = ParserUtil.parseInt(array[12]);
            }
            if (array.length > 13) {
                bean.enHostTeamName = array[13];
            }
            if (array.length > 14) {
                bean.tcHostTeamName = array[14];
            }
            if (array.length > 15) {
                bean.hostTeamLogo = array[15];
            }
            if (array.length > 16) {
                bean.enGuestTeamName = array[16];
            }
            if (array.length > 17) {
                bean.tcGuestTeamName = array[17];
            }
            if (array.length > 18) {
                bean.guestTeamLogo = array[18];
            }
            // Ranks stay strings, so non-numeric rank text is kept as written instead of becoming
            // 0.
            if (array.length > 19) {
                bean.hostTeamRank = array[19];
            }
            if (array.length > 20) {
                bean.guestTeamRank = array[20];
            }
            if (array.length > 21) {
                bean.aniUrl = array[21];
            }

            // A duplicate match id replaces the earlier entity, and lines with a non-numeric id
            // are stored under key 0.
            matchListStaticInfosResponse.put(bean.matchId, bean);
        }

        return new MatchListStaticInfoResponse(matchListStaticInfosResponse);
    }

    /**
     * Returns null when parseEntities throws, for example when lines is null.
     */
    public MatchListStaticInfoResponse parse() {

        MatchListStaticInfoResponse response = null;
        try {
            response = parseEntities(lines);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

}
