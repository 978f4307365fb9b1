/*
 * Pairs a title string with a list of league filter entries.
 */
package com.bm.live2.score.data

data class MatchFilterDataTitleListBean(

    var title: String,

    var resultList: List<MatchFilterDataLeagueBean>,
    )
