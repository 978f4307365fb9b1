/*
 * Holds one Dota battle row as Gson fills it from the JSON keys named in @SerializedName, and
 * hands it to list code through MultiItemEntity, whose getItemType returns the stored itemType.
 * The fields come in side pairs (host/away and left/right) plus per-battle ints, ids, times and
 * strings. No method computes one field from another, so each setter changes only its own field.
 * The host and away score getters pass their value through DefaultV.orDefaultZero, while the left
 * and right score getters return the stored string as it is.
 */
package com.bm.live2.match.model.dota;

import com.bm.live2.common.utils.DefaultV;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 页面中会用到,相同类型的数据类要继承 MultiItemEntity类,更改私有变量
 */
public class DotaDataBattle implements MultiItemEntity {
    /**
     * Returned unchanged by getItemType; it reads 0 when the JSON has no itemType key and
     * setItemType has not run.
     */
    @SerializedName("itemType")
    private int itemType;
    @SerializedName("awayLogo")
    private String awayLogo;
    @SerializedName("awayName")
    private String awayName;
    /**
     * Starts as an empty string rather than null, so an instance made with new, or by Gson from
     * JSON without this key, still holds a non-null value here until a setter or a present key
     * replaces it.
     */
    @SerializedName("awayScore")
    private String awayScore = "";
    @SerializedName("hostName")
    private String hostName;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("hostScore")
    private String hostScore = "";
    @SerializedName("leftLogo")
    private String leftLogo;
    @SerializedName("leftName")
    private String leftName;
    /**
     * leftScore and rightScore also start empty, but their getters skip DefaultV.orDefaultZero, so
     * a null passed to their setters reaches callers as null.
     */
    @SerializedName("leftScore")
    private String leftScore = "";
    @SerializedName("rightLogo")
    private String rightLogo;
    @SerializedName("rightName")
    private String rightName;
    @SerializedName("rightScore")
    private String rightScore = "";
    @SerializedName("teamId")
    private String teamId;
    /**
     * A raw int that no method here turns into durationStr; the two are read from separate JSON
     * keys and can differ.
     */
    @SerializedName("timePlayed")
    private int timePlayed;

    @SerializedName("battleId")
    private String battleId;
    /**
     * Nothing in this class reads or changes bgColor, so getBgColor returns whatever was parsed or
     * last passed to setBgColor.
     */
    @SerializedName("bgColor")
    private int bgColor;
    /**
     * firstBloodId, firstTowerId, fiveKillId, tenKillId, smallDragonId and bigDragonId are
     * primitive ints, so a missing key reads as 0 rather than null, unlike the String ids such as
     * teamId and hostTeamId.
     */
    @SerializedName("firstBloodId")
    private int firstBloodId;
    @SerializedName("firstTowerId")
    private int firstTowerId;
    @SerializedName("fiveKillId")
    private int fiveKillId;
    @SerializedName("hostTeamId")
    private String hostTeamId;
    @SerializedName("smallDragonId")
    private int smallDragonId;
    @SerializedName("bigDragonId")
    private int bigDragonId;
    /**
     * The isFirst*, isFiveKills, isTenKills and isWinner values are ints, not booleans; they are
     * stored and returned unchanged, and an absent key leaves 0.
     */
    @SerializedName("isFirstBlood")
    private int isFirstBlood;
    @SerializedName("isFirstDominates")
    private int isFirstDominates;
    @SerializedName("isFirstDragon")
    private int isFirstDragon;
    @SerializedName("isFirstNashor")
    private int isFirstNashor;
    @SerializedName("isFirstRoushan")
    private int isFirstRoushan;
    @SerializedName("isFirstTower")
    private int isFirstTower;
    @SerializedName("isFirstTyrant")
    private int isFirstTyrant;
    @SerializedName("isFiveKills")
    private int isFiveKills;
    @SerializedName("isTenKills")
    private int isTenKills;
    @SerializedName("isWinner")
    private int isWinner;
    @SerializedName("matchId")
    private String matchId;
    /**
     * matchTime and matchTimeStr are kept separately: setMatchTime does not update matchTimeStr,
     * nor the reverse, so code that changes one must change the other itself.
     */
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("statKills")
    private String statKills;
    @SerializedName("tenKillId")
    private int tenKillId;
    /**
     * The JSON key is tournamentName while the field and its accessors say leagueName; parsing
     * depends only on the annotation, so changing it changes which JSON key is read.
     */
    @SerializedName("tournamentName")
    private String leagueName;
    @SerializedName("matchTimeStr")
    private String matchTimeStr;
    @SerializedName("durationStr")
    private String durationStr;
    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    /**
     * Runs the stored awayScore through DefaultV.orDefaultZero on each call without storing the
     * result; getHostScore does the same, which the left/right score getters do not.
     */
    public String getAwayScore() {
        return DefaultV.orDefaultZero(awayScore);
    }

    /**
     * Returns the stored itemType as the MultiItemEntity view type; setItemType lets code assign
     * it after parsing.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostScore() {
        return DefaultV.orDefaultZero(hostScore);
    }

    public String getLeftLogo() {
        return leftLogo;
    }

    public String getLeftName() {
        return leftName;
    }

    public String getLeftScore() {
        return leftScore;
    }

    public String getRightLogo() {
        return rightLogo;
    }

    public String getRightName() {
        return rightName;
    }

    public String getRightScore() {
        return rightScore;
    }

    public String getTeamId() {
        return teamId;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getFirstBloodId() {
        return firstBloodId;
    }

    public int getFirstTowerId() {
        return firstTowerId;
    }

    public int getFiveKillId() {
        return fiveKillId;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public int getSmallDragonId() {
        return smallDragonId;
    }

    public int getBigDragonId() {
        return bigDragonId;
    }

    public int getIsFirstBlood() {
        return isFirstBlood;
    }

    public int getIsFirstDominates() {
        return isFirstDominates;
    }

    public int getIsFirstDragon() {
        return isFirstDragon;
    }

    public int getIsFirstNashor() {
        return isFirstNashor;
    }

    public int getIsFirstRoushan() {
        return isFirstRoushan;
    }

    public int getIsFirstTower() {
        return isFirstTower;
    }

    public int getIsFirstTyrant() {
        return isFirstTyrant;
    }

    public int getIsFiveKills() {
        return isFiveKills;
    }

    public int getIsTenKills() {
        return isTenKills;
    }

    public int getIsWinner() {
        return isWinner;
    }

    public String getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getStatKills() {
        return statKills;
    }

    public int getTenKillId() {
        return tenKillId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }


    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getBattleId() {
        return battleId;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    /**
     * A null passed here replaces the empty-string start value; getAwayScore still routes it
     * through DefaultV.orDefaultZero.
     */
    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public void setLeftLogo(String leftLogo) {
        this.leftLogo = leftLogo;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    /**
     * A null set here is returned as null by getLeftScore, since that getter does no defaulting.
     */
    public void setLeftScore(String leftScore) {
        this.leftScore = leftScore;
    }

    public void setRightLogo(String rightLogo) {
        this.rightLogo = rightLogo;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setRightScore(String rightScore) {
        this.rightScore = rightScore;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setFirstBloodId(int firstBloodId) {
        this.firstBloodId = firstBloodId;
    }

    public void setFirstTowerId(int firstTowerId) {
        this.firstTowerId = firstTowerId;
    }

    public void setFiveKillId(int fiveKillId) {
        this.fiveKillId = fiveKillId;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setSmallDragonId(int smallDragonId) {
        this.smallDragonId = smallDragonId;
    }

    public void setBigDragonId(int bigDragonId) {
        this.bigDragonId = bigDragonId;
    }

    public void setIsFirstBlood(int isFirstBlood) {
        this.isFirstBlood = isFirstBlood;
    }

    public void setIsFirstDominates(int isFirstDominates) {
        this.isFirstDominates = isFirstDominates;
    }

    public void setIsFirstDragon(int isFirstDragon) {
        this.isFirstDragon = isFirstDragon;
    }

    public void setIsFirstNashor(int isFirstNashor) {
        this.isFirstNashor = isFirstNashor;
    }

    public void setIsFirstRoushan(int isFirstRoushan) {
        this.isFirstRoushan = isFirstRoushan;
    }

    public void setIsFirstTower(int isFirstTower) {
        this.isFirstTower = isFirstTower;
    }

    public void setIsFirstTyrant(int isFirstTyrant) {
        this.isFirstTyrant = isFirstTyrant;
    }

    public void setIsFiveKills(int isFiveKills) {
        this.isFiveKills = isFiveKills;
    }

    public void setIsTenKills(int isTenKills) {
        this.isTenKills = isTenKills;
    }

    public void setIsWinner(int isWinner) {
        this.isWinner = isWinner;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setStatKills(String statKills) {
        this.statKills = statKills;
    }

    public void setTenKillId(int tenKillId) {
        this.tenKillId = tenKillId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }
}
