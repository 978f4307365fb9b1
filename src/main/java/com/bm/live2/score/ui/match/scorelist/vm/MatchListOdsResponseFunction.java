/*
 * Parses odds strings into a MatchListOdsResponse keyed by match id, then passes the two slash
 * values of each match's _1 and _121 items through YPanTransformation.toggleSign. Exceptions are
 * logged and swallowed, so the caller always gets a response, flagged empty when nothing was
 * parsed.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import android.util.Log;

import com.bm.live2.baselib.data.match.MatchOdsItemBean;
import com.bm.live2.score.ui.match.parser.OdsStringStreamParser;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.bm.live2.score.utils.YPanTransformation;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

/**
 * <p>描述：赔率+指数响应函数</p>
 */
public class MatchListOdsResponseFunction implements Function<List<String>, MatchListOdsResponse> {

    /**
     * HotMatchVM also emits this as the fallback when the odds request fails.
     */
    public static MatchListOdsResponse emptyOdsResponse() {
        MatchListOdsResponse response = new MatchListOdsResponse();
        response.setEmpty(true);
        return response;
    }

    @Override
    public MatchListOdsResponse apply(List<String> strings) throws Exception {
        MatchListOdsResponse odsResponse = null;
        try {
            if (strings == null || strings.isEmpty()) {
                return emptyOdsResponse();
            }
            odsResponse = new OdsStringStreamParser(strings).parse();

            // A null parse or a null dataList throws here; the catch logs it and the method
            // returns an empty response.
            Iterator<Integer> iterator = odsResponse.dataList.keySet().iterator();

            while (iterator.hasNext()) {
                Integer key = iterator.next();
                // The item in field _121 is read into _12Ods; either item may be missing and is
                // then skipped.
                MatchOdsItemBean _1Ods = odsResponse.dataList.get(key)._1;
                MatchOdsItemBean _12Ods = odsResponse.dataList.get(key)._121;
                if (_1Ods != null) {
                    _1Ods.ovalueSlash = YPanTransformation.toggleSign(_1Ods.ovalueSlash);
                    _1Ods.ovalue0Slash = YPanTransformation.toggleSign(_1Ods.ovalue0Slash);
                } 
                if (_12Ods != null) {
                    _12Ods.ovalueSlash = YPanTransformation.toggleSign(_12Ods.ovalueSlash);
                    _12Ods.ovalue0Slash = YPanTransformation.toggleSign(_12Ods.ovalue0Slash);
                }
            }


        } catch (Exception e) {
            // An exception partway through the loop leaves odsResponse non-null, so the parsed
            // response is returned with only the matches before the failure toggled.
            Logan.log("scorelist--> MatchListOdsResponse, e=" + Log.getStackTraceString(e));
        }
        return odsResponse == null ? emptyOdsResponse() : odsResponse;
    }
}
