/*
 * Holds one team's row in a goal ranking, where the logo and name may be null.
 */
package com.bm.live2.score.data

data class MatchDetailBallRankBeanItemBean(
    val teamId : Int,

    /**
     * 进球数
     */
    val total: Int,
    val penaltyKick: Int,
    val logoUrl: String?,
    val cnName: String?
)
