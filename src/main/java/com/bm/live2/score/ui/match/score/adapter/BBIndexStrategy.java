/*
 * Builds the basketball index list's title row and cell pairs from a record's initial values
 * (value0) and current values, and turns either pair into a rate. getChPValue shows the initial
 * pair plainly. getJiPanValue colors each current value by comparing it with its initial
 * counterpart, and getJiPanDefaultValue shows the current pair in the default color.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchIndex;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

/**
 * 篮球赛事指数数据处理策略
 */
public class BBIndexStrategy extends IndexStrategy {

    public BBIndexStrategy(Context context) {
        this.context = context;
    }

    /**
     * rate = 100·a·b/(a+b) over the current pair; for example 1.80 and 2.00 give 360 / 3.8 ≈
     * 94.7368, shown as "94.74". Zero or a value that fails to parse gives "-". When both values
     * are zero the result is NaN, which formats as "NaN" and is turned into "-" by the
     * case-insensitive check below.
     */
    @Override
    public String calculateRate(MatchIndex index) {
        String rateStr;
        try {
            Float float1 = Float.valueOf(index.getValueForType1());
            Float float2 = Float.valueOf(index.getValueForType2());
            float rate = (100 * float1 * float2) / (float1 + float2);
            if (rate != 0) {
                rateStr = String.format("%.2f", rate);
            } else {
                rateStr = "-";
            }
        } catch (Exception e) {
            e.printStackTrace();
            rateStr = "-";
        }
        if ("NAN".equalsIgnoreCase(rateStr)) {
            return "-";
        }
        return rateStr;
    }

    /**
     * Same calculation as calculateRate, applied to the initial pair from getValue0ForType1 and
     * getValue0ForType2.
     */
    @Override
    public String calculateRate0(MatchIndex index) {
        String rateStr;
        try {
            Float float1 = Float.valueOf(index.getValue0ForType1());
            Float float2 = Float.valueOf(index.getValue0ForType2());
            float rate = (100 * float1 * float2) / (float1 + float2);
            if (rate != 0) {
                rateStr = String.format("%.2f", rate);
            } else {
                rateStr = "-";
            }
        } catch (Exception e) {
            e.printStackTrace();
            rateStr = "-";
        }
        if ("NAN".equalsIgnoreCase(rateStr)) {
            return "-";
        }
        return rateStr;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // The company column gets its own width, skin color and bottom offset, followed by two
        // 主胜/客胜 pairs.
        return add(new StyleString("公司")
                        .setStrokeWidth(dp_90)
                        .setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_4a4a4a_e6ffffff))
                        .setBottomOffset(dp_11),
                new StyleString("主胜"),
                new StyleString("客胜"),
                new StyleString("主胜"),
                new StyleString("客胜"));
    }

    @Override
    public List<StyleString> getJiPanDefaultValue(MatchIndex index) {
        return add(new StyleString(index.getValueForType1(), getDefaultColor()),
                new StyleString(index.getValueForType2(), getDefaultColor()));
    }

    @Override
    public List<StyleString> getChPValue(MatchIndex index) {
        return add(new StyleString(index.getValue0ForType1()), new StyleString(index.getValue0ForType2()));
    }

    @Override
    public List<StyleString> getJiPanValue(MatchIndex index) {
        return add(new StyleString(index.getValueForType1(), getColor(index.getValue0ForType1(), index.getValueForType1())),
                new StyleString(index.getValueForType2(), getColor(index.getValue0ForType2(), index.getValueForType2())));
    }

}
