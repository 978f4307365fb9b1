/*
 * Supplies the columns for a two-way odds table. The header has a company column and two
 * home-win/away-win pairs. Rows hold opening values, plus current values colored either against
 * the opening ones or with the default color, and return rates for the current and opening odds.
 * Getters ending in 0 read the opening odds; the others read the current odds.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchIndex;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class TBIndexStrategy extends IndexStrategy {
    public TBIndexStrategy(Context context) {
        this.context = context;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // Only the company column gets dp_90, the skin color skin_4a4a4a_e6ffffff and a dp_11
        // bottom offset; the four odds headers keep their defaults.
        return add(
                new StyleString("公司").setStrokeWidth(dp_90).setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_4a4a4a_e6ffffff)).setBottomOffset(dp_11),
                new StyleString("主胜"), new StyleString("客胜"), new StyleString("主胜"), new StyleString("客胜"));
    }

    @Override
    public List<StyleString> getJiPanValue(MatchIndex index) {
        // Each current value is colored by getColor, given the opening value first and the current
        // value second.
        return add(
                new StyleString(index.getValueForType1(), getColor(index.getValue0ForType1(), index.getValueForType1())),
                new StyleString(index.getValueForType2(), getColor(index.getValue0ForType2(), index.getValueForType2())));
    }

    @Override
    public List<StyleString> getChPValue(MatchIndex index) {
        return add(
                new StyleString(index.getValue0ForType1()),
                new StyleString(index.getValue0ForType2()));
    }

    @Override
    public List<StyleString> getJiPanDefaultValue(MatchIndex index) {
        return add(
                new StyleString(index.getValueForType1(), getDefaultColor()),
                new StyleString(index.getValueForType2(), getDefaultColor()));
    }

    /**
     * 计算返还率
     */
    @Override
    public String calculateRate(MatchIndex index) {
        // Same formula as the detail table, 100*a*b/(a+b): 2.00 and 1.80 give 360/3.8 ≈ 94.74.
        // Parse failures keep "-" and a zero result is skipped. A NaN result formats as "NaN" and
        // the check below turns it back into "-".
        String str = "-";
        try {
            float a = Float.valueOf(index.getValueForType1());
            float b = Float.valueOf(index.getValueForType2());
            float rate = 100 * a * b / (a + b);
            if (rate != 0) {
                str = String.format("%.2f", rate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("NAN".equalsIgnoreCase(str)) {
            str = "-";
        }
        return str;
    }

    /**
     * 计算初盘回报率
     */
    @Override
    public String calculateRate0(MatchIndex index) {
        // Works like calculateRate but reads getValue0ForType1 and getValue0ForType2, so the same
        // zero, NaN and parse rules apply.
        String str = "-";
        try {
            float a = Float.valueOf(index.getValue0ForType1());
            float b = Float.valueOf(index.getValue0ForType2());
            float rate = 100 * a * b / (a + b);
            if (rate != 0) {
                str = String.format("%.2f", rate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("NAN".equalsIgnoreCase(str)) {
            str = "-";
        }
        return str;
    }

}
