package com.bm.live2.baselib.api;

import com.bm.live2.baselib.api.data.TennisMatchEventBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken capturing List<TennisMatchEventBean>, so a JSON array can be deserialized into
 * that element type through this subclass.
 */
class TennisMatchEventListType extends TypeToken<List<TennisMatchEventBean>> {
    final MatchHttpApi outer;

    TennisMatchEventListType(MatchHttpApi api) {
        this.outer = api;
    }
}
