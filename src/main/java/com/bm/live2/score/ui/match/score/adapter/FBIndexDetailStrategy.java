/*
 * Builds header titles and styled row cells for an index detail table, switching on a string type
 * code held by the strategy. Types 1/13, 3/14 and 9/26 get a six-column header, while 2/12 adds a
 * computed rate column for seven; any other type yields an empty header. getValue takes the
 * current row and a comparison row and colours each value from the pair. Its time column is
 * formatted against matchTime and coloured from the odd type, and its score column has one fixed
 * colour.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.MatchIndexUtil;
import com.bm.live2.score.data.MatchIndex;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class FBIndexDetailStrategy extends IndexDetailStrategy {

    /**
     * Leaves changeTime and matchTime unset here; the four-argument constructor is the one that
     * supplies them for time formatting.
     */
    public FBIndexDetailStrategy(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public FBIndexDetailStrategy(Context context, String type, boolean changeTime, long matchTime) {
        this.context = context;
        this.type = type;
        this.changeTime = changeTime;
        this.matchTime = matchTime;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        List<StyleString> styleStringList;
        // Type codes come in pairs, so each branch accepts two codes that share one layout; the
        // company and time columns take explicit widths via setStrokeWidth.
        if ("1".equals(type)|| "13".equals(type)) { // 让球
            styleStringList = add(
                    new StyleString("公司").setStrokeWidth(dp_68),
                    new StyleString("主"),
                    new StyleString("盘"),
                    new StyleString("客"),
                    new StyleString("时间").setStrokeWidth(dp_70),
                    new StyleString("比分")
            );
        } else if ("2".equals(type)|| "12".equals(type)) {// 欧赔
            styleStringList = add(
                    new StyleString("公司").setStrokeWidth(dp_68),
                    new StyleString("胜"),
                    new StyleString("平"),
                    new StyleString("负"),
                    new StyleString(StringChartEncrypt.fhl),
                    new StyleString("时间").setStrokeWidth(dp_70),
                    new StyleString("比分")
            );
        } else if ("3".equals(type)|| "14".equals(type)) {// 大小
            styleStringList = add(
                    new StyleString("公司").setStrokeWidth(dp_68),
                    new StyleString("大"),
                    new StyleString("盘"),
                    new StyleString("小"),
                    new StyleString("时间").setStrokeWidth(dp_70),
                    new StyleString("比分")
            );
        } else if ("9".equals(type)|| "26".equals(type)) {
            styleStringList = add(new StyleString("公司").setStrokeWidth(dp_68),
                    new StyleString("大"),
                    new StyleString("盘"),
                    new StyleString("小"),
                    new StyleString("时间").setStrokeWidth(dp_70),
                    new StyleString("比分"));
        } else styleStringList = add();

        return styleStringList;
    }

    @Override
    public List<StyleString> getValue(MatchIndex data, MatchIndex data0) {
        List<StyleString> styleStringList;
        if ("2".equals(type)|| "12".equals(type)) { // 欧赔

            // The rate keeps "-" when any of the three values fails to parse; a "-" placeholder,
            // for instance, throws a NumberFormatException that is caught below.
            String rateStr = "-";
            try {
                float rate1 = Float.valueOf(data.getValueForType1());
                float rateX = Float.valueOf(data.getValueForTypeX());
                float rate2 = Float.valueOf(data.getValueForType2());
                // Equals 100 divided by the sum of the reciprocals of the three values: 2.00, 3.00
                // and 4.00 give 100·24/(8+12+6) = 92.31. All-zero inputs give 0/0 = NaN, which,
                // like a result of exactly 0, is shown as "-".
                float rate = (100f * rate1 * rateX * rate2) /
                        (rate1 * rate2 + rate2 * rateX + rate1 * rateX);
                rateStr = rate != 0 && !Float.isNaN(rate) ? String.format("%.2f", rate) : "-";
            } catch (Exception e) {
                e.printStackTrace();
            }

            String valueForTypeX = data.getValueForTypeX();

            // Each value is coloured by getColor from the current and comparison rows; a middle
            // value of "0.00" or empty is displayed as "-" but is still coloured from the raw
            // values.
            styleStringList = add(
                    new StyleString(data.getValueForType1(), getColor(data.getValueForType1(), data0.getValueForType1())),
                    new StyleString(valueForTypeX.equals("0.00") || TextUtils.isEmpty(valueForTypeX) ? "-" : valueForTypeX,
                            getColor(data.getValueForTypeX(), data0.getValueForTypeX())),
                    new StyleString(data.getValueForType2(), getColor(data.getValueForType2(), data0.getValueForType2())),
                    new StyleString(rateStr).setTextSize(rate_color),
                    new StyleString(millisFormat(data.getOddTime(), matchTime)).setStrokeWidth(dp_70).setTextSize(getMillisColor(data.getOddType())),
                    new StyleString(data.getVsScore(), SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF)));

        } else {//其他
            // Every type other than 2 and 12 lands here and gets five cells with no rate column.
            int color1 = getColor(data.getValueForType1(), data0.getValueForType1());
            // Within this branch, type 3 shows getOvalue and every other type the slash form from
            // getOvalueSlash.
            String ovalueText = "2".equals(type)||"3".equals(type) ? data.getOvalue() : data.getOvalueSlash();
            StyleString ovalueString = new StyleString(ovalueText);
            if (MatchIndexUtil.isStringTypeInGroup(type, 1)) {
                ovalueString = new StyleString(ovalueText);
            }
            // The middle cell's colour comes from the numeric ovalue of both rows rather than from
            // the text that is displayed.
            ovalueString.setTextSize(getColor(data0.getOvalueNum(), data.getOvalueNum()));
            styleStringList = add(
                    new StyleString(data.getValueForType1(), color1),
                    ovalueString,
                    new StyleString(data.getValueForType2(), getColor(data.getValueForType2(), data0.getValueForType2())),
                    new StyleString(millisFormat(data.getOddTime(), matchTime)).setStrokeWidth(dp_70).setTextSize(getMillisColor(data.getOddType())),
                    new StyleString(data.getVsScore(), SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF)));
        }
        return styleStringList;
    }
}
