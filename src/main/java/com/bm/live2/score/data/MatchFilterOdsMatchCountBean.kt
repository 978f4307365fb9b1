/*
 * Holds an ovalue, a matchIds string and a count, and turns them into a league filter entry.
 */
package com.bm.live2.score.data

data class MatchFilterOdsMatchCountBean(
    val ovalue: String,
    val matchIds: String,
    val matchCount: Int
) {

    /**
     * ovalue fills cnAlias and the matchIds string fills id; the matchIds list stays empty and the
     * flags false.
     */
    fun convertOdsMatchCount(): MatchFilterDataLeagueBean {
        return MatchFilterDataLeagueBean(
            cnAlias = ovalue,
            id = matchIds,
            matchCount = matchCount,
            isSelected = false,
            isCache = false,
            isHot = 0,
            headLetter = "",
            categoryId = "",
            country = "",
            continent = "",
            matchIds = arrayListOf(),
            countryUrl = ""
        )
    }
}
