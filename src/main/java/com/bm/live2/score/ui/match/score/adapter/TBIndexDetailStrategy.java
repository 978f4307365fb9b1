/*
 * Builds the header and row cells for an odds-detail table, choosing the columns from the type
 * code string. The constructors fill the inherited context, type, changeTime and matchTime fields
 * that getValue reads. Each getValue row compares the current MatchIndex with lastIndex to pick
 * colors for the values. changeTime chooses whether the odds time is formatted against matchTime
 * or by millisTenisBase alone. Win/lose types show a computed return-rate column where the other
 * types show the line value.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.common.utils.IndexDateUtil;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.utils.YPanTransformation;

import java.util.List;

public class TBIndexDetailStrategy extends IndexDetailStrategy {
    /**
     * changeTime and matchTime are not set here, so their values come from IndexDetailStrategy.
     */
    public TBIndexDetailStrategy(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public TBIndexDetailStrategy(Context context, String type, boolean changeTime, long matchTime) {
        this.context = context;
        this.type = type;
        this.changeTime = changeTime;
        this.matchTime = matchTime;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // Each known type pair gets five columns: company, three value columns and time, with
        // dp_68 and dp_70 passed to setStrokeWidth for the first and last. "1"/"13" use home,
        // line, away; "2"/"12" use win, lose and StringChartEncrypt.fhl; "3"/"14" and "9"/"26" use
        // over, a middle column and under. Any other type gets add() with no columns.
        if ("1".equals(type) || "13".equals(type)) {
            return add(
                    new StyleString("公司").setStrokeWidth(dp_68),
                    new StyleString("主"), new StyleString("盘"), new StyleString("客"),
                    new StyleString("时间").setStrokeWidth(dp_70));
        } else if ("2".equals(type) || "12".equals(type)) {
            return add(
                    new StyleString("公司").setStrokeWidth(dp_68),
                    new StyleString("胜"), new StyleString("负"), new StyleString(StringChartEncrypt.fhl),
                    new StyleString("时间").setStrokeWidth(dp_70));
        } else if ("3".equals(type) || "14".equals(type)) {
            return add(
                    new StyleString("公司").setStrokeWidth(dp_68),
                    new StyleString("大"), new StyleString("盘"), new StyleString("小"),
                    new StyleString("时间").setStrokeWidth(dp_70));
        } else if ("9".equals(type) || "26".equals(type)) {
            return add(
                    new StyleString("公司").setStrokeWidth(dp_68),
                    new StyleString("大"), new StyleString(StringChartEncrypt.p_kou), new StyleString("小"),
                    new StyleString("时间").setStrokeWidth(dp_70));
        }
        return add();
    }

    @Override
    public List<StyleString> getValue(MatchIndex index, MatchIndex lastIndex) {
        // Only "2" and "12" use the win/lose layout with a return-rate column; every other type takes the
        // three-value layout below. lastIndex is dereferenced in both layouts, so it must not be
        // null.
        if (type.equals("2") || type.equals("12")) {//主胜，负，返还率
            // Return rate is 100*a*b/(a+b) over the two current odds: 1.90 and 1.90 give 361/3.8 =
            // 95.00. Null or non-numeric odds throw inside the try and leave "-". A zero or NaN
            // result, such as both odds 0 giving 0/0, also leaves "-".
            String valueForRate = "-";
            try {
                float a = Float.valueOf(index.getValueForType1());
                float b = Float.valueOf(index.getValueForType2());
                float rate = 100 * a * b / (a + b);
                if (rate != 0 && !Float.isNaN(rate)) {
                    valueForRate = String.format("%.2f", rate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With changeTime, IndexDateUtil.formatMatchTime formats the time cell relative to
            // matchTime; otherwise millisTenisBase formats the odds time alone. Both pass
            // getMillisColor(oddType) to setTextSize and alterTimeTxtSize to setBackgroundColor.
            if (changeTime) {
                return add(
                        new StyleString(
                                index.getValueForType1(), getColor(index.getValueForType1(), lastIndex.getValueForType1())),
                        new StyleString(
                                index.getValueForType2(), getColor(index.getValueForType2(), lastIndex.getValueForType2())),
                        new StyleString(valueForRate).setTextSize(rate_color),
                        new StyleString(IndexDateUtil.formatMatchTime(matchTime, index.getOddTime())).setStrokeWidth(dp_70)
                                .setTextSize(getMillisColor(index.getOddType()))
                                .setBackgroundColor(alterTimeTxtSize));
            }
            return add(
                    new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), lastIndex.getValueForType1())),
                    new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), lastIndex.getValueForType2())),
                    new StyleString(valueForRate).setTextSize(rate_color),
                    new StyleString(millisTenisBase(index.getOddTime())).setStrokeWidth(dp_70)
                            .setTextSize(getMillisColor(index.getOddType()))
                            .setBackgroundColor(alterTimeTxtSize));
        }
        // The line cell calls getColor with lastIndex first and index second, the reverse of the
        // order used for the two odds cells. Types "1" and "121" show the line with its sign
        // toggled. The getColor result is applied through setTextSize.
        int colorINDEX = getColor(lastIndex.getOvalue(), index.getOvalue());
        StyleString oValue = new StyleString(index.getOvalue());
        if (type.equals("1") || type.equals("121")) {
            oValue = new StyleString(YPanTransformation.toggleSign(index.getOvalue()));
        }
        oValue.setTextSize(colorINDEX);
        if (changeTime) {
            return add(
                    new StyleString(
                            index.getValueForType1(), getColor(index.getValueForType1(), lastIndex.getValueForType1())),
                    oValue,
                    new StyleString(
                            index.getValueForType2(), getColor(index.getValueForType2(), lastIndex.getValueForType2())),
                    new StyleString(IndexDateUtil.formatMatchTime(matchTime, index.getOddTime())).setStrokeWidth(dp_70)
                            .setTextSize(getMillisColor(index.getOddType()))
                            .setBackgroundColor(alterTimeTxtSize));
        }
        return add(
                new StyleString(index.getValueForType1(), getColor(index.getValueForType1(), lastIndex.getValueForType1())),
                oValue,
                new StyleString(index.getValueForType2(), getColor(index.getValueForType2(), lastIndex.getValueForType2())),
                new StyleString(millisTenisBase(index.getOddTime())).setStrokeWidth(dp_70)
                        .setTextSize(getMillisColor(index.getOddType()))
                        .setBackgroundColor(alterTimeTxtSize));
    }
}
