/*
 * Holds one odds entry as mapped by Gson. It has text values in pairs, each with a 0-suffixed
 * companion, float forms of ovalue and ovalue0, slash-formatted variants of those two, a typeId
 * and an active marker. The three constructors add fields in layers: the second adds the slash
 * strings, and the third adds the X pair and active. Any field a constructor does not take stays
 * null or 0. Getters for ovalue, ovalue0 and the type 1 and type 2 pairs go through
 * DefaultV.ofString, while the X pair and active come back raw.
 */
package com.bm.live2.baselib.data.match;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class MatchOdsItemBean {
    @SerializedName("ovalue")
    public String ovalue;//赔率
    @SerializedName("ovalue0")
    public String ovalue0;
    @SerializedName("valueForType1")
    public String valueForType1;
    @SerializedName("value0ForType1")
    public String value0ForType1;
    @SerializedName("valueForType2")
    public String valueForType2;
    @SerializedName("value0ForType2")
    public String value0ForType2;
    @SerializedName("valueForTypeX")
    public String valueForTypeX;
    @SerializedName("value0ForTypeX")
    public String value0ForTypeX;

    /**
     * Float kept apart from the ovalue text. Nothing in this class converts between the two, so
     * they can disagree if set separately.
     */
    @SerializedName("ovalueNum")
    public float ovalueNum;
    /**
     * The slash forms have no getters or setters in this class and are reached through their
     * public fields.
     */
    @SerializedName("ovalueSlash")
    public String ovalueSlash;
    @SerializedName("ovalue0Slash")
    public String ovalue0Slash;
    /**
     * Filled from the constructors' type parameter but mapped from the JSON key typeId.
     */
    @SerializedName("typeId")
    public int typeId;
    @SerializedName("ovalue0Num")
    public float ovalue0Num;// 赔率数字
    @SerializedName("active")
    public String active;

    /**
     * Leaves ovalueSlash, ovalue0Slash, the X pair and active null.
     */
    public MatchOdsItemBean(String ovalue, String ovalue0,
                            String valueForType1, String value0ForType1,
                            String valueForType2, String value0ForType2,
                            float ovalueNum, int type, float ovalue0Num) {
        this.ovalue = ovalue;
        this.ovalue0 = ovalue0;
        this.valueForType1 = valueForType1;
        this.value0ForType1 = value0ForType1;
        this.valueForType2 = valueForType2;
        this.value0ForType2 = value0ForType2;
        this.ovalueNum = ovalueNum;
        typeId = type;
        this.ovalue0Num = ovalue0Num;
    }

    /**
     * Adds the slash strings. The X pair and active stay null.
     */
    public MatchOdsItemBean(String ovalue, String ovalue0,
                            String valueForType1, String value0ForType1,
                            String valueForType2, String value0ForType2,
                            float ovalueNum, int type, float ovalue0Num,
                            String ovalue_slash, String ovalue0_slash) {
        this.ovalue = ovalue;
        this.ovalue0 = ovalue0;
        this.valueForType1 = valueForType1;
        this.value0ForType1 = value0ForType1;
        this.valueForType2 = valueForType2;
        this.value0ForType2 = value0ForType2;
        this.ovalueNum = ovalueNum;
        typeId = type;
        this.ovalue0Num = ovalue0Num;
        ovalueSlash = ovalue_slash;
        ovalue0Slash = ovalue0_slash;
    }

    /**
     * The only constructor that sets all fourteen declared fields.
     */
    public MatchOdsItemBean(String ovalue, String ovalue0,
                            String valueForType1, String value0ForType1,
                            String valueForType2, String value0ForType2,
                            float ovalueNum, int type, float ovalue0Num,
                            String ovalue_slash, String ovalue0_slash,
                            String valueForTypeX, String value0ForTypeX,String active) {
        this.ovalue = ovalue;
        this.ovalue0 = ovalue0;
        this.valueForType1 = valueForType1;
        this.value0ForType1 = value0ForType1;
        this.valueForType2 = valueForType2;
        this.value0ForType2 = value0ForType2;
        this.ovalueNum = ovalueNum;
        typeId = type;
        this.ovalue0Num = ovalue0Num;
        ovalueSlash = ovalue_slash;
        ovalue0Slash = ovalue0_slash;
        this.valueForTypeX = valueForTypeX;
        this.value0ForTypeX = value0ForTypeX;
        this.active = active;
    }


    /**
     * Raw field, so it returns null when the key was absent or a shorter constructor was used.
     */
    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * 赔率数字
     */
    public float getOvalue0Num() {
        return ovalue0Num;
    }

    public float getOvalueNum() {
        return ovalueNum;
    }


    /**
     * These getters go through DefaultV.ofString, unlike getValueForTypeX and getValue0ForTypeX, which
     * return the raw field.
     */
    public String getValue0ForType1() {
        return DefaultV.ofString(value0ForType1);
    }

    public String getValue0ForType2() {
        return DefaultV.ofString(value0ForType2);
    }

    public String getValueForType1() {
        return DefaultV.ofString(valueForType1);
    }

    public String getValueForType2() {
        return DefaultV.ofString(valueForType2);
    }

    public String getOvalue() {
        return DefaultV.ofString(ovalue);
    }

    public String getOvalue0() {
        return DefaultV.ofString(ovalue0);
    }

    /**
     * Returns null for any instance built by the first two constructors, since neither sets the X
     * pair.
     */
    public String getValueForTypeX() {
        return valueForTypeX;
    }

    public String getValue0ForTypeX() {
        return value0ForTypeX;
    }

    public void setValueForTypeX(String valueForTypeX) {
        this.valueForTypeX = valueForTypeX;
    }

    public void setValue0ForTypeX(String value0ForTypeX) {
        this.value0ForTypeX = value0ForTypeX;
    }

    /**
     * Prints all fourteen fields raw, so nulls show as null rather than through DefaultV.ofString
     * as the getters do.
     */
    @Override
    public String toString() {
        return "MatchOdsItemBean{" +
                ", ovalue='" + ovalue + '\'' +
                ", ovalue0='" + ovalue0 + '\'' +
                ", valueForType1='" + valueForType1 + '\'' +
                ", value0ForType1='" + value0ForType1 + '\'' +
                ", valueForType2='" + valueForType2 + '\'' +
                ", value0ForType2='" + value0ForType2 + '\'' +
                ", valueForTypeX='" + valueForTypeX + '\'' +
                ", value0ForTypeX='" + value0ForTypeX + '\'' +
                ", ovalueNum=" + ovalueNum +
                ", ovalueSlash='" + ovalueSlash + '\'' +
                ", ovalue0Slash='" + ovalue0Slash + '\'' +
                ", typeId=" + typeId +
                ", ovalue0Num=" + ovalue0Num +
                ", active='" + active + '\'' +
                '}';
    }
}
