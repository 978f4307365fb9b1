/*
 * Holds one player's ranking row with goals, penalties, the team name and the player's display
 * details.
 */
package com.bm.live2.score.data

data class MatchDetailShooterRankBeanItemBean(
    val playerId : Int,

    /**
     * 点球数量
     */
    val penalties: Int,
    /**
     * 进球数量
     */
    val goals: Int,

    val teamName: String,
    val playerName: String,
    val playerLogo: String
)
