package com.bm.live2.baselib.data.live.data.response;

import com.bm.live2.baselib.data.live.data.entity.HotMatchEntity;
import com.bm.live2.baselib.data.live.data.entity.MatchLiveEntity;
import com.bm.live2.baselib.data.live.data.entity.RecommendInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for the hot-match response. It holds public lists of recommendations, live matches
 * and four per-sport match lists. Any key missing from the JSON leaves its list null, so each one
 * must be null-checked before iterating.
 */
public class HotMatchResponse {

    @SerializedName("recommendInfoList")
    public List<RecommendInfo> recommendInfoList;

    @SerializedName("matchLiveList")
    public List<MatchLiveEntity> matchLiveList;

    /**
     * All four sport lists use the same HotMatchEntity element type, so the same row-building code
     * can handle each of them.
     */
    @SerializedName("baseballMatch")
    public List<HotMatchEntity> baseballMatch;

    @SerializedName("basketballMatch")
    public List<HotMatchEntity> basketballMatch;

    @SerializedName("footballMatch")
    public List<HotMatchEntity> footballMatch;

    @SerializedName("tennisMatch")
    public List<HotMatchEntity> tennisMatch;
}
