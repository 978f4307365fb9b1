/*
 * Holds one book's row of values for a match, filled by Gson from JSON keys and otherwise through
 * setters. It keeps two sets of values: a "0" set (value0ForType1/2/X) and a current set
 * (valueForType1/2/X). doChuChange or doJiChange compares one of these sets with another record's
 * and stores the signs in the three change fields, which the view then reads. Display getters put
 * "-" in place of missing text. The class also serves as a wheel-picker entry that shows the book
 * name, and as a Comparator that orders records by createTime.
 */
package com.bm.live2.score.data;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.widget.picker.wheel.IWheelEntity;
import com.bm.live2.score.utils.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Comparator;

public class MatchIndex implements Serializable, Comparator<MatchIndex>, IWheelEntity, MultiItemEntity {
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("typeId")
    private String typeId;
    @SerializedName("isSort")
    private boolean isSort;
    @SerializedName("value0ForType2")
    public String value0ForType2;
    @SerializedName("ovalue")
    public String ovalue;
    @SerializedName("value0ForType1")
    public String value0ForType1;
    @SerializedName("valueForType2")
    public String valueForType2;
    @SerializedName("valueForTypeX")
    public String valueForTypeX;
    @SerializedName("isMinBookId")
    private boolean isMinBookId;
    @SerializedName("oddType")
    private String oddType;
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("ovalueNum")
    private String ovalueNum;
    @SerializedName("ovalue0")
    private String ovalue0;
    @SerializedName("ovalue0Slash")
    private String ovalue0Slash;
    @SerializedName("vsScore")
    private String vsScore;
    @SerializedName("value0ForTypeX")
    public String value0ForTypeX;
    @SerializedName("oddTime")
    private String oddTime;
    @SerializedName("showIcon")//是否显示图标  默认隐藏
    private boolean showIcon = false;
    @SerializedName("fisertJS")//是否植入  默认没有植入
    private boolean fisertJS = false;
    @SerializedName("isAvgBookId")
    private boolean isAvgBookId;
    @SerializedName("ovalue0Num")
    private String ovalue0Num;
    @SerializedName("ovalueSlash")
    private String ovalueSlash;
    public boolean isSelected;
    @SerializedName("isMaxBookId")
    private boolean isMaxBookId;
    @SerializedName("valueForType1")
    public String valueForType1;
    /**
     * No method in this class reads or writes these five fields; code outside the class sets and
     * reads them.
     */
    public boolean flashing1 = false;
    public boolean flashing2 = false;
    public boolean flashing3 = false;
    public long startTime = 0;
    public int stepNum = 0;
    /**
     * Each change field holds the sign of a Double.compare result: negative when this record's
     * value is lower than the other record's, zero when they are equal, positive when it is
     * higher. A field stays 0 until doChuChange or doJiChange sets it.
     */
    private int homeOdsChange = 0;
    private int awayOdsChange = 0;
    private int drawOdsChange = 0;
    private String retrunRate;
    private String retrunRate0;
    private boolean majorFlag;
    /**
     * Starts as true for every new instance and for any deserialized record whose JSON leaves it
     * out, because Gson keeps field defaults for missing keys.
     */
    public boolean isLock = true;
    private String value2;

    /**
     * Compares this record's "0" values against the same fields of matchIndex, slot by slot: Type1
     * sets homeOdsChange, Type2 sets awayOdsChange and TypeX sets drawOdsChange. For example, this
     * "1.85" against the other's "1.90" gives a negative homeOdsChange. A slot is skipped when the
     * other side is null. A slot also keeps its old value when either string fails to parse,
     * because the exception is swallowed; this includes a null on this side.
     */
    public void doChuChange(MatchIndex matchIndex) {
        if (matchIndex.value0ForType1 != null) {
            try {
                homeOdsChange = Double.compare(Float.parseFloat(value0ForType1), Float.parseFloat(matchIndex.value0ForType1));
            } catch (Exception e) {
            }
        }
        if (matchIndex.value0ForType2 != null) {
            try {
                awayOdsChange = Double.compare(Float.parseFloat(value0ForType2), Float.parseFloat(matchIndex.value0ForType2));
            } catch (Exception e) {
            }
        }

        if (matchIndex.value0ForTypeX != null) {
            try {
                drawOdsChange = Double.compare(Float.parseFloat(value0ForTypeX), Float.parseFloat(matchIndex.value0ForTypeX));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Follows the same rule as doChuChange, but compares the current values. It writes the same
     * three fields, so whichever of the two methods runs last sets the result.
     */
    public void doJiChange(MatchIndex matchIndex) {
        if (matchIndex.valueForType1 != null) {
            try {
                homeOdsChange = Double.compare(Float.parseFloat(valueForType1), Float.parseFloat(matchIndex.valueForType1));
            } catch (Exception e) {
            }
        }
        if (matchIndex.valueForType2 != null) {
            try {
                awayOdsChange = Double.compare(Float.parseFloat(valueForType2), Float.parseFloat(matchIndex.valueForType2));
            } catch (Exception e) {
            }
        }
        if (matchIndex.valueForTypeX != null) {
            try {
                drawOdsChange = Double.compare(Float.parseFloat(valueForTypeX), Float.parseFloat(matchIndex.valueForTypeX));
            } catch (Exception e) {
            }
        }
    }


    public int getAwayOdsChange() {
        return awayOdsChange;
    }

    public String getBookId() {
        // Gives "" for a null id, while the value getters below give "-".
        return bookId == null ? "" : bookId;
    }

    /**
     * A non-empty name that contains any of the four listed substrings comes back unchanged. Any
     * other non-empty name has its last character replaced with "*": "ABCD" becomes "ABC*" and "A"
     * becomes "*". A null or empty name goes to DefaultV.orDefault.
     */
    public String getBookName() {
        if (bookName != null && bookName.length() > 0) {
            if (bookName.contains("最高") || bookName.contains("最低") || bookName.contains("平局") || bookName.contains("平均")) {
                return bookName;
            } else {
                return bookName.substring(0, bookName.length() - 1) + "*";
            }
        } else {
            return DefaultV.orDefault(bookName);
        }

    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public boolean isMajorFlag() {
        return majorFlag;
    }

    public int getDrawOdsChange() {
        return drawOdsChange;
    }

    public int getHomeOdsChange() {
        return homeOdsChange;
    }

    public String getMatchId() {
        return matchId == null ? "" : matchId;
    }

    /**
     * Returns null when the id is empty, not an integer, or beyond the int range. For example,
     * "12345" gives 12345, while "12a" and "3000000000" both give null.
     */
    public Integer getMatchIdForInt() {
        if (TextUtils.isEmpty(matchId)) {
            return null;
        }
        try {
            return Integer.parseInt(matchId);
        } catch (Exception e) {
        }
        return null;
    }

    public String getOddTime() {
        return StringUtils.nullToEmpty(oddTime);
    }

    public String getOddType() {
        return oddType == null ? "" : oddType;
    }

    /**
     * This getter and the ones like it below return "-" for both null and "" text, so callers can
     * show the result directly.
     */
    public String getOvalue() {
        return TextUtils.isEmpty(ovalue) ? "-" : ovalue;
    }

    public String getOvalue0() {
        return TextUtils.isEmpty(ovalue0) ? "-" : ovalue0;
    }

    public String getOvalue0Num() {
        return TextUtils.isEmpty(ovalue0Num) ? "-" : ovalue0Num;
    }

    public String getOvalue0Slash() {
        return TextUtils.isEmpty(ovalue0Slash) ? "-" : ovalue0Slash;
    }

    public String getOvalueNum() {
        return TextUtils.isEmpty(ovalueNum) ? "-" : ovalueNum;
    }

    public String getOvalueSlash() {
        return TextUtils.isEmpty(ovalueSlash) ? "-" : ovalueSlash;
    }

    public String getRetrunRate() {
        return TextUtils.isEmpty(retrunRate) ? "-" : retrunRate;
    }

    public String getRetrunRate0() {
        return TextUtils.isEmpty(retrunRate0) ? "-" : retrunRate0;
    }

    public String getTypeId() {
        return StringUtils.nullToEmpty(typeId);
    }

    public String getValue0ForType1() {
        return TextUtils.isEmpty(value0ForType1) ? "-" : value0ForType1;
    }

    /**
     * For typeId "2" or "128" the raw text is returned. For any other typeId, 1 is added with
     * BigDecimal so the decimal digits stay exact and keep their scale: "0.85" gives "1.85" and
     * "0.850" gives "1.850". Text that is not a number falls through to the raw value.
     */
    public String getValue0ForType1ForEurope() {
        if (TextUtils.isEmpty(value0ForType1)) {
            return "-";
        }
        if (TextUtils.equals(typeId, "2") || TextUtils.equals(typeId, "128")) {
            return value0ForType1;
        } else {
            try {
                return new BigDecimal(value0ForType1).add(BigDecimal.ONE).toString();
            } catch (Exception ignored) {
            }
        }
        return value0ForType1;
    }

    /**
     * Applies the same typeId rule and BigDecimal +1 step as getValue0ForType1ForEurope, here to
     * the current Type1 value.
     */
    public String getValueForType1ForEurope() {
        if (TextUtils.isEmpty(valueForType1)) {
            return "-";
        }
        if (TextUtils.equals(typeId, "2") || TextUtils.equals(typeId, "128")) {
            return valueForType1;
        } else {
            try {
                return new BigDecimal(valueForType1).add(BigDecimal.ONE).toString();
            } catch (Exception ignored) {
            }
        }
        return valueForType1;
    }

    public String getValue0ForType2() {
        return TextUtils.isEmpty(value0ForType2) ? "-" : value0ForType2;
    }

    /**
     * Applies the same +1 rule, skipped for typeId "2" or "128", to the "0" value of Type2.
     */
    public String getValue0ForType2ForEurope() {
        if (TextUtils.isEmpty(value0ForType2)) {
            return "-";
        }
        if (TextUtils.equals(typeId, "2") || TextUtils.equals(typeId, "128")) {
            return value0ForType2;
        } else {
            try {
                return new BigDecimal(value0ForType2).add(BigDecimal.ONE).toString();
            } catch (Exception ignored) {
            }
        }
        return value0ForType2;
    }

    public String getValue0ForTypeX() {
        return TextUtils.isEmpty(value0ForTypeX) ? "-" : value0ForTypeX;
    }

    /**
     * Unlike the other text getters, this one returns the field as it is, which may be null.
     */
    public String getValue2() {
        return value2;
    }

    public String getValueForType1() {
        return TextUtils.isEmpty(valueForType1) ? "-" : valueForType1;
    }

    public String getValueForType2() {
        return TextUtils.isEmpty(valueForType2) ? "-" : valueForType2;
    }

    /**
     * Applies the same +1 rule, skipped for typeId "2" or "128", to the current value of Type2.
     */
    public String getValueForType2ForEurope() {
        if (TextUtils.isEmpty(valueForType2)) {
            return "-";
        }
        if (TextUtils.equals(typeId, "2") || TextUtils.equals(typeId, "128")) {
            return valueForType2;
        } else {
            try {
                return new BigDecimal(valueForType2).add(BigDecimal.ONE).toString();
            } catch (Exception ignored) {
            }
        }
        return valueForType2;
    }

    public String getValueForTypeX() {
        return TextUtils.isEmpty(valueForTypeX) ? "-" : valueForTypeX;
    }

    /**
     * Empty text becomes "-" here; only non-empty text reaches DefaultV.orDefault.
     */
    public String getVsScore() {
        if (TextUtils.isEmpty(vsScore)) {
            return "-";
        }
        return DefaultV.orDefault(vsScore);
    }

    /**
     * Folds each pair of typeIds into one query id, choosing the second set when isEurope is true.
     * For example, "122" or "3" gives "14" when isEurope is true and "3" when it is false. Any
     * typeId outside the four pairs, null included, is returned unchanged.
     */
    public String getTypeId4Query(boolean isEurope) {
        if ("121".equals(typeId) || "1".equals(typeId)) {
            return isEurope ? "13" : "1";
        } else if ("122".equals(typeId) || "3".equals(typeId)) {
            return isEurope ? "14" : "3";
        } else if ("128".equals(typeId) || "2".equals(typeId)) {
            return isEurope ? "12" : "2";
        } else if ("130".equals(typeId) || "9".equals(typeId)) {
            return isEurope ? "26" : "9";
        }
        return typeId;
    }

    public boolean isAvgBookId() {
        return isAvgBookId;
    }

    public boolean isFisertJS() {
        return fisertJS;
    }

    public boolean isMaxBookId() {
        return isMaxBookId;
    }

    public boolean isMinBookId() {
        return isMinBookId;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public boolean isSort() {
        return isSort;
    }

    public void setAvgBookId(boolean avgBookId) {
        isAvgBookId = avgBookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMajorFlag(boolean majorFlag) {
        this.majorFlag = majorFlag;
    }

    public void setFisertJS(boolean fisertJS) {
        this.fisertJS = fisertJS;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMaxBookId(boolean maxBookId) {
        isMaxBookId = maxBookId;
    }

    public void setMinBookId(boolean minBookId) {
        isMinBookId = minBookId;
    }

    public void setOddTime(String oddTime) {
        this.oddTime = oddTime;
    }

    public void setOddType(String oddType) {
        this.oddType = oddType;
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

    public void setRetrunRate(String retrunRate) {
        this.retrunRate = retrunRate;
    }

    public void setRetrunRate0(String retrunRate0) {
        this.retrunRate0 = retrunRate0;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public void setSort(boolean sort) {
        isSort = sort;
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

    public void setValue2(String value2) {
        this.value2 = value2;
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

    public void setVsScore(String vsScore) {
        this.vsScore = vsScore;
    }

    /**
     * Orders by createTime as plain string comparison, so "9" sorts after "10". The direction
     * comes from the isSort field of the instance used as the comparator, not from o1 or o2:
     * ascending when it is true, descending when it is false. A null createTime on the receiving
     * side of compareTo throws a NullPointerException.
     */
    @Override
    public int compare(MatchIndex o1, MatchIndex o2) {

        if (isSort) {
            return o1.createTime.compareTo(o2.createTime);
        } else {
            return o2.createTime.compareTo(o1.createTime);
        }
    }

    @Override
    public int getItemType() {
        // Every MatchIndex reports item type 0, whatever its data.
        return 0;
    }

    @Override
    public String getWheelText() {
        // The wheel shows the same masked name that getBookName produces.
        return getBookName();
    }
}
