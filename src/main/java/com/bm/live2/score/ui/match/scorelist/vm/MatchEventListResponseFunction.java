/*
 * Parses a list of event strings into a MatchEventListResponse and registers each parsed event
 * with the MatchEventDataManager singleton before returning it. Empty input or a null parse yields
 * a response flagged empty.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.match.MatchEventBean;
import com.bm.live2.score.ui.match.manager.MatchEventDataManager;
import com.bm.live2.score.ui.match.parser.MatchEventsStringStreamParser;
import com.bm.live2.score.ui.match.scorelist.bean.MatchEventListResponse;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：赛事事件列表响应对应函数</p>
 */
public class MatchEventListResponseFunction implements Function<List<String>, MatchEventListResponse> {

    @Override
    public MatchEventListResponse apply(@NonNull List<String> s) throws Exception {
        // Null and empty input return before the parser or the manager is touched.
        if (s == null || s.isEmpty()) {
            MatchEventListResponse response = new MatchEventListResponse();
            response.setEmpty(true);
            return response;
        }
        MatchEventsStringStreamParser stringStreamParser = new MatchEventsStringStreamParser(s);

        MatchEventListResponse eventListResponse = stringStreamParser.parse();

        if (eventListResponse != null) {
            HashMap<Integer, MatchEventBean> dataList = eventListResponse.dataList;
            if (dataList != null) {
                for (Map.Entry<Integer, MatchEventBean> entry : dataList.entrySet()) {
                    // Only the values are handed over; the map key is not passed.
                    MatchEventDataManager.getInstance().putEvent(entry.getValue());
                }
            }
        }

        // A null parse becomes an empty-flagged response, so callers never receive null.
        if (eventListResponse == null) {
            eventListResponse = new MatchEventListResponse();
            eventListResponse.setEmpty(true);
        }
        return eventListResponse;
    }
}
