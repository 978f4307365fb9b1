/*
 * Groups league tab lists by sport, and any of the four lists may be null.
 */
package com.bm.live2.common.api.bean

data class MatchTabBean(
    var basketball: List<ScoreLeagueTabBean>?,
    var football: List<ScoreLeagueTabBean>?,
    var esport: List<ScoreLeagueTabBean>?,
    var other: List<ScoreLeagueTabBean>?
)
