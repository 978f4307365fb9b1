/*
 * Holds one record parsed by Gson: a match id, a type id, ovalue and ovalue0 in text and float
 * form, and two sets of type 1, type X and type 2 values. Every string getter passes its field
 * through defaultValue, so callers get an empty string instead of null, while the int and float
 * getters return raw fields. getTabs turns the valueForType set into three RecTabBean objects, and
 * Serializable lets instances travel through Java serialization.
 */
package com.bm.live2.material.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OdsBean implements Serializable {

    /**
     * The Gson keys match the field names one for one; a key missing from the JSON leaves its
     * field at the Java default, null for the strings and 0 for the int and float fields.
     */
    @SerializedName("matchId")
    int matchId;
    @SerializedName("ovalue")
    String ovalue;
    @SerializedName("ovalue0")
    String ovalue0;
    /**
     * The float fields sit beside the string ovalue0 and ovalue, but nothing in this class
     * converts one form into the other, so each must come from the payload or a setter.
     */
    @SerializedName("ovalue0Num")
    float ovalue0Num;
    @SerializedName("ovalueNum")
    float ovalueNum;
    @SerializedName("typeId")
    int typeId;
    /**
     * The value0ForType fields are read only through their getters; getTabs uses the valueForType
     * set instead.
     */
    @SerializedName("value0ForType1")
    String value0ForType1;
    @SerializedName("value0ForType2")
    String value0ForType2;
    @SerializedName("value0ForTypeX")
    String value0ForTypeX;

    @SerializedName("valueForType1")
    String valueForType1;
    @SerializedName("valueForType2")
    String valueForType2;
    @SerializedName("valueForTypeX")
    String valueForTypeX;


    public int getMatchId() {
        return matchId;
    }

    public String getOvalue() {
        return defaultValue(ovalue);
    }

    public String getOvalue0() {
        return defaultValue(ovalue0);
    }

    /**
     * Unlike the string getters, this and the other numeric getters return the field as stored, so
     * a missing key reads as 0.
     */
    public float getOvalue0Num() {
        return ovalue0Num;
    }

    public float getOvalueNum() {
        return ovalueNum;
    }
    /**
     * Builds a new list on each call in the fixed order type 1, type X, type 2, setting only
     * content, so the other tab fields stay false or null. With valueForType1 "a", valueForTypeX
     * null and valueForType2 "c", the contents are "a", "", "c", because each value goes through
     * its null-safe getter. Editing the returned tabs does not change this bean.
     */
    public List<RecTabBean> getTabs() {
        List<RecTabBean> mTabBeans = new ArrayList<>();
        RecTabBean recTabBean = new RecTabBean();
        recTabBean.setContent(getValueForType1());
        RecTabBean recTabBean2 = new RecTabBean();
        recTabBean2.setContent(getValueForTypeX());
        RecTabBean recTabBean3 = new RecTabBean();
        recTabBean3.setContent(getValueForType2());

        mTabBeans.add(recTabBean);
        mTabBeans.add(recTabBean2);
        mTabBeans.add(recTabBean3);
        return mTabBeans;
    }
    public int getTypeId() {
        return typeId;
    }

    public String getValue0ForType1() {
        return defaultValue(value0ForType1);
    }

    public String getValue0ForType2() {
        return defaultValue(value0ForType2);
    }

    public String getValue0ForTypeX() {
        return defaultValue(value0ForTypeX);
    }

    public String getValueForType1() {
        return defaultValue(valueForType1);
    }

    public String getValueForType2() {
        return defaultValue(valueForType2);
    }

    public String getValueForTypeX() {
        return defaultValue(valueForTypeX);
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

    public void setOvalue0Num(float ovalue0Num) {
        this.ovalue0Num = ovalue0Num;
    }

    public void setOvalueNum(float ovalueNum) {
        this.ovalueNum = ovalueNum;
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
    /**
     * Maps null to the empty string and returns any other value unchanged, including blank or
     * whitespace strings.
     */
    private String defaultValue(String value) {
        return null == value ? "" : value;
    }
}
