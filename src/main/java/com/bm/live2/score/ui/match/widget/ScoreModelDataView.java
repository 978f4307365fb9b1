/*
 * Fills a three-by-three grid of text views with odds for one match and briefly tints cells whose
 * value changed. bind picks the content from the global setting
 * Constants.ScoreSetConstant.Companion.getCountB(): value 1 fills all three rows and value 2 fills
 * only the middle row. For either value, live or waiting matches read current values while others
 * read initial ones. In the value-1 live path each new cell is compared with the same cell of the
 * odds cached for that match id in a static map, and setTextWithTrend colors it by direction for
 * five seconds. The map is read at the start of bind and written at its end, so the comparison is
 * against that match's previous bind in any instance.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.match.MatchOdsBean;
import com.bm.live2.baselib.data.match.MatchOdsItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.score.R;
import com.bm.live2.score.utils.Constants;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ScoreModelDataView extends LinearLayout {

    /**
     * Cells of the top, middle and bottom rows, left to right; each row is filled from one
     * three-element array, index 0 to 2.
     */
    private TextView top01Text, top02Text, top03Text;
    private TextView middle01Text, middle02Text, middle03Text;
    private TextView bottom01Text, bottom02Text, bottom03Text;

    /**
     * Odds from the latest bind; getDX130 and getDX92 read this field, so their cells are
     * meaningful only after bind has set it.
     */
    private MatchOdsBean currentOds;
    /**
     * Static, so shared by all instances for the life of the process; maps a match id to the odds
     * object stored at the end of that match's latest bind, which may be null.
     */
    static Map<Integer/**matchId*/,MatchOdsBean> matchOdsCache = new HashMap<>();
    /**
     * Pattern "0.##" prints up to two decimals and drops trailing zeros, so 2.5f gives "2.5",
     * 0.75f gives "0.75" and 2.0f gives "2".
     */
    private static DecimalFormat decimalFormat = new java.text.DecimalFormat("0.##");


    public ScoreModelDataView(Context context) {
        super(context);

        initViews(context);
    }

    public ScoreModelDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public ScoreModelDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as parent attaches the layout's views to this view, so each lookup
        // below assumes the layout defines that id.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.h_jz, this);

        top01Text = root.findViewById(R.id.tvTop01);
        top02Text = root.findViewById(R.id.tvTop02);
        top03Text = root.findViewById(R.id.tvTop03);

        middle01Text = root.findViewById(R.id.tvMiddle01);
        middle02Text = root.findViewById(R.id.tvMiddle02);
        middle03Text = root.findViewById(R.id.tvMiddle03);

        bottom01Text = root.findViewById(R.id.tvBottom01);
        bottom02Text = root.findViewById(R.id.tvBottom02);
        bottom03Text = root.findViewById(R.id.tvBottom03);
    }

    /**初盘*/
    private String[] formatInitialDrawRow(MatchOdsItemBean bean) {
        // Initial-value row built from value0ForType1, value0ForTypeX and value0ForType2; a null
        // bean or null strings give empty cells.
        String a01 = "", a02 = "", a03 = "";
        if(null == bean) {
            return new String[]{
                    a01, a02, a03
            };
        }

        a01 = emptyIfNull(bean.value0ForType1);
        a02 = emptyIfNull(bean.value0ForTypeX);
        a03 = emptyIfNull(bean.value0ForType2);

        return new String[]{
                a01, a02, a03
        };
    }
    /**即时盘*/
    private String[] formatDrawRow(MatchOdsItemBean bean) {
        // Current-value counterpart; bind passes both the new and the cached item through it, so
        // index i in each array is the same field.
        String a01 = "", a02 = "", a03 = "";

        if(null == bean) {
            return new String[]{
                    a01, a02, a03
            };
        }

        a01 = emptyIfNull(bean.valueForType1);
        a02 = emptyIfNull(bean.valueForTypeX);
        a03 = emptyIfNull(bean.valueForType2);

        return new String[]{
                a01, a02, a03
        };
    }


    /**初盘*/
    private String[] formatInitialSlashOdds(MatchOdsItemBean bean) {
        // Initial values with the middle cell taken from the string ovalue0Slash as is;
        // formatSlashOdds reads ovalueSlash instead.
        String a01 = "", a02 = "", a03 = "";
        if(null == bean) {
            return new String[]{
                    a01, a02, a03
            };
        }

        a01 = emptyIfNull(bean.value0ForType1);
        a02 = emptyIfNull(bean.ovalue0Slash);
        a03 = emptyIfNull(bean.value0ForType2);

        return new String[]{
                a01, a02, a03
        };
    }
    /**即时盘*/
    private String[] formatSlashOdds(MatchOdsItemBean bean) {
        String a01 = "", a02 = "", a03 = "";
        if(null == bean) {
            return new String[]{
                    a01, a02, a03
            };
        }

        a01 = emptyIfNull(bean.valueForType1);
        a02 = emptyIfNull(bean.ovalueSlash);
        a03 = emptyIfNull(bean.valueForType2);

        return new String[]{
                a01, a02, a03
        };
    }

    /**初盘*/
    private String[] formatInitialOdds(MatchOdsItemBean bean) {
        // Middle cell is the string ovalue0 copied unchanged, unlike formatMainOdds, which formats
        // a float.
        String a01 = "", a02 = "", a03 = "";
        if(null == bean) {
            return new String[]{
                    a01, a02, a03
            };
        }
        a01 = emptyIfNull(bean.value0ForType1);
        a02 = emptyIfNull(bean.ovalue0);
        a03 = emptyIfNull(bean.value0ForType2);

        return new String[]{
                a01, a02, a03
        };
    }

    /**即時盤*/
    private String[] formatMainOdds(MatchOdsItemBean bean) {
        // Middle cell is the float ovalueNum passed through formatDecimal, so equal floats in the
        // cached and new odds give equal text and no trend color.
        String a01 = "", a02 = "", a03 = "";
        if(null == bean) {
            return new String[]{
                    a01, a02, a03
            };
        }
        a01 = emptyIfNull(bean.valueForType1);
        a02 = formatDecimal(bean.ovalueNum);
        a03 = emptyIfNull(bean.valueForType2);

        return new String[]{
                a01, a02, a03
        };
    }

    /**即时盘*/
    private String[] formatPrimaryOdds(MatchOdsBean bean) {
        String a01 = "", a02 = "", a03 = "";
        MatchOdsItemBean _9 = null;
        if(null == bean || null == (_9=bean._9)) {
            return new String[]{
                    a01, a02, a03
            };
        }
        a01 = emptyIfNull(_9.valueForType1);
        a02 = formatDecimal(_9.ovalueNum);
        a03 = emptyIfNull(_9.valueForType2);

        return new String[]{
                a01, a02, a03
        };
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    /**保留两位小数*/
    public static String formatDecimal(float rate) {
        // Any exception from the shared formatter is printed and yields an empty cell instead of
        // reaching bind.
        try {
            return decimalFormat.format(rate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * bean must be non-null, since its odds field is read at once. When the setting is neither 1
     * nor 2 no cell is touched, yet the cache entry for the match is still replaced.
     */
    public void bind(MatchScheduleListItemBean bean, int scheduleType) {
        currentOds = bean.adO;
        String[] s1, s2, s3;
        String[] c1, c2, c3;

        //读取缓存
        MatchOdsBean odsBeanCache = matchOdsCache.get(bean.getMatchId());

        boolean isAsian = (Constants.ScoreSetConstant.Companion.getCountB() == 1);
        if(isAsian) {
            if (bean.isPlaying() || bean.isWaiting()) {
                //即时盘，与缓存比较显示涨跌
                s1 = formatDrawRow(null == currentOds ? null : null != currentOds._128 ? currentOds._128 : currentOds._2);
                // Each row prefers _128, _121 or _122 and falls back to _2, _1 or _3 when that
                // item is null, for the cached object as well. On a match's first bind the cache
                // has no entry, so every c cell is empty and only the text is set.
                c1 = formatDrawRow(null == odsBeanCache ? null : null != odsBeanCache._128 ? odsBeanCache._128 : odsBeanCache._2);
                setTextWithTrend(top01Text, c1[0], s1[0]);
                setTextWithTrend(top02Text, c1[1], s1[1]);
                setTextWithTrend(top03Text, c1[2], s1[2]);
                s2 = formatSlashOdds(null == currentOds ? null : null != currentOds._121 ? currentOds._121 : currentOds._1);
                c2 = formatSlashOdds(null == odsBeanCache ? null : null != odsBeanCache._121 ? odsBeanCache._121 : odsBeanCache._1);
                setTextWithTrend(middle01Text, c2[0], s2[0]);
                setTextWithTrend(middle02Text, c2[1], s2[1]);
                setTextWithTrend(middle03Text, c2[2], s2[2]);
                s3 = formatMainOdds(null == currentOds ? null : null != currentOds._122 ? currentOds._122 : currentOds._3);
                c3 = formatMainOdds(null == odsBeanCache ? null : null != odsBeanCache._122 ? odsBeanCache._122 : odsBeanCache._3);
                setTextWithTrend(bottom01Text, c3[0], s3[0]);
                setTextWithTrend(bottom02Text, c3[1], s3[1]);
                setTextWithTrend(bottom03Text, c3[2], s3[2]);
            } else {
                //初盘
                s1 = formatInitialDrawRow(null == currentOds ? null : currentOds._2);
                // Initial rows use _2, _1 and _3 directly, with no fallback and no cache
                // comparison.
                top01Text.setText(s1[0]);
                top02Text.setText(s1[1]);
                top03Text.setText(s1[2]);
                s2 = formatInitialSlashOdds(null == currentOds ? null : currentOds._1);
                middle01Text.setText(s2[0]);
                middle02Text.setText(s2[1]);
                middle03Text.setText(s2[2]);
                s3 = formatInitialOdds(null == currentOds ? null : currentOds._3);
                bottom01Text.setText(s3[0]);
                bottom02Text.setText(s3[1]);
                bottom03Text.setText(s3[2]);
            }
        } else if (Constants.ScoreSetConstant.Companion.getCountB() == 2){
            // Value 2 fills only the middle row, from getDX130 for live or waiting matches and
            // from getDX92 otherwise; the top and bottom rows are blanked.
            if (bean.isPlaying() || bean.isWaiting()) {
                //即时盘
                top01Text.setText("");
                top02Text.setText("");
                top03Text.setText("");
                s1 = getDX130();
                middle01Text.setText(s1[0]);
                middle02Text.setText(s1[1]);
                middle03Text.setText(s1[2]);
                bottom01Text.setText("");
                bottom02Text.setText("");
                bottom03Text.setText("");
            } else {
                //初盘
                top01Text.setText("");
                top02Text.setText("");
                top03Text.setText("");
                s1 = getDX92();
                middle01Text.setText(s1[0]);
                middle02Text.setText(s1[1]);
                middle03Text.setText(s1[2]);
                bottom01Text.setText("");
                bottom02Text.setText("");
                bottom03Text.setText("");
            }
        }

        //更新缓存
        matchOdsCache.put(bean.getMatchId(), currentOds);

    }

    /**获取 大小盘口 赔率*/
    private String[] getDX130() {
        // Reads currentOds as set by bind; a null currentOds or a null _130 item leaves all three
        // cells empty.
        String a01 = "", a02 = "", a03 = "";
        if(null == currentOds) {
            return new String[]{
                    a01, a02, a03
            };
        }

        if(currentOds._130 != null) {
            MatchOdsItemBean bean = currentOds._130;
            a01 = emptyIfNull(bean.valueForType1);
            a02 = formatDecimal(bean.ovalueNum);
            a03 = emptyIfNull(bean.valueForType2);
        }

        return new String[]{
                a01, a02, a03
        };
    }

    /**初盘 - 大小盘口 赔率*/
    private String[] getDX92() {
        String a01 = "", a02 = "", a03 = "";
        if(null == currentOds) {
            return new String[]{
                    a01, a02, a03
            };
        }

        if(currentOds._9 != null) {
            MatchOdsItemBean bean = currentOds._9;
            a01 = emptyIfNull(bean.value0ForType1);
            a02 = formatDecimal(bean.ovalue0Num);
            a03 = emptyIfNull(bean.value0ForType2);
        }

        return new String[]{
                a01, a02, a03
        };
    }



    /**显示新值；与旧值不同时，按涨跌临时改变文字颜色，5秒后恢复*/
    void setTextWithTrend(TextView view, String oldValue, String newValue) {
        // The new text is always shown; coloring needs a non-empty old value that differs as a
        // string, and both must parse as floats. Example: old "1.85", new "1.90" gives red; old
        // "2.10", new "1.95" gives green; "0.5/1" throws, is logged, and the color stays.
        if(null == oldValue) oldValue = "";
        if(null == newValue) newValue = "";

        String orgValue = newValue;
        view.setText(orgValue);

        if(TextUtils.isEmpty(oldValue) || oldValue.equals(newValue)) return;
        try {
            Float v = Float.parseFloat(oldValue);
            Float c = Float.parseFloat(newValue);
            // The tag keeps the color seen before this view's first trend and is never replaced,
            // so every restore returns to it rather than to a trend color.
            if(null == view.getTag()) {
                view.setTag(view.getCurrentTextColor());
            }
            int oColor = (int)view.getTag();
            int oColorRes = oColor;
            // Strings that differ but parse equal, such as "1.9" and "1.90", take the else branch
            // and turn red.
            if(v > c) {
                oColor = 0xFF00FF00;
            } else {
                oColor = 0xFFFF0000;
            }
            view.setTextColor(oColor);
            // new Handler() uses the calling thread's looper, so this must run on a thread that
            // has one, such as the main thread.
            new Handler().postDelayed(() -> applyTextColor(view, oColorRes), 5000);
        } catch (Exception e) {
            Log.d("ScoreModeDataView", e.getMessage());
        }
    }

    private static void applyTextColor(TextView view, int colorRes) {
        view.setTextColor(colorRes);
    }
}
