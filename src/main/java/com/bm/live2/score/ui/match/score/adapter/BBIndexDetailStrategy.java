/*
 * Turns basketball index records into rows of StyleString cells for a detail table, choosing
 * columns by the string type code. getHeadTitle gives the title row, and getValue builds one row
 * from a record and the record before it, whose values set the colors that mark changes. add,
 * getColor, getMillisColor, millisFormatBasketBall and the dp_ widths come from
 * IndexDetailStrategy. Codes are handled in pairs, such as "2" and "12", that give the same
 * layout. The time column depends on changeTime and matchTime, which only the four-argument
 * constructor sets.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.common.utils.IndexDateUtil;
import com.bm.live2.score.common.utils.MatchIndexUtil;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.utils.YPanTransformation;

import java.util.List;

/**
 * 篮球赛事详情数据处理策略
 */
public class BBIndexDetailStrategy extends IndexDetailStrategy {


    /**
     * Sets only context and type; changeTime and matchTime keep whatever IndexDetailStrategy gives
     * them.
     */
    public BBIndexDetailStrategy(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public BBIndexDetailStrategy(Context context, String type, boolean changeTime, long matchTime) {
        this.context = context;
        this.type = type;
        this.changeTime = changeTime;
        this.matchTime = matchTime;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // Each matched branch returns a company column plus four more; "9"/"26" repeats the
        // "3"/"14" titles. Unlisted codes get the empty result of add().
        if ("1".equals(type) || "13".equals(type)) {
            return add(new StyleString("公司").setStrokeWidth(dp_68),
                    new StyleString("主"),
                    new StyleString("盘"),
                    new StyleString("客"),
                    new StyleString("时间").setStrokeWidth(dp_70));
        } else if ("2".equals(type) || "12".equals(type)) {
            return add(new StyleString("公司").setStrokeWidth(dp_68),
                    new StyleString("胜"),
                    new StyleString("负"),
                    new StyleString(StringChartEncrypt.fhl),
                    new StyleString("时间").setStrokeWidth(dp_70));
        } else if ("3".equals(type) || "14".equals(type)) {
            return add(new StyleString("公司").setStrokeWidth(dp_68),
                    new StyleString("大"),
                    new StyleString("盘"),
                    new StyleString("小"),
                    new StyleString("时间").setStrokeWidth(dp_70));
        } else if ("9".equals(type) || "26".equals(type)) {
            return add(new StyleString("公司").setStrokeWidth(dp_68),
                    new StyleString("大"),
                    new StyleString("盘"),
                    new StyleString("小"),
                    new StyleString("时间").setStrokeWidth(dp_70));
        } else {
            return add();
        }
    }

    @Override
    public List<StyleString> getValue(MatchIndex index, MatchIndex last) {
        // last is dereferenced for every cell color, so it must not be null; each value is colored
        // by comparing it with the same value in last.
        if ("2".equals(type) || "12".equals(type)) {
            String rateStr;
            try {
                Float float1 = Float.valueOf(index.getValueForType1());
                Float float2 = Float.valueOf(index.getValueForType2());
                // rate = 100·a·b/(a+b); for example a = 1.90 and b = 1.90 give 361 / 3.8 = 95.00.
                // A result of zero, NaN (both values zero give 0/0) or a value that fails to parse
                // becomes "-".
                float rate = (100 * float1 * float2) / (float1 + float2);
                if (rate != 0 && !Float.isNaN(rate)) {
                    rateStr = String.format("%.2f", rate);
                } else {
                    rateStr = "-";
                }
            } catch (Exception e) {
                e.printStackTrace();
                rateStr = "-";
            }
            // With changeTime, the time cell is formatted by IndexDateUtil from matchTime and the
            // odds time; otherwise millisFormatBasketBall also receives isFisertJS. Both cells
            // take their style from getMillisColor of the odd type.
            if (changeTime) {
                return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), last.getValueForType1())),
                        new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), last.getValueForType2())),
                        new StyleString(rateStr).setTextSize(rate_color),
                        new StyleString(IndexDateUtil.formatMatchTime(matchTime, index.getOddTime()))
                                .setStrokeWidth(dp_70)
                                .setTextSize(getMillisColor(index.getOddType())));
            } else {
                return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), last.getValueForType1())),
                        new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), last.getValueForType2())),
                        new StyleString(rateStr).setTextSize(rate_color),
                        new StyleString(millisFormatBasketBall(index.getOddTime(), matchTime, index.isFisertJS()))
                                .setStrokeWidth(dp_70)
                                .setTextSize(getMillisColor(index.getOddType())));
            }

        } else if ("3".equals(type) || "14".equals(type)) {
            StyleString styleString;
            // The middle cell shows getOvalue between the two side values, styled from getColor
            // over the numeric getOvalueNum of last and of the current record.
            int ovalueColor = getColor(last.getOvalueNum(), index.getOvalueNum());
            styleString = new StyleString(index.getOvalue());
            styleString.setTextSize(ovalueColor);
            if (changeTime) {
                return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), last.getValueForType1())),
                        styleString,
                        new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), last.getValueForType2())),
                        new StyleString(IndexDateUtil.formatMatchTime(matchTime, index.getOddTime()))
                                .setStrokeWidth(dp_70)
                                .setTextSize(getMillisColor(index.getOddType())));
            } else {
                return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), last.getValueForType1())),
                        styleString,
                        new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), last.getValueForType2())),
                        new StyleString(millisFormatBasketBall(index.getOddTime(), matchTime, index.isFisertJS()))
                                .setStrokeWidth(dp_70)
                                .setTextSize(getMillisColor(index.getOddType())));
            }


        } else {
            int ovalueColor = getColor(last.getOvalueNum(), index.getOvalueNum());
            StyleString styleString;
            // For types that MatchIndexUtil places in group 1, the shown line has its sign toggled
            // by YPanTransformation.toggleSign; other types show it as given.
            if (MatchIndexUtil.isStringTypeInGroup(type, 1)) {
                styleString = new StyleString(YPanTransformation.toggleSign(index.getOvalue()));
            } else {
                styleString = new StyleString(index.getOvalue());
            }
            styleString.setTextSize(ovalueColor);
            if (changeTime) {
                return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), last.getValueForType1())),
                        styleString,
                        new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), last.getValueForType2())),
                        new StyleString(IndexDateUtil.formatMatchTime(matchTime, index.getOddTime()))
                                .setStrokeWidth(dp_70)
                                .setTextSize(getMillisColor(index.getOddType())));
            } else {
                return add(new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), last.getValueForType1())),
                        styleString,
                        new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), last.getValueForType2())),
                        new StyleString(millisFormatBasketBall(index.getOddTime(), matchTime, index.isFisertJS()))
                                .setStrokeWidth(dp_70)
                                .setTextSize(getMillisColor(index.getOddType())));
            }

        }
    }

}
