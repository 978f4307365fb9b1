package com.bm.live2.anchor

import com.google.gson.annotations.SerializedName

/**
 * 主播信息，描述一场赛事直播的主播们
 */
data class AnchorHotInfoItem(
    @SerializedName("anchorId")
    val anchorId: Long? = 0,
    @SerializedName("anchorList")
    var anchorList: MutableList<Anchor>? = arrayListOf(),
    @SerializedName("guestTeamId")
    val guestTeamId: Long? = 0,
    @SerializedName("guestTeamLogo")
    val guestTeamLogo: String? = "",
    @SerializedName("guestTeamName")
    var guestTeamName: String? = "",
    @SerializedName("guestTeamScore")
    val guestTeamScore: Long? = 0,
    @SerializedName("hostTeamId")
    val hostTeamId: Long? = 0,
    @SerializedName("hostTeamLogo")
    val hostTeamLogo: String? = "",
    @SerializedName("hostTeamName")
    var hostTeamName: String? = "",
    @SerializedName("hostTeamScore")
    val hostTeamScore: Long? = 0,
    @SerializedName("leagueId")
    val leagueId: Long? = 0,
    @SerializedName("leagueLogo")
    val leagueLogo: String? = "",
    @SerializedName("leagueName")
    val leagueName: String? = "",
    @SerializedName("level")
    val level: Long? = 0,
    @SerializedName("matchId")
    val matchId: Long? = 0,
    @SerializedName("matchTime")
    val matchTime: Long? = 0,
    @SerializedName("round")
    val round: String? = "",
    @SerializedName("roundType")
    val roundType: String? = "",
    @SerializedName("sportType")
    val sportType: Long? = 0,
    @SerializedName("status")
    val status: Long? = 0,
    @SerializedName("statusCode")
    val statusCode: Long? = 0,
    @SerializedName("tournamentLogo")
    val tournamentLogo: String? = "",
    @SerializedName("userIsAppointment")
    val userIsAppointment: Boolean? = false,
    var countIndex: Long = -1,
    val childAnchors: List<ChildAnchor>? = arrayListOf(),
    var currentAnchor: Anchor? = null
)
