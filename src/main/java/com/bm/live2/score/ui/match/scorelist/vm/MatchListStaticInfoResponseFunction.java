/*
 * Parses a list of strings into a MatchListStaticInfoResponse and writes each parsed static info
 * entity to StaticInfoRepository. It returns a response flagged as empty when the input is null or
 * empty, or when parsing yields null.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.baselib.entity.MatchStaticInfoEntity;
import com.bm.live2.baselib.repository.StaticInfoRepository;
import com.bm.live2.score.ui.match.parser.StaticInfoStringStreamParser;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchListStaticInfoResponseFunction implements Function<List<String>, MatchListStaticInfoResponse> {

    @Override
    public MatchListStaticInfoResponse apply(List<String> list) throws Exception {
        if (list != null && !list.isEmpty()) {
            MatchListStaticInfoResponse response = new StaticInfoStringStreamParser(list).parse();
            if (response != null) {
                HashMap<Integer, MatchStaticInfoEntity> dataList = response.dataList;
                if (dataList != null) {
                    // Each value is upserted one at a time; the map keys are not used.
                    for (Map.Entry<Integer, MatchStaticInfoEntity> entry : dataList.entrySet()) {
                        StaticInfoRepository.upsertStaticInfo(entry.getValue());
                    }
                }
            }
            // A null parse result becomes an empty-flagged response, so this method never returns
            // null.
            if (response == null) {
                response = new MatchListStaticInfoResponse();
                response.setEmpty(true);
            }
            return response;
        }
        MatchListStaticInfoResponse response = new MatchListStaticInfoResponse();
        response.setEmpty(true);
        return response;
    }
}
