/*
 * Contract for a live screen to expose its recommended anchors and whether its live stream is
 * active.
 */
package com.bm.live2.main.liveroom.activity;

import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV4;

import java.util.List;

public interface ILiveProvider {

    List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendAnchors();

    boolean isLiveActive();
}
