/*
 * Backs the anchor home page's live switching. load and reload fetch one large page of anchors
 * through the inherited scope callback. loadAnchorLives posts live items to resultLiveData, and
 * sortData orders anchors by hot value on a worker thread before handing them back on the main
 * thread. tournamentId is shared by both requests, so setTournamentId must be called before the
 * loads it should filter.
 */
package com.bm.live2.main.home.vm

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.bm.live2.anchor.AnchorHotInfo
import com.bm.live2.anchor.AnchorHotInfoItem
import com.bm.live2.anchor.AnchorInfo
import com.bm.live2.common.api.httpapi.LiveHttpApi
import com.bm.live2.common.callback.ScopeCallback
import com.bm.live2.common.livedata.LiveDataResult
import com.bm.live2.common.manager.LoginManager
import com.bm.live2.common.presenter.LoadMoreVM
import java.util.Collections
import rxhttp.wrapper.utils.LogUtil

/**
 * 主播主页直播切换
 */
class AnchorLiveVM(application: Application): LoadMoreVM<AnchorInfo>(application) {
    private val httpApi: LiveHttpApi = LiveHttpApi()
    private val resultLiveData: MutableLiveData<LiveDataResult<List<AnchorHotInfoItem>>> = MutableLiveData<LiveDataResult<List<AnchorHotInfoItem>>>()
    // 赛事ID，为空时不按赛事过滤
    private var tournamentId: String = ""
    /**
     * A single result object is reused and mutated for every post, so observers always receive the
     * same instance.
     */
    private val result = LiveDataResult<List<AnchorHotInfoItem>>()
    /**
     * Lets sortAndNotify run the caller's callback on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun isLogin(): Boolean {
        return LoginManager.getUserInfo() != null
    }

    // 获取主播直播
    fun loadAnchorLives() {
        // tournamentId is passed through unchanged, even when empty, whereas load leaves it out.
        httpApi.getMatchLives(tournamentId, object : ScopeCallback<AnchorHotInfo>(this@AnchorLiveVM) {
            override fun onSuccess(data: AnchorHotInfo?) {
                LogUtil.log("======getAnchorLives==onSuccess=====$data")
                result.setSuccessed(true)
                // A null or empty response becomes an empty list, so observers never see null
                // data.
                if (data != null && !data.isEmpty()) {
                    result.setData(data)
                } else {
                    result.setData(ArrayList())
                }
                // postValue can be called from any thread; LiveData delivers the value on the main
                // thread.
                getResultLiveData().postValue(result)
            }

            override fun onFailed(code: Int, msg: String?) {
                LogUtil.log("======getAnchorLives==onFailed=====$msg")
                // A failure is posted the same way as an empty response: the success flag is set
                // and the list is empty. The message only reaches the log.
                result.setSuccessed(true)
                result.setData(ArrayList())
                getResultLiveData().postValue(result)
            }
        })
    }


    fun getResultLiveData(): MutableLiveData<LiveDataResult<List<AnchorHotInfoItem>>> {
        return resultLiveData
    }

    fun reload() {
        isReset = true
        load()
    }

    override fun load() {
        val map = HashMap<String, String>()
        // Always requests page 1 with up to 1000 items, so a single request returns the whole
        // list.
        map["pageNum"] = "1"
        map["pageSize"] = "1000"
        if (!TextUtils.isEmpty(tournamentId)) {
            map["tournamentId"] = tournamentId
        }
        httpApi.getAnchorResponse(map, getScopeCallback())
    }

    /**
     * Only stores the id; nothing reloads until load, reload or loadAnchorLives is called.
     */
    fun setTournamentId(tournamentId: String) {
        this.tournamentId = tournamentId
    }

    /**
     * 对主播数据排序
     * 按热度从高到低
     */
    fun sortData(datas: List<AnchorInfo>, callback: (List<AnchorInfo>) -> Unit) {
        // Each call starts its own thread. The list is sorted in place, so it must be mutable and
        // left alone until the callback runs.
        Thread { sortAndNotify(datas, this, callback) }.start()
    }

    // 打开登录注册
    fun openLoginPage(context: Context) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context)
    }

    companion object {
        @JvmStatic
        private fun sortAndNotify(
            datas: List<AnchorInfo>,
            vm: AnchorLiveVM, callback: (List<AnchorInfo>) -> Unit
        ) {
            // 热度为空或无法解析时按 0 处理
            val compare: (AnchorInfo?, AnchorInfo?) -> Int = { o1: AnchorInfo?, o2: AnchorInfo? ->
                val hot1 =
                    if (TextUtils.isEmpty(o1?.getAnchorHot()) || o1 == null) 0L
                    else try {
                        // Unparsable text such as "abc" throws NumberFormatException and is
                        // counted as 0.
                        val anchorHot = o1.getAnchorHot()
                        if (anchorHot != null) java.lang.Long.parseLong(anchorHot) else 0L
                    } catch (e: Exception) {
                        0L
                    }
                val hot2 =
                    if (TextUtils.isEmpty(o2?.getAnchorHot()) || o2 == null) 0L
                    else try {
                        val anchorHot = o2.getAnchorHot()
                        if (anchorHot != null) java.lang.Long.parseLong(anchorHot) else 0L
                    } catch (e: Exception) {
                        0L
                    }
                hot2.compareTo(hot1)
            }

            // Sorts the caller's list in place, largest hot value first. With hot values 5 and 12
            // the comparator returns a positive value, so the 12 anchor comes first.
            Collections.sort(datas, compare)
            // The callback receives the same list instance that was passed in, now sorted.
            vm.mainHandler.post(Runnable { callback(datas) })
        }

    }

}
