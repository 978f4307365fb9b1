package com.bm.live2.score.data

/**
 * Only cnAlias, id and matchCount are fixed after creation; the remaining fields stay mutable.
 */
data class MatchFilterDataLeagueBean(

    val cnAlias: String,
    val id: String,
    val matchCount: Int,

    //是否展示蓝色主题（选中）
    var isSelected: Boolean,

    //是否在有缓存
    var isCache: Boolean,

    //是否为热门标签
    var isHot: Int,

    //联赛名称首写字母
    var headLetter: String,

    //分类ID
    var categoryId: String,

    //国家或洲 中文名
    var country: String,

    //国家或洲 英文名
    var continent: String,

    //联赛旗下所有matchId
    var matchIds: List<String>,

    //国家ICON URL
    var countryUrl:String
)
