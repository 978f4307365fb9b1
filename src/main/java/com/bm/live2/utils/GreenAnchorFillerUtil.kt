/*
 * Queries the server for green-live filter, shielding and list-type flags and keeps them in
 * SpUtil. isNotShielded reads them, and ActiveStatusManager uses it to gate watch-time counting.
 * reportActiveStatus reports the user as active and, on success, runs queryNotGreenLive again so
 * the stored flags follow the report. A successful query posts KEY_HOME_BANNER and
 * KEY_REFRESH_RATE_180S so listeners reload. Failed requests are ignored and leave the previous
 * values in place. setNeedFilter writes the same filter key as the query, so the next successful
 * query overwrites it.
 */
package com.bm.live2.utils

import android.annotation.SuppressLint
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent
import com.bm.live2.baselib.data.live.data.entity.LiveDetailRecommendEntity
import com.bm.live2.baselib.utils.AppUtils
import com.bm.live2.common.api.BaseHttpApi
import com.bm.live2.common.api.ErrorInfo
import com.bm.live2.common.api.OnError
import com.bm.live2.common.api.encrypt.StringChartEncrypt
import com.bm.live2.common.utils.SpUtil
import com.bm.live2.score.data.GreenLiveQueryBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scorenet.sncomponent.loglib.Logan
import rxhttp.RxHttp

/**
 * 绿播过滤状态查询与报活
 */
object GreenAnchorFillerUtil {
    /**
     * Java callers reach this object as GreenAnchorFillerUtil.instance and GreenAnchorFillerUtil.Companion as well as
     * GreenAnchorFillerUtil.INSTANCE.
     */
    @JvmField
    val instance: GreenAnchorFillerUtil = this

    @JvmField
    val Companion: GreenAnchorFillerUtil = this


    /**
     * Created on the first query or report.
     */
    val httpApi by lazy {
        BaseHttpApi()
    }

    //绿播筛选报活
    private val greenLiveQueryUrl = StringChartEncrypt.url_qiu + "-support/active/user/notGreenLiveQuery/v2"

    //绿播报活接口
    private val reportUrl = StringChartEncrypt.url_qiu + "-support/active/user/report"


    /**
     * Shared by queryNotGreenLive and setNeedFilter; whichever writes last wins.
     */
    private val KEY_URL_Green_Live_Query_Path = "KEY_URL_Green_Live_Query_Path"

    //是否被屏蔽
    private val KEY_IS_SHIELDED = "KEY_IS_SHIELDED"

    //列表类型
    private val KEY_LIST_TYPE = "KEY_LIST_TYPE"

    //true屏蔽
    private const val isShielded = 1

    //为false不过滤,为ture过滤
    private const val notGreenValue = 0

    val listType: Int
        get() = if (AppUtils.isSpecialDevice()) {
            // On special devices the default 1 equals isShielded, so until a query stores a value
            // they count as shielded.
            SpUtil.getIntOrDefault(KEY_LIST_TYPE, 1)
        } else {
            // Elsewhere the default 0 means not shielded until the server says otherwise.
            SpUtil.getIntOrDefault(KEY_LIST_TYPE, 0)
        }

    /**
     * True for any stored list type other than 1, e.g. 0 or 2.
     */
    fun isNotShielded() = listType != isShielded


    @SuppressLint("CheckResult")
    fun queryNotGreenLive() {
        // Special devices never query, so their list type stays at whatever is stored or at the
        // default 1.
        if (AppUtils.isSpecialDevice()) return
        httpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + greenLiveQueryUrl))
            .asResponse(GreenLiveQueryBean::class.java)
            .subscribe({
                // The filter flag is true when notGreenLive is 0, and the shielded flag is true
                // when isShielded is 1.
                if (null != it) {
                    //false不过滤
                    SpUtil.putBoolean(KEY_URL_Green_Live_Query_Path, it.notGreenLive == notGreenValue)
                    //是否被屏蔽
                    SpUtil.putBoolean(KEY_IS_SHIELDED, it.isShielded == isShielded)
                    //列表类型
                    SpUtil.putInt(KEY_LIST_TYPE, it.listType)
                    //刷新横幅
                    LiveEventBus.get("KEY_HOME_BANNER", String::class.java).post("")
                    //通知刷新数据
                    LiveEventBus.get("KEY_REFRESH_RATE_180S", TimeToRefreshScoreDataEvent::class.java).post(TimeToRefreshScoreDataEvent())
                }
            }, OnError {
                //忽略请求错误
            })
    }


    fun trimRecommendList(data: List<LiveDetailRecommendEntity>?): List<LiveDetailRecommendEntity>? {
        // A null list counts as size 0 and is returned as null. A list of 6 yields its first 4 as
        // a subList view of the input.
        return if ((data?.size ?: 0) > 4) {
            data?.subList(0, 4)
        } else {
            data
        }
    }

    /**
     * 绿播报活
     */
    @SuppressLint("CheckResult")
    fun reportActiveStatus() {
        httpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + reportUrl))
            .asResponse(String::class.java)
            .subscribe({
                Logan.info("time观看了 ====>>>> setGreenLiveActiveStatus")
                // Re-queries so the flags stored above reflect the state after the report.
                queryNotGreenLive()
            }, OnError {
                //忽略请求错误
            })
    }

    /**
     * true 过滤
     * false 不过滤
     */
    fun setNeedFilter(status: Boolean) {
        Logan.info("time观看了 ====>>>> setNeedFilterStatus ")
        // Stays in effect only until the next successful queryNotGreenLive rewrites this key.
        SpUtil.putBoolean(KEY_URL_Green_Live_Query_Path, status)
    }

    /** Error of the green-live query (FillerErrorLogger): ignored like the query's own handler, the stored flags stay. */
    @JvmStatic
    fun onQueryError(info: ErrorInfo?) {
        //忽略请求错误
    }

    /** Error of the active-status report (FillerErrorHandler): ignored, no re-query follows. */
    @JvmStatic
    fun onReportError(info: ErrorInfo?) {
        //忽略请求错误
    }
}
