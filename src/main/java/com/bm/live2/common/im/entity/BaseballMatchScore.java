/*
 * Gson-mapped baseball score push with up to ten periods, a Normaltime entry and a Current entry,
 * plus the mqttName string and the matchId inherited from PushBean. Unlike BasketballScore it does
 * not reuse the shared schedule beans. Its three nested classes, PeriodBean, CurrentBean and
 * NormaltimeBean, carry the same four fields but stay separate types, so values cannot be assigned
 * across them without copying. Each period key is optional and Gson leaves a missing one null, so
 * callers must null-check every object getter before use.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class BaseballMatchScore extends PushBean {


    /**
     * Fields are declared out of order, but each is bound to JSON only by its key, so Period1
     * through Period10 map whatever their position.
     */
    @SerializedName("Period2")
    private PeriodBean Period2;
    @SerializedName("Period10")
    private PeriodBean Period10;
    @SerializedName("Period9")
    private PeriodBean Period9;
    @SerializedName("Period8")
    private PeriodBean Period8;
    @SerializedName("Period7")
    private PeriodBean Period7;
    @SerializedName("Period6")
    private PeriodBean Period6;
    /**
     * Normaltime uses its own NormaltimeBean rather than PeriodBean, although both hold the same
     * matchId, team1, team2 and typeCode fields.
     */
    @SerializedName("Normaltime")
    private NormaltimeBean Normaltime;
    @SerializedName("Period5")
    private PeriodBean Period5;

    @SerializedName("Current")
    private CurrentBean Current;


    /**
     * mqttName is a plain string taken from the payload; nothing in this class reads or checks it.
     */
    @SerializedName("mqttName")
    private String mqttName;
    @SerializedName("Period4")
    private PeriodBean Period4;
    @SerializedName("Period3")
    private PeriodBean Period3;
    @SerializedName("Period1")
    private PeriodBean Period1;

    public PeriodBean getPeriod2() {
        return Period2;
    }

    public void setPeriod2(PeriodBean Period2) {
        this.Period2 = Period2;
    }

    public PeriodBean getPeriod10() {
        return Period10;
    }

    public void setPeriod10(PeriodBean Period10) {
        this.Period10 = Period10;
    }

    public PeriodBean getPeriod9() {
        return Period9;
    }

    public void setPeriod9(PeriodBean Period9) {
        this.Period9 = Period9;
    }

    public PeriodBean getPeriod8() {
        return Period8;
    }

    public void setPeriod8(PeriodBean Period8) {
        this.Period8 = Period8;
    }

    public PeriodBean getPeriod7() {
        return Period7;
    }

    public void setPeriod7(PeriodBean Period7) {
        this.Period7 = Period7;
    }

    public PeriodBean getPeriod6() {
        return Period6;
    }

    public void setPeriod6(PeriodBean Period6) {
        this.Period6 = Period6;
    }

    public NormaltimeBean getNormaltime() {
        return Normaltime;
    }

    public void setNormaltime(NormaltimeBean Normaltime) {
        this.Normaltime = Normaltime;
    }

    public PeriodBean getPeriod5() {
        return Period5;
    }

    public void setPeriod5(PeriodBean Period5) {
        this.Period5 = Period5;
    }

    /**
     * The override only reads the matchId field inherited from PushBean. The outer id and each
     * nested bean's own matchId are read and set independently and need not agree.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    /**
     * Writes straight to the inherited field; it does not touch the matchId inside any nested
     * bean.
     */
    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public CurrentBean getCurrent() {
        return Current;
    }

    public void setCurrent(CurrentBean Current) {
        this.Current = Current;
    }

    public String getMqttName() {
        return mqttName;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    public PeriodBean getPeriod4() {
        return Period4;
    }

    public void setPeriod4(PeriodBean Period4) {
        this.Period4 = Period4;
    }

    public PeriodBean getPeriod3() {
        return Period3;
    }

    public void setPeriod3(PeriodBean Period3) {
        this.Period3 = Period3;
    }

    public PeriodBean getPeriod1() {
        return Period1;
    }

    public void setPeriod1(PeriodBean Period1) {
        this.Period1 = Period1;
    }

    /**
     * One period's figures. team1 and team2 are ints that default to 0 when their key is missing,
     * so a 0 here cannot be told apart from an absent value; typeCode stays null in that case.
     */
    public static class PeriodBean {

        @SerializedName("matchId")
        private int matchId;
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        @SerializedName("typeCode")
        private String typeCode;

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public int getTeam1() {
            return team1;
        }

        public void setTeam1(int team1) {
            this.team1 = team1;
        }

        public int getTeam2() {
            return team2;
        }

        public void setTeam2(int team2) {
            this.team2 = team2;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }
    }

    /**
     * Same four fields as PeriodBean, kept as a distinct type for the Current key.
     */
    public static class CurrentBean {

        @SerializedName("matchId")
        private int matchId;
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        @SerializedName("typeCode")
        private String typeCode;

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public int getTeam1() {
            return team1;
        }

        public void setTeam1(int team1) {
            this.team1 = team1;
        }

        public int getTeam2() {
            return team2;
        }

        public void setTeam2(int team2) {
            this.team2 = team2;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }
    }

    /**
     * Same four fields again, as a distinct type for the Normaltime key. A change to one nested
     * class must be repeated in the other two for the shapes to stay equal.
     */
    public static class NormaltimeBean {

        @SerializedName("matchId")
        private int matchId;
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        @SerializedName("typeCode")
        private String typeCode;

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public int getTeam1() {
            return team1;
        }

        public void setTeam1(int team1) {
            this.team1 = team1;
        }

        public int getTeam2() {
            return team2;
        }

        public void setTeam2(int team2) {
            this.team2 = team2;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }
    }
}
