package com.bm.live2.score.utils;

import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.api.bean.ScoreLeagueTabBean;

/**
 * The league tab now selected on the score home's "other sports" page.
 */
public final class OtherTabUtil {

    public static final OtherTabUtil INSTANCE = new OtherTabUtil();

    private final MutableLiveData<ScoreLeagueTabBean> otherLiveData = new MutableLiveData<>();

    private OtherTabUtil() {
    }

    public MutableLiveData<ScoreLeagueTabBean> getOtherLiveData() {
        return otherLiveData;
    }
}
