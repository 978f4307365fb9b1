/*
 * Carries one chat message for a match, with its sender's ID and nickname.
 */
package com.bm.live2.score.data

data class ChatMsgBody(
    val matchId: Int,
    val userId: String,
    val nickName: String,
    val msgType: Int,
    val content: String
)
