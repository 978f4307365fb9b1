package com.bm.live2.score.utils

import androidx.lifecycle.MutableLiveData
import com.bm.live2.common.api.bean.ScoreLeagueTabBean

/**
 * The e-sports tab state shared by the score home and the e-sports lists: the league tab now
 * selected (observed by the lists) and, per tab key, the date last chosen on that tab.
 * Reached as INSTANCE or instance from Java (the same object), by the class name from Kotlin.
 */
object EsportsTabUtil {
    @JvmField
    val instance: EsportsTabUtil = this

    private val eSportsLiveData = MutableLiveData<ScoreLeagueTabBean>()
    private val tabNameMap: MutableMap<String, String> = HashMap()

    fun getESportsLiveData(): MutableLiveData<ScoreLeagueTabBean> = eSportsLiveData

    fun getTabNameMap(): MutableMap<String, String> = tabNameMap
}
