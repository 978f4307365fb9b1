/*
 * Pairs a MatchFilterConfig with a sport type, and both fields can be reassigned.
 */
package com.bm.live2.score.data

import com.bm.live2.baselib.data.match.MatchFilterConfig

data class MatchEventFilterLeagueConfig(var macthFilterConfig: MatchFilterConfig, var sportType: Int)
