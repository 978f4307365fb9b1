/*
 * Wraps the list of player rows that make up a shooter ranking.
 */
package com.bm.live2.score.data

data class MatchDetailShooterRankBean(val players: List<MatchDetailShooterRankBeanItemBean>)
