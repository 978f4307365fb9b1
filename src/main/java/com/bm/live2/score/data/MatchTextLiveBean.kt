/*
 * Holds one phrase entry of a match with its time, text and round.
 */
package com.bm.live2.score.data

data class MatchTextLiveBean(
    val phraseId:Int,
    val matchId:Int,
    val team:Int,//比赛方
    val time: String,
    val cnText:String,
    var round:String,
    var isTopDivider:Boolean = false //是否需要插入时间分区条
)
