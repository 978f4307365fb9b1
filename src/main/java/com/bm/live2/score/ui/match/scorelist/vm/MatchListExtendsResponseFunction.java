/*
 * Parses extended-info strings, saves the parsed entries through MatchExtendsRepository and
 * returns the response, flagged empty when the input is empty or the parser returns null.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.baselib.repository.MatchExtendsRepository;
import com.bm.live2.score.ui.match.parser.ExtendsStringStreamParser;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListExtendsResponse;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：赛事扩展属性响应对应函数</p>
 */
public class MatchListExtendsResponseFunction implements Function<List<String>, MatchListExtendsResponse> {

    @Override
    public MatchListExtendsResponse apply(List<String> s) throws Exception {

        // Empty input returns before anything is stored.
        if (s == null || s.isEmpty()) {

            MatchListExtendsResponse response = new MatchListExtendsResponse();
            response.setEmpty(true);
            return response;
        }
        MatchListExtendsResponse extendsResponse = new ExtendsStringStreamParser(s).parse();
        if (extendsResponse != null && extendsResponse.dataList != null) {
            // The values are copied into a new list for saving; a response with a null dataList is
            // returned without saving.
            MatchExtendsRepository.saveWithIds(new ArrayList<>(extendsResponse.dataList.values()));
        }
        if (extendsResponse == null) {
            extendsResponse = new MatchListExtendsResponse();
            extendsResponse.setEmpty(true);
        }
        return extendsResponse;
    }
}
