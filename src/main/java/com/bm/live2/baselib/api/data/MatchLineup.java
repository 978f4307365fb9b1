package com.bm.live2.baselib.api.data;

/**
 * 足球比赛阵容：与 {@link MatchBasketBallLineup} 同一结构（两队首发/替补、教练、阵型及同阵型战绩、身价、
 * 裁判、主客队事件）。
 */
public class MatchLineup extends MatchBasketBallLineup {
}
