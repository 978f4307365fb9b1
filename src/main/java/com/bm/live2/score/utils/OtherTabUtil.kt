package com.bm.live2.score.utils

import androidx.lifecycle.MutableLiveData
import com.bm.live2.common.api.bean.ScoreLeagueTabBean

/**
 * The league tab now selected on the score home's "other sports" page. An object, so Java reaches
 * it as INSTANCE and Kotlin by the class name.
 */
object OtherTabUtil {
    private val otherLiveData = MutableLiveData<ScoreLeagueTabBean>()

    fun getOtherLiveData(): MutableLiveData<ScoreLeagueTabBean> = otherLiveData
}
