/*
 * Holds one anchor record read from JSON, with each key bound by @SerializedName to the property
 * of the same name.
 */
package com.bm.live2.anchor

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must still handle null even though each defaults to 0L or
 * an empty string.
 */
data class Anchor(
    @SerializedName("anchorHot")
    val anchorHot: Long? = 0L,
    @SerializedName("anchorId")
    val anchorId: Long? = 0L,
    @SerializedName("headImageUrl")
    val headImageUrl: String? = "",
    @SerializedName("liveStatus")
    val liveStatus: Long? = 0L,
    @SerializedName("liveType")
    val liveType: Long? = 0L,
    @SerializedName("matchId")
    val matchId: Long? = 0L,
    @SerializedName("nickname")
    val nickname: String? = "",
    @SerializedName("recordId")
    val recordId: Long? = 0L,
    @SerializedName("userId")
    val userId: Long? = 0L
)
