/*
 * Holds one match row and exposes it through getters, most of which put a placeholder in place of
 * a missing value so views can bind results without null checks. The placeholder depends on the
 * getter: most strings fall back to "", Asian odds, time interval and corner counts fall back to
 * "-", and half scores fall back to "0". The normal scores, match id, Len3 names and rate detail
 * are returned raw and may be null. RateDetail groups three WfBean entries read from the JSON keys
 * "1", "2" and "3", and WfBean formats its own odds values. The Len4 name getters write into the
 * Len3 fields, so calling one changes what the matching Len3 getter returns afterwards.
 */
package com.bm.live2.baselib.api.entity;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so every field type it holds, including RateDetail and WfBean, must be
 * serializable too, or serializing an instance fails.
 */
public class MatchTeamInfo implements Serializable {

    private String leagueName;
    private String hostTeamHalfScore;
    private String rate;
    /**
     * A primitive int, so a result that was never supplied reads as 0 rather than null.
     */
    private int result;
    private String hostTeamName;
    private String guestTeamNameLen3;
    private String guestTeamId;
    private String guestTeamLogo;
    private String guestTeamNormalScore;
    private String guestTeamName;
    private String seasonId;
    private String leagueId;
    private String matchId;
    private String round;
    private String hostTeamNormalScore;
    private String hostTeamNameLen3;
    private String hostTeamId;
    private String hostTeamLogo;
    private String guestTeamHalfScore;
    private String matchTime;
    private boolean backToBack;
    private String timeInterval;
    private boolean overTime;
    private String guestTeamScore;
    private String hostTeamScore;
    /**
     * Never defaulted: getRateDetail returns null when no detail was supplied, so callers check it
     * before reading the rate types.
     */
    private RateDetail rateDetail;
    private String dxRate;
    /**
     * The corner counts are boxed so that "no data" (null) stays distinct from a real 0. The Str
     * getters turn null into "-".
     */
    private Integer hostCorner;
    private Integer guestCorner;
    private String asiaRate;
    private String asiaRateStr;
    private String asiaResult;
    private String dxResult;
    private String corners;

    /**
     * 亚赔
     *
     * @return
     */
    public String getAsiaRate() {
        // Only null becomes "-". An empty string passes through unchanged, unlike getCorners,
        // which maps both null and "" to "-".
        return asiaRate == null ? "-" : asiaRate;
    }

    public String getAsiaRateStr() {
        return asiaRateStr == null ? "-" : asiaRateStr;
    }

    public String getAsiaResult() {
        // The rule for a missing value is left to DefaultV.orDefault, the same helper the WfBean
        // getters use, so the placeholder for this field is decided there and not here.
        return DefaultV.orDefault(asiaResult);
    }

    public String getCorners() {
        // Both null and the empty string yield "-".
        return corners != null && !TextUtils.isEmpty(corners) ? corners : "-";
    }

    /**
     * 大小球
     *
     * @return
     */
    public String getDxRate() {
        // Unlike getAsiaRate, a missing value here becomes "" rather than "-", so the cell shows
        // blank instead of a dash.
        return dxRate == null ? "" : dxRate;
    }

    public String getDxResult() {
        return DefaultV.orDefault(dxResult);
    }

    /**
     * 客队角球
     *
     * @return
     */
    public Integer getGuestCorner() {
        return guestCorner;
    }

    public String getGuestCornerStr() {
        // Example: a null count gives "-", and 7 gives "7".
        return guestCorner == null ? "-" : String.valueOf(guestCorner);
    }

    /**
     * 半场比分
     *
     * @return
     */
    public String getGuestTeamHalfScore() {
        // Null or "" becomes "0", so a match without half-time data shows 0 rather than a blank.
        return guestTeamHalfScore != null && !TextUtils.isEmpty(guestTeamHalfScore) ? guestTeamHalfScore : "0";
    }

    public String getGuestTeamId() {
        return guestTeamId == null ? "" : guestTeamId;
    }


    public String getGuestTeamLogo() {
        return guestTeamLogo == null ? "" : guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName == null ? "" : guestTeamName;
    }

    public String getGuestTeamNameLen3() {
        // Returns the raw field, which is null until it is set or until getGuestTeamNameLen4 fills
        // it.
        return guestTeamNameLen3;
    }

    public String getGuestTeamNameLen4() {
        // Lazily derives a short name. When the Len3 field is null or empty, it stores
        // SubStringUtil.truncate(getGuestTeamName(), 4) in that field. Later calls, and
        // getGuestTeamNameLen3, then see this cached value. getGuestTeamName never returns null,
        // so truncate always receives a string.
        try {
            if (TextUtils.isEmpty(guestTeamNameLen3)) {
                guestTeamNameLen3 = SubStringUtil.truncate(getGuestTeamName(), 4);
            }
        } catch (Exception e) {
            // If truncation throws any exception, the full name is returned and nothing is cached,
            // so the next call tries again.
            return getGuestTeamName();
        }
        // 如果没有长度为3的简称,取长度为4的简称
        return guestTeamNameLen3;
    }

    /**
     * 全场比分
     * @return
     */
    public String getGuestTeamNormalScore() {
        // Returns the raw field, which may be null, unlike getGuestTeamScore, which maps null to
        // "".
        return guestTeamNormalScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore == null ? "" : guestTeamScore;
    }

    /**
     * 主队角球
     *
     * @return
     */
    public Integer getHostCorner() {
        return hostCorner;
    }

    public String getHostCornerStr() {
        return hostCorner == null ? "-" : String.valueOf(hostCorner);
    }

    public String getHostTeamHalfScore() {
        return hostTeamHalfScore != null && !TextUtils.isEmpty(hostTeamHalfScore) ? hostTeamHalfScore : "0";
    }

    public String getHostTeamId() {
        return hostTeamId == null ? "" : hostTeamId;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo == null ? "" : hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName == null ? "" : hostTeamName;
    }

    /**
     * Returns the raw field, which stays null until it is set or until getHostTeamNameLen4 writes
     * the truncated name into it.
     */
    public String getHostTeamNameLen3() {
        return hostTeamNameLen3;
    }

    public String getHostTeamNameLen4() {
        try {
            // Same lazy fill as the guest version: an empty hostTeamNameLen3 is replaced by the
            // host name truncated with a limit of 4, and the result stays cached in the field.
            if (TextUtils.isEmpty(hostTeamNameLen3)) {
                hostTeamNameLen3 = SubStringUtil.truncate(getHostTeamName(), 4);
            }
        } catch (Exception e) {
            // A failed truncation returns the full host name and leaves the field empty, so the
            // next call retries.
            return getHostTeamName();
        }
        // 如果没有长度为3的简称,取长度为4的简称
        return hostTeamNameLen3;
    }
    /**
     * 全场比分
     * @return
     */
    public String getHostTeamNormalScore() {
        // Returns the raw field, which may be null.
        return hostTeamNormalScore;
    }

    public String getHostTeamScore() {
        return hostTeamScore == null ? "" : hostTeamScore;
    }

    public String getLeagueId() {
        return leagueId == null ? "" : leagueId;
    }

    public String getLeagueName() {
        return leagueName == null ? "" : leagueName;
    }

    public String getMatchId() {
        // Returned raw and may be null, unlike leagueId and seasonId, which default to "".
        return matchId;
    }

    public String getMatchTime() {
        return matchTime == null ? "" : matchTime;
    }

    /**
     * 胜率
     *
     * @return
     */
    public String getRate() {
        return rate == null ? "" : rate;
    }

    public RateDetail getRateDetail() {
        return rateDetail;
    }

    public int getResult() {
        return result;
    }

    public String getRound() {
        return round == null ? "" : round;
    }

    public String getSeasonId() {
        return seasonId == null ? "" : seasonId;
    }

    public String getTimeInterval() {
        // A missing interval shows as "-", the same as the Asian odds getters.
        return timeInterval == null ? "-" : timeInterval;
    }

    public boolean isBackToBack() {
        return backToBack;
    }

    public boolean isOverTime() {
        return overTime;
    }

    public void setAsiaRate(String asiaRate) {
        this.asiaRate = asiaRate;
    }

    public void setAsiaRateStr(String asiaRateStr) {
        this.asiaRateStr = asiaRateStr;
    }

    public void setAsiaResult(String asiaResult) {
        this.asiaResult = asiaResult;
    }

    public void setBackToBack(boolean backToBack) {
        this.backToBack = backToBack;
    }

    public void setCorners(String corners) {
        this.corners = corners;
    }

    public void setDxRate(String dxRate) {
        this.dxRate = dxRate;
    }

    public void setDxResult(String dxResult) {
        this.dxResult = dxResult;
    }

    public void setGuestCorner(Integer guestCorner) {
        this.guestCorner = guestCorner;
    }

    public void setGuestTeamHalfScore(String guestTeamHalfScore) {
        this.guestTeamHalfScore = guestTeamHalfScore;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    /**
     * Setting this field to null or "" makes the next getGuestTeamNameLen4 call derive and cache a
     * truncated name again.
     */
    public void setGuestTeamNameLen3(String guestTeamNameLen3) {
        this.guestTeamNameLen3 = guestTeamNameLen3;
    }

    public void setGuestTeamNormalScore(String guestTeamNormalScore) {
        this.guestTeamNormalScore = guestTeamNormalScore;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostCorner(Integer hostCorner) {
        this.hostCorner = hostCorner;
    }

    public void setHostTeamHalfScore(String hostTeamHalfScore) {
        this.hostTeamHalfScore = hostTeamHalfScore;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    /**
     * Clearing this field makes getHostTeamNameLen4 derive the short name again on its next call.
     */
    public void setHostTeamNameLen3(String hostTeamNameLen3) {
        this.hostTeamNameLen3 = hostTeamNameLen3;
    }

    public void setHostTeamNormalScore(String hostTeamNormalScore) {
        this.hostTeamNormalScore = hostTeamNormalScore;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOverTime(boolean overTime) {
        this.overTime = overTime;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRateDetail(RateDetail rateDetail) {
        this.rateDetail = rateDetail;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public class RateDetail implements Serializable {

        @SerializedName("1")
        private WfBean rateType1;
        @SerializedName("2")
        private WfBean rateType2;
        @SerializedName("3")
        private WfBean rateType3;


        public WfBean getRateType1() {
            return rateType1;
        }

        public WfBean getRateType2() {
            return rateType2;
        }

        public WfBean getRateType3() {
            return rateType3;
        }

        public void setRateType1(WfBean rateType1) {
            this.rateType1 = rateType1;
        }

        public void setRateType2(WfBean rateType2) {
            this.rateType2 = rateType2;
        }

        public void setRateType3(WfBean rateType3) {
            this.rateType3 = rateType3;
        }

        /** Rate of type "1" under the JSON key's own name (the analysis screens read it so). */
        public WfBean get_$1() {
            return rateType1;
        }

        /**
         * This getter and get_$3 below mirror getRateType2 and getRateType3. Each pair reads the
         * same field, so a value set through one setter is seen by both getters.
         */
        public WfBean get_$2() {
            return rateType2;
        }

        public WfBean get_$3() {
            return rateType3;
        }
    }

    /**
     * A static nested class, so it can be built without a MatchTeamInfo. It holds one odds entry.
     * Its string getters pass through DefaultV.orDefault, except getOvalue0Num, which reformats
     * the number.
     */
    public static class WfBean implements Serializable {

        /**
         * active, matchId and typeId are primitives, so an absent value reads as 0.
         */
        private int active;
        private String highlightValue;
        private int matchId;
        private String ovalue;
        private String ovalue0;
        private String ovalue0Num;
        private String ovalue0Slash;
        private String ovalueNum;
        private String ovalueSlash;
        private int typeId;
        private String value0ForType1;
        private String value0ForType2;
        private String value0ForTypeX;
        private String valueForType1;
        private String valueForType2;
        private String valueForTypeX;

        public int getActive() {
            return active;
        }

        public String getHighlightValue() {
            return DefaultV.orDefault(highlightValue);
        }

        public int getMatchId() {
            return matchId;
        }

        public String getOvalue() {
            return DefaultV.orDefault(ovalue);
        }

        public String getOvalue0() {
            return DefaultV.orDefault(ovalue0);
        }

        public String getOvalue0Num() {
            // Parsing and the handling of null or unparsable text are left to
            // StringParser.parseDouble, since this getter does not default the raw field itself.
            double parseDouble = StringParser.parseDouble(ovalue0Num);
            int i = (int) parseDouble;
            // Whole numbers lose their fraction: "3.00" parses to 3.0, casts to 3, and compares
            // equal, so "3" is returned. "1.50" gives 1.5 against 1, so the raw string goes to
            // splitNumber. Values outside the int range saturate in the cast, compare unequal, and
            // also reach splitNumber.
            if (i == parseDouble) {
                return i + "";
            } else {
                return splitNumber(ovalue0Num);
            }

        }

        /**
         * 去掉小数末尾多余的0
         *
         * @param value0Num
         * @return
         */
        private String splitNumber(String value0Num) {
            // Each pass asks SubStringUtil.truncate for one character fewer and recurses while the
            // text is non-empty, ends in '0' and is not exactly "0". The "0" test keeps a lone
            // zero from shrinking to nothing. getOvalue0Num sends only non-integral values here,
            // so an integer such as "10" never reaches this method and is never shortened.
            if (!TextUtils.isEmpty(value0Num) && value0Num.endsWith("0") && !value0Num.equals("0")) {
                return splitNumber(SubStringUtil.truncate(value0Num, value0Num.length() - 1));
            }
            return value0Num;
        }

        public String getOvalue0Slash() {
            return DefaultV.orDefault(ovalue0Slash);
        }

        public String getOvalueNum() {
            return DefaultV.orDefault(ovalueNum);
        }

        public String getOvalueSlash() {
            return DefaultV.orDefault(ovalueSlash);
        }

        public int getTypeId() {
            return typeId;
        }

        public String getValue0ForType1() {
            return DefaultV.orDefault(value0ForType1);
        }

        public String getValue0ForType2() {
            return DefaultV.orDefault(value0ForType2);
        }

        public String getValue0ForTypeX() {
            return DefaultV.orDefault(value0ForTypeX);
        }

        public String getValueForType1() {
            return DefaultV.orDefault(valueForType1);
        }

        public String getValueForType2() {
            return DefaultV.orDefault(valueForType2);
        }

        public String getValueForTypeX() {
            return DefaultV.orDefault(valueForTypeX);
        }

        public void setActive(int active) {
            this.active = active;
        }

        public void setHighlightValue(String highlightValue) {
            this.highlightValue = highlightValue;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public void setOvalue(String ovalue) {
            this.ovalue = ovalue;
        }

        public void setOvalue0(String ovalue0) {
            this.ovalue0 = ovalue0;
        }

        public void setOvalue0Num(String ovalue0Num) {
            this.ovalue0Num = ovalue0Num;
        }

        public void setOvalue0Slash(String ovalue0Slash) {
            this.ovalue0Slash = ovalue0Slash;
        }

        public void setOvalueNum(String ovalueNum) {
            this.ovalueNum = ovalueNum;
        }

        public void setOvalueSlash(String ovalueSlash) {
            this.ovalueSlash = ovalueSlash;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setValue0ForType1(String value0ForType1) {
            this.value0ForType1 = value0ForType1;
        }

        public void setValue0ForType2(String value0ForType2) {
            this.value0ForType2 = value0ForType2;
        }

        public void setValue0ForTypeX(String value0ForTypeX) {
            this.value0ForTypeX = value0ForTypeX;
        }

        public void setValueForType1(String valueForType1) {
            this.valueForType1 = valueForType1;
        }

        public void setValueForType2(String valueForType2) {
            this.valueForType2 = valueForType2;
        }

        public void setValueForTypeX(String valueForTypeX) {
            this.valueForTypeX = valueForTypeX;
        }
    }
}
