/*
 * Parses lines of comma-separated odds items into one MatchOdsBean per line, keyed by match id in
 * a MatchListOdsResponse. parseOdsBean splits a line into items. parseItem decodes each
 * pipe-separated item and writes its match id onto the line's bean. The item is then stored in the
 * bean slot chosen by its typeId. Unlike the sibling parsers, parse() always returns a response
 * object.
 */
package com.bm.live2.score.ui.match.parser;

import android.text.TextUtils;

import com.bm.live2.baselib.data.match.MatchOdsBean;
import com.bm.live2.baselib.data.match.MatchOdsItemBean;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListOdsResponse;

import java.util.HashMap;
import java.util.List;

public class OdsStringStreamParser {

    private List<String> lines;

    public OdsStringStreamParser(List<String> lines) {
        this.lines = lines;
    }

    /**
     * An empty line gives a bean with no items and its default matchId. Items whose typeId is not
     * 1, 2, 3, 9, 121, 122, 128 or 130 are discarded. A later item with the same typeId overwrites
     * an earlier one.
     */
    private MatchOdsBean parseOdsBean(String line) {

        MatchOdsBean bean = new MatchOdsBean();
        if (TextUtils.isEmpty(line)) {
            return bean;
        }

        String[] array = ParserUtil.split(line, ",");

        if (null != array && array.length > 0) {
            for (String element : array) {
                MatchOdsItemBean itemBean = parseItem(element, bean);
                if (null != itemBean) {
                    if (1 == itemBean.typeId) {
                        bean._1 = itemBean;
                    } else if (2 == itemBean.typeId) {
                        bean._2 = itemBean;
                    } else if (3 == itemBean.typeId) {
                        bean._3 = itemBean;
                    } else if (121 == itemBean.typeId) {
                        bean._121 = itemBean;
                    } else if (128 == itemBean.typeId) {
                        bean._128 = itemBean;
                    } else if (122 == itemBean.typeId) {
                        bean._122 = itemBean;
                    } else if (9 == itemBean.typeId) {
                        bean._9 = itemBean;
                    } else if (130 == itemBean.typeId) {
                        bean._130 = itemBean;
                    }
                }
            }
        }

        return bean;
    }

    /**
     * Field 0 is "a:matchId", and only the part after the colon is kept as the match id. Fields
     * 1–12 are required, field 13 (value8, otherwise null) and field 14 (tag, otherwise "") are
     * optional. A short item, or a field 0 with no colon, throws inside the try, so the method
     * returns null and the item is skipped.
     */
    private MatchOdsItemBean parseItem(String s, MatchOdsBean bean) {

        if (TextUtils.isEmpty(s)) {
            return null;
        }

        String[] array = ParserUtil.split(s, "\\|");
        if (null != array) {
            try {
                if (array.length > 0) {
                    String[] array1 = ParserUtil.split(array[0], ":");
                    ParserUtil.parseInt(array1[0]);
                    int matchId = ParserUtil.parseInt(array1[1]);
                    String matchTime = array[1];
                    String betType = array[2];
                    float kellyValue1 = ParserUtil.parseFloat(array[3]);
                    float kellyValue2 = ParserUtil.parseFloat(array[4]);
                    int betRatio = ParserUtil.parseInt(array[5]);
                    String value1 = array[6];
                    String value2 = array[7];
                    String value3 = array[8];
                    String value4 = array[9];
                    String value5 = array[10];
                    String value6 = array[11];
                    String value7 = array[12];
                    String value8 = null;
                    if (array.length > 13) {
                        value8 = array[13];
                    }
                    String tag = "";
                    if (array.length > 14) {
                        tag = array[14];
                    }
                    // The constructor takes the values in a different order from their positions
                    // in the item, so reordering these arguments changes which value lands in
                    // which field.
                    MatchOdsItemBean bean1 = new MatchOdsItemBean(matchTime, betType, value3, value1, value4, value2, kellyValue2, betRatio, kellyValue1, value7, value8, value5, value6, tag);
                    // Only a successfully parsed item sets the match id, so the line's bean
                    // carries the id of the last valid item.
                    bean.matchId = matchId;
                    return bean1;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * Lines that yield no valid item share the default match id as their key, and duplicate ids
     * overwrite. dataList is assigned only if the whole loop finishes without an exception, for
     * example when lines is not null.
     */
    public MatchListOdsResponse parse() {

        MatchListOdsResponse response = new MatchListOdsResponse();
        HashMap<Integer, MatchOdsBean> map = new HashMap<>();
        try {
            for (String line : lines) {
                MatchOdsBean bean = parseOdsBean(line);
                map.put(bean.matchId, bean);
            }
            response.dataList = map;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }
}
