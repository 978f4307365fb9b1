/*
 * Describes one match cell placed by rowNum and columnNum. It holds both sides' ids, names, logos
 * and scores, plus round and naming fields. hasLine, x and y are fields that callers can set after
 * parsing. Every getter returns its field unchanged except getPromotionName, which routes through
 * DefaultV.orEmpty. The fields lack serialization annotations, so a parser maps them by exact
 * field names.
 */
package com.bm.live2.match.model;

import com.bm.live2.common.utils.DefaultV;

import java.util.List;

public class MatchIntegralPromotion {

    boolean promoteFlag;
    int awayTeamId;
    String awayTeamLogo;
    String awayTeamName;
    int awayTeamScore;
    int bo;
    int columnNum;
    int homeTeamId;
    String homeTeamLogo;
    String homeTeamName;
    int homeTeamScore;
    int id;
    /**
     * An int stored separately from the boolean promoteFlag; the class never derives one from the
     * other, so they can disagree unless whoever fills them keeps them in step.
     */
    int isPromotion;
    int matchId;
    /**
     * Kept as an unparsed string; no date handling happens in this class.
     */
    String matchTime;
    String nameEn;
    String nameZh;
    int num;
    String promotionName;
    int roundId;
    String roundNameEn;
    String roundNameZh;
    int rowNum;
    int sequenceType;
    /**
     * Each element is an int array whose length is not fixed here. The list stays null until it is
     * parsed or set.
     */
    List<int[]> form;
    /**
     * Starts false and changes only through setHasLine or a matching key in parsed data.
     */
    boolean hasLine = false;

    public int getAwayTeamId() {
        return awayTeamId;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public int getBo() {
        return bo;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public List<int[]> getForm() {
        return form;
    }

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public int getId() {
        return id;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameZh() {
        return nameZh;
    }

    public int getNum() {
        return num;
    }

    public String getPromotionName() {
        // Unlike the other getters, this one does not return the field raw. It passes the field
        // through DefaultV.orEmpty, so callers get whatever that helper yields for the stored
        // value, including when it is null.
        return DefaultV.orEmpty(promotionName);
    }

    public int getRoundId() {
        return roundId;
    }

    public String getRoundNameEn() {
        return roundNameEn;
    }

    public String getRoundNameZh() {
        return roundNameZh;
    }

    public int getRowNum() {
        return rowNum;
    }

    public int getSequenceType() {
        return sequenceType;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public boolean isPromoteFlag() {
        return promoteFlag;
    }

    public void setAwayTeamId(int awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public void setAwayTeamLogo(String awayTeamLogo) {
        this.awayTeamLogo = awayTeamLogo;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setAwayTeamScore(int awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    public void setForm(List<int[]> form) {
        this.form = form;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }

    public void setHomeTeamId(int homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setHomeTeamScore(int homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPromoteFlag(boolean promoteFlag) {
        this.promoteFlag = promoteFlag;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }

    public void setRoundNameEn(String roundNameEn) {
        this.roundNameEn = roundNameEn;
    }

    public void setRoundNameZh(String roundNameZh) {
        this.roundNameZh = roundNameZh;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public void setSequenceType(int sequenceType) {
        this.sequenceType = sequenceType;
    }

    /**
     * Both start at 0 and are read and written only through the accessors below. Nothing in this
     * class derives them from rowNum or columnNum, so a caller must set them explicitly.
     */
    int x = 0;
    int y = 0;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
