/*
 * Models one league tab read by Gson, with a seasonId and a checked flag kept outside the
 * constructor. Equality and hashing combine the three constructor fields with seasonId but not
 * checked, so toggling selection never changes equality.
 */
package com.bm.live2.common.api.bean

import com.google.gson.annotations.SerializedName

data class ScoreLeagueTabBean(
    @SerializedName("sportId")
    var sportId: String?,
    @SerializedName("name")
    var cnAlias: String,
    @SerializedName("tournamentId")
    var tournamentId: String?
) {
    /**
     * Joins both ids with a dash, and a null id prints as "null", so sportId "1" with no
     * tournament gives "1-null".
     */
    val tag: String
        get() = "$sportId-$tournamentId"

    var seasonId = 0
    var checked = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ScoreLeagueTabBean) return false

        if (sportId != other.sportId) return false

        if (cnAlias != other.cnAlias) return false

        if (tournamentId != other.tournamentId) return false

        return seasonId == other.seasonId
    }

    override fun hashCode(): Int {
        var result = sportId?.hashCode() ?: 0
        result = 31 * result + cnAlias.hashCode()
        result = 31 * result + (tournamentId?.hashCode() ?: 0)
        result = 31 * result + seasonId
        return result
    }

    override fun toString(): String = "ScoreLeagueTabBean(sportId=$sportId, cnAlias=$cnAlias, tournamentId=$tournamentId)"
}
