/*
 * Turns a JSON array of caret-separated match rows into a schedule response split into live,
 * tomorrow, future and completed groups. parse calls parseResponse, which reads the group sizes
 * from the last row and sends each earlier row through parseMatch. parseMatch splits a row into
 * positional fields and hands embedded sub-lists to parsePeriod, parseOdds and parseStats, which
 * use parsePeriodItem, parsePeriodScore and parseOddsItem in turn. The only instance state is the
 * stream field, which parse clears when it finishes. parseMatch also writes hot, playing football
 * matches into the shared FootballDataManager cache as a side effect.
 */
package com.bm.live2.score.ui.match.parser;

import android.text.TextUtils;
import android.util.Log;

import com.bm.live2.baselib.data.match.MatchOdsBean;
import com.bm.live2.baselib.data.match.MatchOdsItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleIncrementBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.bm.live2.baselib.data.match.MatchStatus;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.bm.live2.baselib.data.response.MathScheduleTodayResponseItem;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds one input string. parse clears it through reset whether or not parsing succeeds, so each
 * instance yields one result, and a second parse call passes null to parseResponse.
 */
public class StringStreamParser {
    private String stream;

    public StringStreamParser(String stream) {
        this.stream = stream;
    }

    /**
     * Creates an empty group that remembers the size announced in the count row; parseResponse
     * appends matches to it later.
     */
    private MathScheduleTodayResponseItem newResponseItem(int count) {
        return new MathScheduleTodayResponseItem(count, new ArrayList<>(), new ArrayList<>());
    }

    /**
     * Never throws. Any exception from parseResponse, such as a JSONException for input that is
     * not a JSON array or an index error in a short count row, is logged with its stack trace and
     * the result becomes null, so callers must handle a null response.
     */
    public MatchScheduleTodayResponse parse() {
        MatchScheduleTodayResponse response;
        try {
            response = parseResponse(stream);
        }catch(Exception e) {
            Logan.errorWithDetail("StringStreamParser", "startParse error:", Log.getStackTraceString(e));
            response = null;
        }
        // Runs after both the success path and the failure path, dropping the reference to the
        // input string.
        reset();
        return response;
    }

    /**
     * Builds one match bean from a caret-separated row by fixed field position. Field 0 is never
     * read, and fields 4, 6, 7, 14, 17, 18, 21, 22 and 31 are skipped. Fields 1 through 37 are
     * read without length checks, so a row shorter than 38 fields throws and is dropped by the
     * per-row catch in parseResponse. Every later field is optional and falls back to the default
     * set here. An empty row yields a bean holding only these defaults, such as matchId 0, so the
     * method never returns null.
     */
    private MatchScheduleListItemBean parseMatch(String line) {
        MatchScheduleIncrementBean incrementBean = new MatchScheduleIncrementBean();
        // Holds status entries per side. LinkedHashMap keeps the order in which each key was first
        // inserted, and a repeated key replaces the value without moving it.
        LinkedHashMap<String, MatchStatus> homeStatusList = new LinkedHashMap<>(8);
        LinkedHashMap<String, MatchStatus> awayStatusList = new LinkedHashMap<>(8);
        String leagueId = "";
        String statsGroupId = "";
        String leagueName = null;
        String leagueShortName = null;
        int matchStatusId = -1;
        int sportType = 0;
        int matchId = 0;
        long matchTime = 0L;
        String homeLogo = "";
        String awayLogo = null;
        String homeTeamName = "";
        String awayTeamId = null;
        int homeOasisScore = 0;
        int awayOasisScore = 0;
        int homeHalfScore = 0;
        int awayHalfScore = 0;
        int homeCornerKick = 0;
        int awayCornerKick = 0;
        int homeYellowCard = 0;
        int awayYellowCard = 0;
        int statusFlag = 0;
        long lastUpdateTime = 0L;
        int attackFlag = 0;
        // Kept only when the line is empty; once a row is parsed, field 33 replaces it, with null
        // turned into an empty string.
        String matchNote = "0:0";
        String homeTeamFlag = null;
        String awayTeamFlag = null;
        int homeRedCard = 0;
        int awayRedCard = 0;
        String bracket = null;
        String lineupId = null;
        int isHot = 0;
        MatchScheduleTodayPeriodBean periodBean = null;
        MatchOdsBean oddsBean = null;
        MatchScheduleTodayStatsResponseItemBean statsResponseBean = null;
        int matchActualDuration = 0;
        int totalScore = 0;
        int curPeriodLastUpdateTime = 0;
        int periodLastUpdateTime = 0;
        String currentPeriod = null;
        String lastUpdateRemark = "";
        String matchNote2 = "";
        String matchWeek = "";
        String matchNote3 = "";
        long updateTimestamp = 0L;
        int adUrlFlag = 0;

        if (!TextUtils.isEmpty(line)) {
            String[] parts = ParserUtil.split(line, "\\^");
            if (parts != null && parts.length > 0) {
                // orEmpty is applied only to leagueId, homeLogo, homeTeamName and matchNote; the
                // other string fields keep whatever the array holds, including null.
                leagueId = orEmpty(parts[1]);
                leagueName = parts[2];
                leagueShortName = parts[3];
                matchStatusId = ParserUtil.parseInt(parts[5]);
                sportType = ParserUtil.parseInt(parts[8]);
                matchId = ParserUtil.parseInt(parts[9]);
                matchTime = ParserUtil.parseLong(parts[10]);
                // Field 11 is used only to decide which side each entry in field 66 belongs to.
                String multiSportId = parts[11];
                homeLogo = orEmpty(parts[12]);
                awayLogo = parts[13];
                homeTeamName = orEmpty(parts[15]);
                awayTeamId = parts[16];
                homeOasisScore = ParserUtil.parseInt(parts[19]);
                awayOasisScore = ParserUtil.parseInt(parts[20]);
                homeHalfScore = ParserUtil.parseInt(parts[23]);
                awayHalfScore = ParserUtil.parseInt(parts[24]);
                homeCornerKick = ParserUtil.parseInt(parts[25]);
                awayCornerKick = ParserUtil.parseInt(parts[26]);
                homeYellowCard = ParserUtil.parseInt(parts[27]);
                awayYellowCard = ParserUtil.parseInt(parts[28]);
                statusFlag = ParserUtil.parseInt(parts[29]);
                lastUpdateTime = ParserUtil.parseLong(parts[30]);
                attackFlag = ParserUtil.parseInt(parts[32]);
                matchNote = orEmpty(parts[33]);
                homeTeamFlag = parts[34];
                awayTeamFlag = parts[35];
                homeRedCard = ParserUtil.parseInt(parts[36]);
                awayRedCard = ParserUtil.parseInt(parts[37]);
                // From field 38 on, each field is read only if the row is long enough, so shorter
                // rows still parse and a missing field leaves its default.
                bracket = parts.length > 38 ? parts[38] : null;
                lineupId = parts.length > 39 ? parts[39] : null;
                isHot = parts.length > 40 ? ParserUtil.parseInt(parts[40]) : 0;
                String statListStr = parts.length > 41 ? parts[41] : null;
                if (!TextUtils.isEmpty(statListStr)) {
                    // Period scores are parsed only for a non-empty field 41; parsePeriod then
                    // uses sportType to decide which slices to read.
                    periodBean = parsePeriod(sportType, statListStr);
                } else {
                    periodBean = null;
                }
                String oddsListStr = parts.length > 42? parts[42] : null;
                if (!TextUtils.isEmpty(oddsListStr)) {
                    oddsBean = parseOdds(oddsListStr);
                }else {
                    oddsBean = null;
                }
                String statsListStr = parts.length > 43? parts[43] : null;
                // Stats are parsed only when sportType is 1, even if field 43 is present for
                // another sport.
                if (sportType == 1 && !TextUtils.isEmpty(statsListStr)){
                    statsResponseBean = parseStats(statsListStr);
                } else {
                    statsResponseBean = null;
                }
                matchActualDuration = parts.length > 44 ? ParserUtil.parseInt(parts[44]) : 0;
                totalScore = parts.length > 45 ? ParserUtil.parseInt(parts[45]) : 0;
                curPeriodLastUpdateTime = parts.length > 46 ? ParserUtil.parseInt(parts[46]) : 0;
                periodLastUpdateTime = parts.length > 47 ? ParserUtil.parseInt(parts[47]) : 0;
                currentPeriod = parts.length > 48 ? parts[48] : null;
                statsGroupId = parts.length > 49 ? parts[49] : "";

                lastUpdateRemark = parts.length > 50 ? parts[50] : "";
                matchNote2 = parts.length > 51 ? parts[51] : "";
                matchWeek = parts.length > 52 ? parts[52] : "";
                matchNote3 = parts.length > 53 ? parts[53] : "";

                // Fields 54 to 62 go straight into incrementBean. A field absent from a short row
                // leaves that member at whatever value MatchScheduleIncrementBean starts with.
                if (parts.length > 54) {
                    incrementBean.isMiddleMatch = ParserUtil.parseInt(parts[54]);
                }
                if (parts.length > 55) {
                    incrementBean.ballArenaName = parts[55];
                }
                if (parts.length > 56) {
                    incrementBean.roundCountChineseName = parts[56];
                }
                if (parts.length > 57) {
                    incrementBean.roundCountTypeChineseName = parts[57];
                }
                if (parts.length > 58) {
                    incrementBean.upBoutHostName = parts[58];
                }
                if (parts.length > 59) {
                    incrementBean.upBoutAwayName = parts[59];
                }
                if (parts.length > 60) {
                    incrementBean.upBoutHostTeamGetScore = parts[60];
                }
                if (parts.length > 61) {
                    incrementBean.upBoutAwayTeamGetScore = parts[61];
                }
                if (parts.length > 62) {
                    incrementBean.boutNum = ParserUtil.parseInt(parts[62]);
                }
                if (parts.length > 63) {
                    updateTimestamp = ParserUtil.parseInt(parts[63]);
                }
                if (parts.length > 64) {
                    ParserUtil.parseInt(parts[64]);
                }
                if (parts.length > 65) {
                    // Each comma-separated entry needs at least five pipe-separated parts: side,
                    // two integers, a text and another integer, with an injury time as the seventh
                    // part when present. A shorter entry throws and loses the whole row. Part 5 is
                    // never read. The entry's position in the list is passed as the last
                    // constructor argument, and sides other than 1 and 2 are dropped.
                    String statusList1 = parts[65];
                    // entries "side|...": side 1 is the home team, side 2 the away team
                    if (!TextUtils.isEmpty(statusList1.trim())) {
                        String[] statusString = statusList1.split(",");
                        int len = statusString.length;
                        for (int index = 0; index < len; index++) {
                            String[] status = statusString[index].split("\\|");
                            int statusTypeValue = ParserUtil.parseInt(status[0]);
                            MatchStatus matchStatus = new MatchStatus(statusTypeValue,
                                    ParserUtil.parseInt(status[1]),
                                    ParserUtil.parseInt(status[2]),
                                    status[3],
                                    ParserUtil.parseInt(status[4]),
                                    String.valueOf(index)
                            );
                            if (status.length > 6) {
                                matchStatus.setInjuryTime(status[6]);
                            }
                            if (statusTypeValue == 1) {
                                // Keyed by getTypeValue, so when two entries on one side share a
                                // type value, only the later one is kept.
                                homeStatusList.put(matchStatus.getTypeValue(), matchStatus);
                            } else if (statusTypeValue == 2) {
                                awayStatusList.put(matchStatus.getTypeValue(), matchStatus);
                            }
                        }
                    }
                }
                if (parts.length > 66) {
                    // Entries here need at least four parts: an id compared with field 11, a text,
                    // an integer and a value passed as the last constructor argument. The second
                    // and fifth constructor arguments are fixed at 0 and -1.
                    String statusList2 = parts[66];
                    // entries whose first field matches field 11 belong to the home team
                    if (!TextUtils.isEmpty(statusList2.trim())) {
                        String[] statusString = statusList2.split(",");
                        int len = statusString.length;
                        for (int index = 0; index < len; index++) {
                            String[] status = statusString[index].split("\\|");
                            int statusTypeValue = TextUtils.equals(multiSportId, status[0]) ? 1 : 0;
                            MatchStatus matchStatus = new MatchStatus(statusTypeValue,
                                    0,
                                    ParserUtil.parseInt(status[2]),
                                    status[1],
                                    -1,
                                    status[3]
                            );
                            // Unlike field 65, no entry is dropped here: anything that does not
                            // match field 11 goes to the away map.
                            if (statusTypeValue == 1) {
                                // Keys come from getTypeId rather than getTypeValue. Entries from
                                // both lists share one map per side, so an entry from this list
                                // replaces an earlier one whenever their keys are equal.
                                homeStatusList.put(String.valueOf(matchStatus.getTypeId()), matchStatus);
                            } else {
                                awayStatusList.put(String.valueOf(matchStatus.getTypeId()), matchStatus);
                            }
                        }
                    }
                }
            }

            if (parts.length > 67){
                // Sits outside the block above, so field 67 is read for any row with more than 67
                // fields.
                adUrlFlag = ParserUtil.parseInt(parts[67]);
            }
        }

        // Copies matchId into incrementBean, which otherwise holds only fields 54 to 62.
        incrementBean.matchId = matchId;
        // The constructor is positional. The literal zeros, empty strings, nulls and false values
        // fill slots this row format does not carry, so adding a field means matching its position
        // in MatchScheduleListItemBean's constructor.
        MatchScheduleListItemBean matchScheduleListItemBean = new MatchScheduleListItemBean(
                0,
                sportType,
                leagueId,
                statsGroupId,
                leagueName,
                matchId,
                matchTime,
                0,
                homeLogo,
                lastUpdateRemark,
                awayLogo,
                0,
                homeTeamName,
                matchNote2,
                awayTeamId,
                homeOasisScore,
                awayOasisScore,
                homeHalfScore,
                awayHalfScore,
                0,
                homeCornerKick,
                awayCornerKick,
                homeYellowCard,
                awayYellowCard,
                statusFlag,
                null,
                lastUpdateTime,
                leagueShortName,
                "",
                "",
                "",
                0L,
                0L,
                homeRedCard,
                awayRedCard,
                0,
                matchNote,
                homeTeamFlag,
                awayTeamFlag,
                0,
                0,
                attackFlag,
                0,
                "",
                0,
                0,
                bracket,
                lineupId,
                false,
                false,
                0.0F,
                0,
                periodBean,
                statsResponseBean,
                oddsBean,
                matchActualDuration,
                totalScore,
                curPeriodLastUpdateTime,
                periodLastUpdateTime,
                currentPeriod,
                matchStatusId,
                matchWeek,
                matchNote3,
                incrementBean,
                adUrlFlag
        );
        // isHot, both status maps and updateTimestamp are not passed to the constructor and are
        // set here instead.
        matchScheduleListItemBean.setIsHot(isHot);
        matchScheduleListItemBean.setAwayStatus(awayStatusList);
        matchScheduleListItemBean.setHostStatus(homeStatusList);
        matchScheduleListItemBean.updateTimestamp = updateTimestamp;

        // Changes shared state. For a football row (sportType 1) marked hot whose bean reports
        // isPlaying, the match id is stored with value 1 in FootballDataManager's sparse int
        // cache. This class never removes entries, so a match that stops playing keeps its earlier
        // entry.
        if (matchScheduleListItemBean.sportType == 1) {
            if (matchScheduleListItemBean.getIsHot() == 1) {
                if (matchScheduleListItemBean.isPlaying()) {
                    FootballDataManager.getInstance().getSparseIntCache()
                            .put(matchScheduleListItemBean.matchId, isHot);
                }
            }
        }
        return matchScheduleListItemBean;
    }

    /**
     * Every item goes into the slot picked by its typeId: 1, 2, 3, 121, 128, 122, 9 or 130. Items
     * with any other typeId, and empty items for which parseOddsItem returns null, are dropped. A
     * later item with the same typeId replaces an earlier one. The returned bean is never null,
     * and slots with no item stay null.
     */
    private MatchOdsBean parseOdds(String s) {
        MatchOdsItemBean betRadar = null;
        MatchOdsItemBean matchBigData = null;
        MatchOdsItemBean chessInfo = null;
        MatchOdsItemBean bank236977 = null;
        MatchOdsItemBean bank128 = null;
        MatchOdsItemBean bank122 = null;
        MatchOdsItemBean bank9 = null;
        MatchOdsItemBean liveSwf = null;
        if (!TextUtils.isEmpty(s)) {
            String[] odds = ParserUtil.split(s, ",");
            if (odds != null && odds.length > 0) {
                for (String odd : odds) {
                    MatchOdsItemBean bigData = parseOddsItem(odd);
                    if (bigData != null) {
                        switch (bigData.typeId) {
                            case 1:
                                betRadar = bigData;
                                break;
                            case 2:
                                matchBigData = bigData;
                                break;
                            case 3:
                                chessInfo = bigData;
                                break;
                            case 121:
                                bank236977 = bigData;
                                break;
                            case 128:
                                bank128 = bigData;
                                break;
                            case 122:
                                bank122 = bigData;
                                break;
                            case 9:
                                bank9 = bigData;
                                break;
                            case 130:
                                liveSwf = bigData;
                                break;
                        }
                    }
                }
            }
        }
        return new MatchOdsBean(
                betRadar,
                matchBigData,
                chessInfo,
                bank236977,
                bank128,
                bank122,
                bank9,
                liveSwf
        );
    }

    /**
     * Reads pipe-separated fields 1 to 13 without length checks, so fewer than 14 fields throws,
     * and because parseOdds does not catch, the whole match row is lost. Field 14 is optional and
     * becomes an empty string, and field 0 is not read. The two field groups are reordered for the
     * constructor: fields 6 to 9 are passed as 8, 6, 9, 7, and fields 10 to 14 as 12, 13, 10, 11,
     * 14.
     */
    private MatchOdsItemBean parseOddsItem(String oddsStr) {
        MatchOdsItemBean odds = null;
        if (!TextUtils.isEmpty(oddsStr)) {
            String[] bigData = ParserUtil.split(oddsStr, "\\|");
            if (bigData != null && bigData.length > 0) {
                String bank = bigData[1];
                String bankShort = bigData[2];
                // Fields 3 and 4 are parsed as floats and passed in reverse order: macaoId before
                // openTypeId, and bankId after it.
                float bankId = ParserUtil.parseFloat(bigData[3]);
                float macaoId = ParserUtil.parseFloat(bigData[4]);
                int openTypeId = ParserUtil.parseInt(bigData[5]);
                String[] chuPanData = new String[]{
                        bigData[6], bigData[7], bigData[8], bigData[9]
                };
                String[] jinPanData = new String[]{
                        bigData[10], bigData[11], bigData[12], bigData[13], bigData.length > 14 ? bigData[14] : ""
                };

                odds = new MatchOdsItemBean(
                        bank,
                        bankShort,
                        chuPanData[2],
                        chuPanData[0],
                        chuPanData[3],
                        chuPanData[1],
                        macaoId,
                        openTypeId,
                        bankId,
                        jinPanData[2],
                        jinPanData[3],
                        jinPanData[0],
                        jinPanData[1],
                        jinPanData[4]
                );
            }
        }
        return odds;
    }

    /**
     * Reads pipe-separated fields 1 to 6 as integers and ignores field 0. An empty input still
     * returns a bean with all six values 0. The constructor takes the values rotated after a
     * leading 0: fields 3 to 6 first, then fields 1 and 2. For "x|7|8|1|2|3|4" the arguments are
     * 0, 1, 2, 3, 4, 7, 8.
     */
    private MatchScheduleTodayStatsResponseItemBean parseStats(String s) {
        MatchScheduleTodayStatsResponseItemBean result = null;
        int v1 = 0;
        int v2 = 0;
        int v3 = 0;
        int v4 = 0;
        int v5 = 0;
        int v6 = 0;
        if (!TextUtils.isEmpty(s)) {
            String[] items = ParserUtil.split(s, "\\|");
            if (items != null && items.length > 0) {
                v1 = ParserUtil.parseInt(items[1]);
                v2 = ParserUtil.parseInt(items[2]);
                v3 = ParserUtil.parseInt(items[3]);
                v4 = ParserUtil.parseInt(items[4]);
                v5 = ParserUtil.parseInt(items[5]);
                v6 = ParserUtil.parseInt(items[6]);
            }
        }
        result = new MatchScheduleTodayStatsResponseItemBean(
                0, v3, v4, v5, v6,v1, v2);
        return result;
    }

    /**
     * Returns null for an empty slice. Otherwise fields 1 and 2 become the last two constructor
     * arguments, after two zeros and an empty string, and field 0 is ignored. A slice with fewer
     * than three fields throws, and parsePeriod catches it.
     */
    private MatchScheduleTodayPeriodItemBean parsePeriodItem(String s) {
        MatchScheduleTodayPeriodItemBean result = null;
        if (!TextUtils.isEmpty(s)) {
            String[] items = ParserUtil.split(s, "\\|");
            if (items != null && items.length > 0) {
                int items1 = ParserUtil.parseInt(items[1]);
                int items2 = ParserUtil.parseInt(items[2]);
                result = new MatchScheduleTodayPeriodItemBean(
                        0,
                        0,
                        "",
                        items1,
                        items2
                );
            }
        }
        return result;
    }

    /**
     * Uses the same layout as parsePeriodItem but keeps only fields 1 and 2, and returns null for
     * an empty slice.
     */
    private MatchScheduleTodayPeriodItemScoreBean parsePeriodScore(String s) {
        MatchScheduleTodayPeriodItemScoreBean result = null;
        if (!TextUtils.isEmpty(s)) {
            String[] items = ParserUtil.split(s, "\\|");
            if (items != null && items.length > 0) {
                int items1 = ParserUtil.parseInt(items[1]);
                int items2 = ParserUtil.parseInt(items[2]);
                result = new MatchScheduleTodayPeriodItemScoreBean(items1, items2);
            }
        }
        return result;
    }

    /**
     * Sports 1, 2 and 3 read slices 0 to 6, and sport 5 also reads slices 7 to 9 as three extra
     * periods. For either, slice 15 is read only when present. Any other sport gets a bean whose
     * members are all null. The bean is built in reverse order, fourth period first, and its tenth
     * argument is always null.
     */
    private MatchScheduleTodayPeriodBean parsePeriod(int sportType, String s) {
        MatchScheduleTodayPeriodItemBean firstPeriod = null;
        MatchScheduleTodayPeriodItemBean secondPeriod = null;
        MatchScheduleTodayPeriodItemBean thirdPeriod = null;
        MatchScheduleTodayPeriodItemBean fourthPeriod = null;
        MatchScheduleTodayPeriodItemBean extraFirst = null;
        MatchScheduleTodayPeriodItemBean extraSecond = null;
        MatchScheduleTodayPeriodItemBean extraThird = null;

        MatchScheduleTodayPeriodItemScoreBean ot = null;
        MatchScheduleTodayPeriodItemScoreBean ots = null;
        MatchScheduleTodayPeriodItemScoreBean ps = null;
        MatchScheduleTodayPeriodItemScoreBean extraScore = null;

        // fields parsed before a failure are kept, the rest stay null
        try {
            if (!TextUtils.isEmpty(s)) {
                if (sportType == 1 || sportType == 2 || sportType == 3) {
                    // For a sport 1 string with only five slices, slices 0 to 4 are parsed,
                    // slices[5] throws, and ots, ps and extraScore stay null.
                    String[] slices = ParserUtil.split(s, ",");
                    if (slices != null && slices.length > 0) {
                        firstPeriod = parsePeriodItem(slices[0]);
                        secondPeriod = parsePeriodItem(slices[1]);
                        thirdPeriod = parsePeriodItem(slices[2]);
                        fourthPeriod = parsePeriodItem(slices[3]);
                        ot = parsePeriodScore(slices[4]);
                        ots = parsePeriodScore(slices[5]);
                        ps = parsePeriodScore(slices[6]);
                        extraScore = slices.length > 15 ? parsePeriodScore(slices[15]) : null;
                    }
                } else if (sportType == 5) {
                    String[] slices = ParserUtil.split(s, ",");
                    if (slices != null && slices.length > 0) {
                        firstPeriod = parsePeriodItem(slices[0]);
                        secondPeriod = parsePeriodItem(slices[1]);
                        thirdPeriod = parsePeriodItem(slices[2]);
                        fourthPeriod = parsePeriodItem(slices[3]);
                        ot = parsePeriodScore(slices[4]);
                        ots = parsePeriodScore(slices[5]);
                        ps = parsePeriodScore(slices[6]);
                        extraFirst = parsePeriodItem(slices[7]);
                        extraSecond = parsePeriodItem(slices[8]);
                        extraThird = parsePeriodItem(slices[9]);
                        extraScore = slices.length > 15 ? parsePeriodScore(slices[15]) : null;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            extraScore = null;
        }

        return new MatchScheduleTodayPeriodBean(
                fourthPeriod,
                thirdPeriod,
                secondPeriod,
                firstPeriod,
                extraFirst,
                extraSecond,
                extraThird,
                ots,
                ps,
                null,
                extraScore,
                ot);
    }

    /**
     * Expects a JSON array whose elements are strings. Every element but the last is a match row,
     * and the last holds caret-separated counts for live, tomorrow, future, completed and,
     * optionally, top. Group membership depends only on a row's position compared with cumulative
     * bounds built from those counts.
     */
    private MatchScheduleTodayResponse parseResponse(String response) throws JSONException {
        MathScheduleTodayResponseItem live, tomorrow, future, completed, top;
        live = tomorrow = future = completed = top = null;
        ArrayList<Integer> matchIds = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(response);

        // An empty array skips everything and yields a response whose four groups are null and
        // whose id list is empty.
        if (jsonArray.length() > 0) {
            // the last row holds the group sizes
            int countsIndex = jsonArray.length() - 1;
            String countString = jsonArray.getString(countsIndex);
            String[] counts = ParserUtil.split(countString, "\\^");

            // The first four counts are read without a length check, so a count row with fewer
            // than four parts throws out of this method and parse returns null.
            live = newResponseItem(ParserUtil.parseInt(counts[0]));
            tomorrow = newResponseItem(ParserUtil.parseInt(counts[1]));
            future = newResponseItem(ParserUtil.parseInt(counts[2]));
            completed = newResponseItem(ParserUtil.parseInt(counts[3]));

            if (counts.length > 4) {
                top = newResponseItem(ParserUtil.parseInt(counts[4]));
            }

            // For counts "2^1^0^3^1" the bounds are 2, 3, 3 and 6. Rows 0 and 1 go to live, row 2
            // to tomorrow, none to future, rows 3 to 5 to completed, and row 6 to top.
            int endLive = live.getCount();
            int endTomorrow = endLive + tomorrow.getCount();
            int endFuture = endTomorrow + future.getCount();
            int endCompleted = endFuture + completed.getCount();

            if (countsIndex > 0) {
                String tempStr = "";
                for (int index = 0; index < countsIndex; ++index) {
                    // Each row has its own try, so a malformed row is logged with its text and
                    // skipped. A skipped row still occupies its index, so later rows stay in the
                    // group the counts assign them.
                    try {
                        tempStr = jsonArray.getString(index);
                        MatchScheduleListItemBean match = parseMatch(tempStr);

                        if (match != null) {
                            if (index < endLive) {
                                live.getMatches().add(match);
                            } else if (index < endTomorrow) {
                                tomorrow.getMatches().add(match);
                            } else if (index < endFuture) {
                                future.getMatches().add(match);
                            } else if (index < endCompleted) {
                                completed.getMatches().add(match);
                            } else if (top != null) {
                                // rows past the regular groups are pinned; they are prepended to live below
                                match.setTop(true);
                                top.getMatches().add(match);
                            }
                            // Every parsed row's id is recorded, including rows past endCompleted
                            // that join no group because the count row has no fifth part.
                            matchIds.add(match.matchId);
                        }
                    } catch (Exception e) {
                        Logan.errorWithDetail("StringStreamParser", "tempStr=" + tempStr, Log.getStackTraceString(e));
                    }
                }
            }
        }

        // Top matches go ahead of the first live row in their row order. The top group is not
        // passed to the response itself, so live is the only way they reach it.
        if (top != null && !top.getMatches().isEmpty()) {
            live.getMatches().addAll(0, top.getMatches());
        }


        // The first constructor argument is always null here. matchIds is not passed to the
        // constructor and is assigned afterwards.
        MatchScheduleTodayResponse result = new MatchScheduleTodayResponse(
                null,
                live,
                tomorrow,
                future,
                completed);
        result.matchIds = matchIds;
        return result;
    }

    /**
     * Public, so a caller can drop the stream without parsing; parse also calls it on every run.
     */
    public void reset() {
        stream = null;
    }

    /**
     * parseMatch uses it to turn null fields into empty strings; any non-null input, including an
     * empty one, is returned unchanged.
     */
    public String orEmpty(String str) {
        return str == null ? "" : str;
    }
}
