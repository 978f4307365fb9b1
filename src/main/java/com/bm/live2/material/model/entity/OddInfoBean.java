/*
 * Holds one row of string values for a match, tagged by typeId, and turns them into display cells.
 * getTabs builds three RecTabBean cells whose titles and contents depend on typeId "1", "2" or
 * "3". getTabTitle maps the same typeId to a MtlBallType.TabEnableType constant, so both methods
 * branch on the same string. Setters store values exactly as given. Most getters pass the field
 * through NullJudgeUtil.emptyIfNull, but getOvalueNum and getValueForTypeX return the raw field.
 */
package com.bm.live2.material.model.entity;

import android.text.TextUtils;

import com.bm.live2.material.entity.RecTabBean;
import com.bm.live2.material.util.NullJudgeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OddInfoBean implements Serializable {

    private String matchId;
    private String typeId;

    /**
     * ovalue is read by getTabs. It becomes the oValue of the two side cells for typeId "1" and
     * "3", and the middle cell's content for typeId "1". ovalue0 is only stored and returned.
     */
    private String ovalue;
    private String ovalue0;

    /**
     * valueForType1 and valueForType2 fill the first and third cells. An empty or null value makes
     * that cell's content "0", whatever the typeId.
     */
    private String valueForType1;
    private String valueForType2;

    /**
     * valueForTypeX is read only for typeId "2", where it becomes the middle cell's content even
     * when null.
     */
    private String valueForTypeX;

    private String ovalueNum;
    private String ovalue0Num;

    /**
     * The value0For* fields are stored and returned, but getTabs never reads them.
     */
    private String value0ForType1;
    private String value0ForType2;
    private String value0ForTypeX;

    public String getMatchId() {
        return NullJudgeUtil.emptyIfNull(matchId);
    }

    public String getOvalue() {
        return NullJudgeUtil.emptyIfNull(ovalue);
    }

    public String getOvalue0() {
        return NullJudgeUtil.emptyIfNull(ovalue0);
    }

    public String getOvalue0Num() {
        return NullJudgeUtil.emptyIfNull(ovalue0Num);
    }

    public String getOvalueNum() {
        return ovalueNum;
    }

    /**
     * Compares the raw field, so a null typeId falls through to "" just like an unknown one.
     */
    public String getTabTitle() {

        if ("2".equals(typeId)) {
            return MtlBallType.TabEnableType.SPF;
        } else if ("1".equals(typeId)) {
            return MtlBallType.TabEnableType.YP;
        } else if ("3".equals(typeId)) {
            return MtlBallType.TabEnableType.DXQ;
        } else {
            return "";
        }
    }

    /**
     * Always returns a new three-element list ordered first, middle, third. Fields are read raw,
     * so nulls can reach the cells. Example: typeId "2" with valueForType1 "2.1", valueForTypeX
     * "3.8" and valueForType2 "2.8" gives titles "胜 ", "平 ", "负 " with those contents and an empty
     * oValue. With typeId "1", the middle cell has no title, shows ovalue and sets notShowBg.
     */
    public List<RecTabBean> getTabs() {
        List<RecTabBean> tabs = new ArrayList<>();
        RecTabBean bean1 = new RecTabBean();

        // For an unrecognised typeId with a non-empty value, no inner branch runs, so bean1 is
        // added exactly as newly constructed.
        if (!TextUtils.isEmpty(valueForType1)) {
            if ("1".equals(typeId)) {
                bean1.setContentTitle("主 ");
                bean1.setContent(valueForType1);
                bean1.setoValue(ovalue);
            } else if ("2".equals(typeId)) {
                bean1.setContentTitle("胜 ");
                bean1.setContent(valueForType1);
                bean1.setoValue("");
            } else if ("3".equals(typeId)) {
                bean1.setContentTitle("大 ");
                bean1.setContent(valueForType1);
                bean1.setoValue(ovalue);
            }

        } else {
            bean1.setContent("0");
        }
        // Unlike the side cells, the middle cell does not check value emptiness. For an
        // unrecognised typeId it is added unset.
        RecTabBean bean2 = new RecTabBean();

        if ("1".equals(typeId)) {
            bean2.setContentTitle("");
            bean2.setContent(ovalue);
            bean2.setoValue(ovalue);
            bean2.setoValueNum(ovalueNum);
            bean2.setNotShowBg(true);
        } else if ("2".equals(typeId)) {
            bean2.setContentTitle("平 ");
            bean2.setContent(valueForTypeX);
            bean2.setoValue("");
        } else if ("3".equals(typeId)) {
            bean2.setContentTitle("");
            // For typeId "3" the middle cell shows ovalueNum rather than ovalue, while its oValue
            // still carries ovalue.
            bean2.setContent(ovalueNum);
            bean2.setoValue(ovalue);
            bean2.setNotShowBg(true);
        }

        RecTabBean bean3 = new RecTabBean();
        if (!TextUtils.isEmpty(valueForType2)) {
            if ("1".equals(typeId)) {
                bean3.setContentTitle("客 ");
                bean3.setContent(valueForType2);
                bean3.setoValue(ovalue);
            } else if ("2".equals(typeId)) {
                bean3.setContentTitle("负 ");
                bean3.setContent(valueForType2);
                bean3.setoValue("");
            } else if ("3".equals(typeId)) {
                bean3.setContentTitle("小 ");
                bean3.setContent(valueForType2);
                bean3.setoValue(ovalue);
            }
        } else {
            bean3.setContent("0");
        }


        tabs.add(bean1);
        tabs.add(bean2);
        tabs.add(bean3);
        return tabs;
    }

    public String getTypeId() {
        return NullJudgeUtil.emptyIfNull(typeId);
    }

    public String getValue0ForType1() {
        return NullJudgeUtil.emptyIfNull(value0ForType1);
    }

    public String getValue0ForType2() {
        return NullJudgeUtil.emptyIfNull(value0ForType2);
    }

    public String getValue0ForTypeX() {
        return NullJudgeUtil.emptyIfNull(value0ForTypeX);
    }

    public String getValueForType1() {
        return NullJudgeUtil.emptyIfNull(valueForType1);
    }

    public String getValueForType2() {
        return NullJudgeUtil.emptyIfNull(valueForType2);
    }

    public String getValueForTypeX() {
        return valueForTypeX;
    }

    public void setMatchId(String matchId) {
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

    public void setOvalueNum(String ovalueNum) {
        this.ovalueNum = ovalueNum;
    }

    public void setTypeId(String typeId) {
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
