/*
 * Carries one odds line pushed for a match, on top of the PushBean metadata. It holds the company
 * and play-type ids, the odds type, the handicap value and up to three line values. Values stay as
 * the strings Gson read, with no numeric parsing, and the getters return them unchanged.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class OdsBean extends PushBean {

    @SerializedName("bookId") private int bookId;//公司ID
    @SerializedName("oddType") private String oddType;//盘口类型
    @SerializedName("ovalue") private String ovalue;//盘口
    @SerializedName("typeId") private int typeId;//玩法ID
    /**
     * The three value fields are strings, so an absent key reads as null rather than zero and must
     * be checked before any numeric parse.
     */
    @SerializedName("valueForType1") private String valueForType1;//一线
    @SerializedName("valueForType2") private String valueForType2;//二线
    @SerializedName("valueForTypeX") private String valueForTypeX;//X线


    public int getBookId() {
        return bookId;
    }

    /**
     * Returns the inherited matchId, as PushBean does.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    public String getOddType() {
        return oddType;
    }

    public String getOvalue() {
        return ovalue;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public String getValueForType2() {
        return valueForType2;
    }

    public String getValueForTypeX() {
        return valueForTypeX;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setOddType(String oddType) {
        this.oddType = oddType;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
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

    /**
     * Lists only this class's own fields; none of the PushBean metadata, matchId included,
     * appears, so pushes for different matches can print identical text.
     */
    @Override
    public String toString() {
        return new StringBuffer("OdsBean{").append("ovalue='").append(ovalue).append('\'')
                .append(", valueForType1='")
                .append(valueForType1)
                .append('\'')
                .append(", valueForType2='").append(valueForType2).append('\'')
                .append(", valueForTypeX='").append(valueForTypeX).append('\'')
                .append(", typeId=").append(typeId).append(", bookId=")
                .append(bookId)
                .append(", oddType='")
                .append(oddType).append('\'').append('}').toString();
    }
}
