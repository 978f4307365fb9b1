/*
 * Holds one match's lineup response as Gson reads it. Each field is bound to the JSON key named in
 * its SerializedName annotation. Every getter hands back the stored value unchanged except one:
 * the match timestamp is kept as text and turned into a long when it is read. Host and guest data
 * mirror each other field for field, covering team, coach, formation record, market value, score,
 * event list and player lineup list. Numeric fields missing from the JSON stay at zero and
 * reference fields stay null, so callers must check strings and lists before use.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.utils.StringParser;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Nothing here links the fields to one another. A host list and a guest list can differ in size or
 * both be null, and no getter checks them against each other.
 */
public class MatchBasketBallLineup {

    @SerializedName("playerName")
    private String playerName;
    /**
     * Both formations are stored as the raw string from the server; nothing in this class parses
     * or validates their format.
     */
    @SerializedName("guestFormation")
    private String guestFormation;
    @SerializedName("hostCoachName")
    private String hostCoachName;
    @SerializedName("guestTeamId")
    private int guestTeamId;
    /**
     * An absent "id" key leaves 0, which looks the same as a real id of zero; the same holds for
     * every int id field below.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("hostFormation")
    private String hostFormation;
    @SerializedName("sportId")
    private int sportId;
    @SerializedName("refereeId")
    private int refereeId;
    /**
     * Read directly as a JSON number into a long, separately from matchTimeTimestamp, which is
     * stored as text and converted only by its getter.
     */
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("winner")
    private int winner;
    /**
     * Stored as text. Gson reads either a JSON number or a quoted string into a String field, and
     * getMatchTimeTimestamp converts the text each time it is called.
     */
    @SerializedName("matchTimeTimestamp")
    private String matchTimeTimestamp;
    /**
     * Scores are strings, not numbers. Any comparison or arithmetic needs parsing first, because
     * as text "10" sorts before "9".
     */
    @SerializedName("hostTeamScore")
    private String hostTeamScore;
    /**
     * For each side the formation history is three separate counts and no total is stored; the
     * total is win + draw + lose, e.g. 5 + 2 + 3 = 10 matches.
     */
    @SerializedName("guestFormationHistoryWinNum")
    private int guestFormationHistoryWinNum;
    @SerializedName("refereeName")
    private String refereeName;
    @SerializedName("hostMarketValue")
    private String hostMarketValue;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("guestCoachId")
    private int guestCoachId;
    @SerializedName("hostTeamId")
    private int hostTeamId;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a number becomes a
     * Double, a string a String, an object a map. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("stadiumId")
    private Object stadiumId;
    @SerializedName("guestFormationHistoryDrawNum")
    private int guestFormationHistoryDrawNum;
    @SerializedName("guestCoachPic")
    private String guestCoachPic;
    @SerializedName("guestFormationHistoryLoseNum")
    private int guestFormationHistoryLoseNum;
    @SerializedName("guestMarketValue")
    private String guestMarketValue;
    @SerializedName("hostCoachPic")
    private String hostCoachPic;
    @SerializedName("hostFormationHistoryWinNum")
    private int hostFormationHistoryWinNum;
    @SerializedName("guestCoachName")
    private String guestCoachName;
    @SerializedName("guestTeamScore")
    private String guestTeamScore;
    @SerializedName("stadiumName")
    private String stadiumName;
    @SerializedName("hostCoachId")
    private int hostCoachId;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    /**
     * A String rather than a boolean; its getter returns the raw text, so each caller decides how
     * to read it.
     */
    @SerializedName("hasLineup")
    private String hasLineup;
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    @SerializedName("hostFormationHistoryDrawNum")
    private int hostFormationHistoryDrawNum;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("hostFormationHistoryLoseNum")
    private int hostFormationHistoryLoseNum;
    /**
     * The event and lineup lists stay null when their keys are missing; Gson does not put empty
     * lists in their place.
     */
    @SerializedName("guestEventList")
    private List<MatchLineupEventItem> guestEventList;
    @SerializedName("hostEventList")
    private List<MatchLineupEventItem> hostEventList;
    @SerializedName("guestTeamMatchLineupList")
    private List<MatchLineupItemBean> guestTeamMatchLineupList;
    @SerializedName("hostTeamMatchLineupList")
    private List<MatchLineupItemBean> hostTeamMatchLineupList;


    public int getGuestCoachId() {
        return guestCoachId;
    }

    public String getGuestCoachName() {
        return guestCoachName;
    }

    public String getGuestCoachPic() {
        return guestCoachPic;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes are seen by every
     * other holder of this object; the same goes for the other list getters.
     */
    public List<MatchLineupEventItem> getGuestEventList() {
        return guestEventList;
    }

    public String getGuestFormation() {
        return guestFormation;
    }

    public int getGuestFormationHistoryDrawNum() {
        return guestFormationHistoryDrawNum;
    }

    public int getGuestFormationHistoryLoseNum() {
        return guestFormationHistoryLoseNum;
    }

    public int getGuestFormationHistoryWinNum() {
        return guestFormationHistoryWinNum;
    }

    public String getGuestMarketValue() {
        return guestMarketValue;
    }

    public int getGuestTeamId() {
        return guestTeamId;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public List<MatchLineupItemBean> getGuestTeamMatchLineupList() {
        return guestTeamMatchLineupList;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getHasLineup() {
        return hasLineup;
    }

    public int getHostCoachId() {
        return hostCoachId;
    }

    public String getHostCoachName() {
        return hostCoachName;
    }

    public String getHostCoachPic() {
        return hostCoachPic;
    }

    public List<MatchLineupEventItem> getHostEventList() {
        return hostEventList;
    }

    public String getHostFormation() {
        return hostFormation;
    }

    public int getHostFormationHistoryDrawNum() {
        return hostFormationHistoryDrawNum;
    }

    public int getHostFormationHistoryLoseNum() {
        return hostFormationHistoryLoseNum;
    }

    public int getHostFormationHistoryWinNum() {
        return hostFormationHistoryWinNum;
    }

    public String getHostMarketValue() {
        return hostMarketValue;
    }

    public int getHostTeamId() {
        return hostTeamId;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public List<MatchLineupItemBean> getHostTeamMatchLineupList() {
        return hostTeamMatchLineupList;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public int getId() {
        return id;
    }

    public long getMatchTime() {
        return matchTime;
    }

    /**
     * Parses the stored text again through StringParser.parseLong on every call. The field stays a
     * String, so this getter returns a long while setMatchTimeTimestamp takes text.
     */
    public long getMatchTimeTimestamp() {
        return StringParser.parseLong(matchTimeTimestamp);
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getRefereeId() {
        return refereeId;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public int getSportId() {
        return sportId;
    }

    /**
     * Returns the Object as Gson stored it, so the runtime type depends on how the server sent the
     * value.
     */
    public Object getStadiumId() {
        return stadiumId;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public int getWinner() {
        return winner;
    }

    public void setGuestCoachId(int guestCoachId) {
        this.guestCoachId = guestCoachId;
    }

    public void setGuestCoachName(String guestCoachName) {
        this.guestCoachName = guestCoachName;
    }

    public void setGuestCoachPic(String guestCoachPic) {
        this.guestCoachPic = guestCoachPic;
    }

    public void setGuestEventList(List<MatchLineupEventItem> guestEventList) {
        this.guestEventList = guestEventList;
    }

    public void setGuestFormation(String guestFormation) {
        this.guestFormation = guestFormation;
    }

    public void setGuestFormationHistoryDrawNum(int guestFormationHistoryDrawNum) {
        this.guestFormationHistoryDrawNum = guestFormationHistoryDrawNum;
    }

    public void setGuestFormationHistoryLoseNum(int guestFormationHistoryLoseNum) {
        this.guestFormationHistoryLoseNum = guestFormationHistoryLoseNum;
    }

    public void setGuestFormationHistoryWinNum(int guestFormationHistoryWinNum) {
        this.guestFormationHistoryWinNum = guestFormationHistoryWinNum;
    }

    public void setGuestMarketValue(String guestMarketValue) {
        this.guestMarketValue = guestMarketValue;
    }

    public void setGuestTeamId(int guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public void setGuestTeamMatchLineupList(List<MatchLineupItemBean> guestTeamMatchLineupList) {
        this.guestTeamMatchLineupList = guestTeamMatchLineupList;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHasLineup(String hasLineup) {
        this.hasLineup = hasLineup;
    }

    public void setHostCoachId(int hostCoachId) {
        this.hostCoachId = hostCoachId;
    }

    public void setHostCoachName(String hostCoachName) {
        this.hostCoachName = hostCoachName;
    }

    public void setHostCoachPic(String hostCoachPic) {
        this.hostCoachPic = hostCoachPic;
    }

    public void setHostEventList(List<MatchLineupEventItem> hostEventList) {
        this.hostEventList = hostEventList;
    }

    public void setHostFormation(String hostFormation) {
        this.hostFormation = hostFormation;
    }

    public void setHostFormationHistoryDrawNum(int hostFormationHistoryDrawNum) {
        this.hostFormationHistoryDrawNum = hostFormationHistoryDrawNum;
    }

    public void setHostFormationHistoryLoseNum(int hostFormationHistoryLoseNum) {
        this.hostFormationHistoryLoseNum = hostFormationHistoryLoseNum;
    }

    public void setHostFormationHistoryWinNum(int hostFormationHistoryWinNum) {
        this.hostFormationHistoryWinNum = hostFormationHistoryWinNum;
    }

    public void setHostMarketValue(String hostMarketValue) {
        this.hostMarketValue = hostMarketValue;
    }

    public void setHostTeamId(int hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setHostTeamMatchLineupList(List<MatchLineupItemBean> hostTeamMatchLineupList) {
        this.hostTeamMatchLineupList = hostTeamMatchLineupList;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * No parsing happens here; the text is converted only when getMatchTimeTimestamp is called.
     */
    public void setMatchTimeTimestamp(String matchTimeTimestamp) {
        this.matchTimeTimestamp = matchTimeTimestamp;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setRefereeId(int refereeId) {
        this.refereeId = refereeId;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    /**
     * Accepts any Object, so later readers of getStadiumId may find a type other than what Gson
     * would have produced.
     */
    public void setStadiumId(Object stadiumId) {
        this.stadiumId = stadiumId;
    }

    public void setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }
}
