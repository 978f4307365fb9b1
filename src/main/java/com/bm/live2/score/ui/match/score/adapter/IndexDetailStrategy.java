/*
 * Base for strategies that turn MatchIndex values into styled header and value cells. Subclasses
 * supply getHeadTitle and getValue, and this class provides shared helpers. These color a value by
 * how it moved from before to current, color a time by a flag, and format odds times. Callers set
 * context, and matchTime before using isMatchStart, on the instance; the dimension and color
 * constants are static and shared by all subclasses.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchIndex;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class IndexDetailStrategy {
    protected Context context;
    protected String type;
    protected boolean changeTime;
    public long matchTime;
    /**
     * These are resolved once when the class loads, not per instance or per configuration change.
     */
    protected static int dp_68 = (int) AppUtils.getDimension2(R.dimen.dp_68);
    protected static int dp_70 = (int) AppUtils.getDimension2(R.dimen.dp_90);
    protected static int rate_color = 0xff959db0;
    protected static int alterTimeTxtSize = DisplayUtil.spToPx(13.0F);

    public abstract List<StyleString> getHeadTitle();
    public abstract List<StyleString> getValue(MatchIndex before, MatchIndex current);

    /**
     * A null or empty varargs gives a new mutable ArrayList. Otherwise Arrays.asList returns a
     * fixed-size list backed by the array, so callers cannot add to it.
     */
    protected List<StyleString> add(StyleString... title) {
        if (title == null || title.length == 0) {
            return new ArrayList<>();
        }
        return Arrays.asList(title);
    }

    /**
     * Both strings are parsed as floats. If either equals Float.MIN_VALUE, the default skin color
     * is used. A drop (before 1.90, current 1.85) gives color_ff6060 and a rise gives
     * color_fff16a854. Equal values, a null input or a parse failure all fall through to the
     * default skin color.
     */
    protected int getColor(String before, String current) {

        try {
            float before_ = Float.valueOf(before);
            float current_ = Float.valueOf(current);
            if (before_ == Float.MIN_VALUE || current_ == Float.MIN_VALUE) {
                // 任一值为 Float.MIN_VALUE 时使用默认颜色
                return SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF);
            }

            if (before_ > current_) {
                // 数值下降
                return context.getResources().getColor(R.color.color_ff6060);
            } else if (before_ < current_) {
                // 数值上升
                return context.getResources().getColor(R.color.color_fff16a854);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF);
    }


    /**
     * Only the exact string "2" gives blue 0xff3888FF; null, empty or any other value gives gray
     * 0xff959DB0.
     */
    protected int getMillisColor(String currentIndexColor) {
        if (!TextUtils.isEmpty(currentIndexColor) && "2".equals(currentIndexColor)) {
            return 0xff3888FF;
        } else {
            return 0xff959DB0;
        }
    }

    /**
     * Returns true only when the odds time is strictly after matchTime, so a time equal to
     * matchTime counts as not started.
     */
    public boolean isMatchStart(MatchIndex index) {
        Date date2 = new Date(Long.valueOf(index.getOddTime()));
        long time = date2.getTime();
        return time > matchTime;
    }

    /**
     * Formats timesS as "MM-dd HH:mm" in the device's default time zone, returning "" if it is not
     * a number.
     */
    protected String millisFormat(String timesS, long matchStart) {
        try {
            Date date = new Date(Long.valueOf(timesS));
            Date date2 = new Date(matchStart);
            SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
            return sf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * When hasStart is true the label is always "比赛开始" and times is not parsed. Otherwise the
     * output matches millisFormat, with "" on a parse failure.
     */
    protected String millisFormatBasketBall(String times, long matchTime, boolean hasStart) {
        if (hasStart) {
            return "比赛开始";
        } else {
            try {
                Date date = new Date(Long.valueOf(times));
                SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
                return sf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";

    }


    protected String millisTenisBase(String times) {
        try {
            Date date = new Date(Long.valueOf(times));
            SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
            return sf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * The flag is only stored here; subclasses read changeTime.
     */
    public void setChangeTime(boolean changeTime) {
        this.changeTime = changeTime;
    }
}
