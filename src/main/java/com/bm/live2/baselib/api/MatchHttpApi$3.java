package com.bm.live2.baselib.api;

import com.bm.live2.baselib.api.data.TennisMatchEventBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the generic type List<TennisMatchEventBean> for Gson, which a plain Class cannot carry.
 */
class MatchHttpApi$3 extends TypeToken<List<TennisMatchEventBean>> {
    final MatchHttpApi outer;

    MatchHttpApi$3(MatchHttpApi api) {
        this.outer = api;
    }
}
