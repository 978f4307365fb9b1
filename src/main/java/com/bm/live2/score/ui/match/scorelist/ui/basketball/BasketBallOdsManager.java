/*
 * Tracks the last odds seen for each match and colours the odds text that changed. updateOddsTag
 * records a snapshot keyed by match id as a string. compareOdds checks new values against that
 * snapshot and returns one colour per cell, with 0 meaning unchanged. highlightOdds applies a
 * colour and posts a reset to the default colour 5 s later. Callers must run compareOdds before
 * updateOddsTag for the same values, or the snapshot is compared with itself.
 */
package com.bm.live2.score.ui.match.scorelist.ui.basketball;

import android.widget.TextView;

import com.bm.live2.baselib.data.match.MatchOdsTag;
import com.bm.live2.baselib.utils.StringParser;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.Map;

/**
 * 篮球赔率指数逻辑：
 * 与之前获取到的赔率指数对比，标出变化
 */

public class BasketBallOdsManager {

    // 对比盘口
    private Map<String, MatchOdsTag> tagMap = new HashMap<>();

    /**
     * A non-zero c highlights the text and schedules the reset. The pending Runnable is kept in
     * the view's tag so a later call can cancel it.
     */
    public void highlightOdds(TextView t, int c){
        // 有颜色，且有内容，则为变化事件，赋值
        if(t != null && c != 0){
            t.setTextColor(c);
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if(t != null){
                        t.setTextColor(-93952);
                    }
                }
            };
            // Cancelling the earlier reset stops it from cutting short the new highlight.
            if(t.getTag() instanceof Runnable){
                t.removeCallbacks((Runnable) t.getTag());
            }
            t.postDelayed(r, 5 * 1000);
            t.setTag(r);
            return;
        }

        // With c of 0, the colour is reset only when the view carries no tag, so a highlight still
        // running is left untouched.
        if(t != null && c == 0 && t.getTag() == null){
            // tag 为空则假定为 new view
            t.setTextColor(-93952);
        }
    }

    /**
     * 对比
     */
    public int[] compareOdds(int matchId, int oddType, String value2TypeV0, String valueV0, String value2TypeV1){
        // Slot 0 is the upper type-2 value, slot 1 the single value for types 1 and 3, and slot 2
        // the lower type-2 value.
        int rst[] = new int[]{0, 0, 0};
        // 未初始化赔率完成、直接推送
        MatchOdsTag tag = tagMap.get("" + matchId);
        // Zeros are returned until updateOddsTag has stored a snapshot for the match, and also
        // when the odds type differs from the snapshot's.
        if(tag == null){
            return rst;
        }

        // 队头一起更新的毛病，防止啊
        if(tag.getOddType() != oddType){
            return rst;
        }
        final int pureRed = -892575;
        final int pureGreen = -15292332;
        if(oddType == 1){
            double v0 = StringParser.parseDoubleOrDefault(tag.getValue(), Double.MIN_VALUE);
            double v1 = StringParser.parseDoubleOrDefault(valueV0, Double.MIN_VALUE);
            // Unparseable text produces the default sentinel and gives no colour.
            if(v0 == Double.MIN_VALUE || v1 == Double.MIN_VALUE || v0 == v1){
                // 无变得化
            }else {
                // For type 1, a drop is red and a rise is green; for example, 1.85 falling to 1.80
                // gives pureRed. Types 2 and 3 use the opposite direction, where a rise is red.
                rst[1] = v0 - v1 > 0 ? pureRed: pureGreen;
                Logan.logWithTag("0xmatchhPush2", "v0=" + v0 + "/v1=" + v1);
            }
        }else if(oddType == 2){
            // type2
            double v0 = StringParser.parseDoubleOrDefault(tag.getValueForType2(), Double.MIN_VALUE);
            double v1 = StringParser.parseDoubleOrDefault(value2TypeV0, Double.MIN_VALUE);// 0 是上边，1是下边
            if(v0 == Double.MIN_VALUE || v1 == Double.MIN_VALUE || v0 == v1){
            }else {
                rst[0] = v1 - v0 > 0 ? pureRed: pureGreen;
            }

            // type 1
            double vv0 = StringParser.parseDoubleOrDefault(tag.getValueForType1(), Double.MIN_VALUE);
            double vv1 = StringParser.parseDoubleOrDefault(value2TypeV1, Double.MIN_VALUE);
            if(vv0 == Double.MIN_VALUE || vv1 == Double.MIN_VALUE || vv0 == vv1){
            }else {
                rst[2] = vv1 - vv0 > 0 ? pureRed: pureGreen;
            }
            Logan.logWithTag("0xmatchhPush2", "v0=" + v0 + "/v1=" + v1+ "/vv0=" + vv0 + "/vv1=" + vv1);
        }else if(oddType == 3){
            double v0 = StringParser.parseDoubleOrDefault(tag.getValue(), Double.MIN_VALUE);
            double v1 = StringParser.parseDoubleOrDefault(valueV0, Double.MIN_VALUE);
            if(v0 == Double.MIN_VALUE || v1 == Double.MIN_VALUE || v0 == v1){
                // 无变得化
            }else {
                rst[1] = v1 - v0 > 0 ? pureRed: pureGreen;
                Logan.logWithTag("0xmatchhPush2", "v0=" + v0 + "/v1=" + v1);
            }
        }
        return rst;
    }

    /**
     * Overwrites every field. text0 becomes valueForType2, text becomes valueForType1 and text1
     * becomes value, matching the fields compareOdds reads.
     */
    public void updateOddsTag(int matchId, int type, String text0, String text1, String text){
        MatchOdsTag tag = tagMap.get("" + matchId);
        if(tag == null){
            tag = new MatchOdsTag();
            tagMap.put("" + matchId, tag);
        }
        tag.setMatchId("" + matchId);
        tag.setOddType(type);
        tag.setValueForType2(text0);
        tag.setValueForType1(text);
        tag.setValue(text1);
    }

    /**
     * Cancels any pending reset and clears the tag. After that, a later highlightOdds call with c
     * of 0 counts the view as new again.
     */
    public void clearHighlight(TextView t){
        if(t != null){
            Object tag = t.getTag();
            if(tag != null && tag instanceof Runnable){
                try {
                    t.removeCallbacks((Runnable) tag);
                    t.setTag(null);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            t.setTextColor(-93952);
        }
    }


}
