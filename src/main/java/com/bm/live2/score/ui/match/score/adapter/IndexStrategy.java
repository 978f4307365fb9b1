/*
 * Base for the index table strategies: subclasses turn a MatchIndex into head titles, row values
 * as StyleString lists, and rate strings. The class keeps shared pixel sizes, read once from
 * dimension resources when it is first loaded. It also offers a varargs-to-list helper and a
 * colour picker that compares an old value with a new one. The protected context must be set
 * before getColor is used, because getColor reads its resources from it.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchIndex;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class IndexStrategy {

    /**
     * Static and resolved when the class initialises, so later changes to the dimension resources
     * are not picked up.
     */
    public static int dp_90 = (int) AppUtils.getDimension2(R.dimen.dp_90);
    public static int dp_11 = (int) AppUtils.getDimension2(R.dimen.dp_11);
    public static int dark_color = 0xFF333333;
    protected Context context;

    /**
     * Null or empty input gives a new ArrayList. Otherwise Arrays.asList returns a fixed-size list
     * backed by the array, so callers cannot add to it.
     */
    protected List<StyleString> add(StyleString... values) {
        return values == null || values.length == 0 ? new ArrayList<>() : Arrays.asList(values);
    }

    /**
     * Parses both values as floats. For example, old "0.85" and new "0.90" gives color_ff6060, and
     * "1.0" then "0.9" gives color_fff16a854. "" and "-" become "", so Float.valueOf throws, and
     * that exception, like any other here, is caught and yields the default colour.
     */
    protected int getColor(String ov, String nv) {
        try {
            String item1 = "".equals(ov)||"-".equals(ov)?"":ov;
            String item2 = "".equals(nv)||"-".equals(nv)?"":nv;
            float o1 = Float.valueOf(item1);
            float n1 = Float.valueOf(item2);
            if (n1 > o1) {
                return context.getResources().getColor(R.color.color_ff6060);
            } else if (n1 < o1) {
                return context.getResources().getColor(R.color.color_fff16a854);
            } else {
                return getDefaultColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return getDefaultColor();
        }
    }

    protected int getDefaultColor(){
        return SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_4a4a4a_e6ffffff);
    }

    public abstract List<StyleString> getHeadTitle() ;
    public abstract List<StyleString> getJiPanDefaultValue(MatchIndex matchIndex) ;
    public abstract List<StyleString> getJiPanValue(MatchIndex matchIndex);
    public abstract List<StyleString> getChPValue(MatchIndex matchIndex);
    public abstract String calculateRate(MatchIndex t);
    public abstract String calculateRate0(MatchIndex t);
}
