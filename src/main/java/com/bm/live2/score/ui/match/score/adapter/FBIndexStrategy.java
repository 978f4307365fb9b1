/*
 * Supplies column titles and styled cell lists for an odds row. The header is a company column
 * followed by two 胜/平/负 triples. getChPValue returns the value0 triple, getJiPanValue the current
 * triple coloured against value0, and getJiPanDefaultValue the current triple in the default
 * colour. calculateRate and calculateRate0 apply one formula to the current and the value0
 * triples.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchIndex;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class FBIndexStrategy extends IndexStrategy {

    public FBIndexStrategy(Context context) {
        this.context = context;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // Only the company title carries an explicit width, colour and bottom offset; the six
        // value titles rely on the StyleString defaults.
        return add(
                new StyleString("公司").setStrokeWidth(IndexStrategy.dp_90)
                        .setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_4a4a4a_e6ffffff))
                        .setBottomOffset(dp_11),
                new StyleString("胜"),
                new StyleString("平"),
                new StyleString("负"),
                new StyleString("胜"),
                new StyleString("平"),
                new StyleString("负")
        );
    }

    @Override
    public List<StyleString> getJiPanDefaultValue(MatchIndex data) {
        List<StyleString> styleStringList;

        String valueForTypeX = data.getValueForTypeX();

        // In each triple method here, a draw value that is empty or "0.00" is displayed as "-",
        // while the other two values are shown as given.
        styleStringList = add(
                new StyleString(data.getValueForType1(),getDefaultColor()),
                new StyleString(TextUtils.isEmpty(valueForTypeX) || valueForTypeX.equals("0.00") ? "-" : valueForTypeX,getDefaultColor()),
                new StyleString(data.getValueForType2(),getDefaultColor()));
        return styleStringList;
    }

    @Override
    public List<StyleString> getChPValue(MatchIndex data) {
        List<StyleString> styleStringList;
        String valueForTypeX = data.getValue0ForTypeX();

        styleStringList = add(
                new StyleString(data.getValue0ForType1()),
                new StyleString(TextUtils.isEmpty(valueForTypeX) || valueForTypeX.equals("0.00") ? "-" : valueForTypeX),
                new StyleString(data.getValue0ForType2()));
        return styleStringList;
    }

    @Override
    public List<StyleString> getJiPanValue(MatchIndex data) {
        List<StyleString> styleStringList;

        String valueForTypeX = data.getValueForTypeX();
        // Each current value is coloured by getColor with its value0 counterpart as the first
        // argument.
        styleStringList = add(
                new StyleString(data.getValueForType1(),getColor(data.getValue0ForType1(),data.getValueForType1())),
                new StyleString(TextUtils.isEmpty(valueForTypeX) || valueForTypeX.equals("0.00") ? "-" : valueForTypeX,getColor(data.getValue0ForTypeX(),data.getValueForTypeX())),
                new StyleString(data.getValueForType2(),getColor(data.getValue0ForType2(),data.getValueForType2())));
        return styleStringList;
    }

    @Override
    public String calculateRate(MatchIndex data) {
        // Stays "-" when any value fails to parse, such as the "-" placeholder.
        String rateStr = "-";
        try {
            float rate1 = Float.valueOf(data.getValueForType1());
            float rateX = Float.valueOf(data.getValueForTypeX());
            float rate2 = Float.valueOf(data.getValueForType2());
            // Equals 100 over the sum of the reciprocals: 1.50, 4.00 and 6.00 give 3600/(9+24+6) =
            // 92.31.
            float rate = (100f * rate1 * rateX * rate2) /
                    (rate1 * rate2 + rate2 * rateX + rate1 * rateX);
            rateStr = rate != 0 ? String.format("%.2f", rate) : "-";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String.format renders NaN, e.g. from all three values being zero (0/0), as "NaN", and
        // this case-insensitive check turns it into "-".
        if("NAN".equalsIgnoreCase(rateStr))
            return "-";

        return rateStr;
    }

    @Override
    public String calculateRate0(MatchIndex data) {
        // Same formula and fallbacks as calculateRate, but over the value0 fields.
        String rateStr = "-";
        try {
            float rate1 = Float.valueOf(data.getValue0ForType1());
            float rateX = Float.valueOf(data.getValue0ForTypeX());
            float rate2 = Float.valueOf(data.getValue0ForType2());
            float rate = (100f * rate1 * rateX * rate2) /
                    (rate1 * rate2 + rate2 * rateX + rate1 * rateX);
            rateStr = rate != 0 ? String.format("%.2f", rate) : "-";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if("NAN".equalsIgnoreCase(rateStr))
            return "-";

        return rateStr;
    }
}
