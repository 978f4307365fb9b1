/*
 * Fetches the channel's service configuration and the recharge switch from the server, keeps the
 * latest results in companion fields, and copies selected flags into preferences so they outlast
 * the process. A channel info response goes through handleChannelInfoResponse, which fills
 * lineServiceData, stores flags, posts the data on the key_channel_info bus and answers the
 * caller's callback. The pay switch response fills showRechargeCache and SP_ShowRecharge. Getters
 * read the in-memory value first and fall back to the stored one. Both requests deliver results on
 * the main thread, where the shared fields are written.
 */
package com.bm.live2.manager

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.bm.live2.common.api.BaseHttpApi
import com.bm.live2.common.api.ErrorInfo
import com.bm.live2.common.api.OnError
import com.bm.live2.common.manager.LoginManager
import com.bm.live2.common.utils.AndroidSpUtils
import com.bm.live2.common.utils.JsonUtil
import com.bm.live2.common.utils.SpUtil
import com.bm.live2.common.utils.StringUtils
import com.bm.live2.mission.LineServiceData2
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.json.JSONObject
import rxhttp.RxHttp

/**
 * The constructor is private and every field lives in the companion, so all callers share one
 * state.
 */
class ChannelInfoManager private constructor() {

    companion object {
        @JvmField
        val instance = ChannelInfoManager()

        /** The same single instance, under the name Java callers use for a Kotlin object. */
        @JvmField
        val INSTANCE = instance

        /**
         * Recharge switch from the last pay switch response in this process; while null,
         * isShowRecharge reads the stored preference instead.
         */
        private var showRechargeCache: Boolean? = null

        /**
         * Last parsed channel info, null until a response parses; loadChannelInfo uses it as a
         * cache and getWaterMark reads its markLogo first.
         */
        private var lineServiceData: LineServiceData2? = null
        /**
         * Used only for the delayed home refresh post below.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Runs on the main thread. An exception while reading "data", mapping it or storing flags
         * turns into onError(-1, "") instead of onSuccess.
         */
        private fun handleChannelInfoResponse(callback: CallbackWithStatus?, result: String) {
            val json = JSONObject(result)
            try {
                val data = json.getJSONObject("data")
                lineServiceData = JsonUtil.fromJson(
                    data.toString(),
                    LineServiceData2::class.java
                )

                // Each flag is stored only when present, so a missing field keeps the earlier
                // stored value. The watermark goes through SpUtil, the same store getWaterMark
                // reads back.
                lineServiceData?.qqService?.let { AndroidSpUtils.put("SP_QQ_SERVICE", it) }

                lineServiceData?.emailService?.let { AndroidSpUtils.put("SP_EMAIL_SERVICE", it) }

                lineServiceData?.markLogo?.let{SpUtil.putString("SP_Water_Mark", it)}

                lineServiceData?.activeUserSwitch?.let{AndroidSpUtils.put("SP_Active_User_Switch", it)}

                lineServiceData?.forceLoginSwitch?.let{AndroidSpUtils.put("sp_force_login_switch", it)}

                lineServiceData?.showGiftExchange?.let{AndroidSpUtils.put("sp_show_gift_exchange_switch", it)}

                // Observers of key_channel_info get the whole parsed object before the callback is
                // answered.
                LiveEventBus.get<Any>("key_channel_info").post(lineServiceData)

                // Either value may be null if the response lacked it.
                callback?.onSuccess(
                    lineServiceData?.echatUrl,
                    lineServiceData?.serviceType
                )

            } catch (e: Exception) {
                //渠道信息解析失败
                callback?.onError(-1, "")
            }

            //做一次延迟2秒的通知
            mainHandler.postDelayed({
                // JSONObject(result) is built before the try, so this runs two seconds later for
                // any response that is a JSON object, whether the try succeeded or failed.
                LiveEventBus.get("KEY_REFRESH_HOME_ANCHOR", Boolean::class.java).post(true)
            }, 2000)
        }

        private fun notifyError(
            callback: CallbackWithStatus?,
            errorInfo: ErrorInfo
        ) {
            // The HTTP error's code and message are passed on unchanged.
            callback?.onError(errorInfo.errorCode, errorInfo.errorMsg)
        }

        private fun handleErrorInfoReport(error: ErrorInfo) {
            //支付开关请求失败时不做处理
        }

        /** The watermark text, for Kotlin callers that read it on the class (instance.getWaterMark). */
        fun getWaterMark(): String = instance.getWaterMark()

        /** Entry point for ChannelStatusErrorHandler: an HTTP failure of the channel info request. */
        @JvmStatic
        fun dispatchError(callback: CallbackWithStatus?, errorInfo: ErrorInfo) {
            notifyError(callback, errorInfo)
        }

        /** Entry point for ChannelInfoErrorHandler: a failed pay switch request. */
        @JvmStatic
        fun reportError(error: ErrorInfo) {
            handleErrorInfoReport(error)
        }

        /**
         * The subscription is discarded, so each call starts a separate request.
         */
        @SuppressLint("CheckResult")
        private fun requestChannelInfo(callback: CallbackWithStatus?) {
            // refresh calls this whether or not the user is logged in, unlike the pay switch
            // request.
            BaseHttpApi().getApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + "/live-product/anonymous/v1/get/channel/info"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { s -> handleChannelInfoResponse(callback, s) },
                    OnError { error -> notifyError(callback, error) }
                )
        }

        /**
         * getBoolean throws when "data" is missing or not a boolean; the throw is swallowed and
         * the cache, preference and bus post stay untouched.
         */
        private fun handlePaySwitchResponse(result: String) {
            val json = JSONObject(result)
            try {
                val data = json.getBoolean("data")
                // Cached for this process, then persisted so that isShowRecharge has it after a
                // restart.
                showRechargeCache = data
                data?.let { AndroidSpUtils.put("SP_ShowRecharge", showRechargeCache!!) }

                // Tells observers of this key that the switch changed; the posted value carries
                // nothing.
                LiveEventBus.get<Any>("key_refresh_accountfragmnet_wallet_switchy").post("")
            } catch (e: Exception) {

            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestPaySwitchInfo() {
        // Results are handled on the main thread; a failure goes to handleErrorInfoReport and
        // leaves the current switch as is.
        BaseHttpApi().getApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + BaseHttpApi.APP_GET_PAY_SWITH_INFO))
            .asString()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { s-> handlePaySwitchResponse(s) }, OnError { error -> handleErrorInfoReport(error) })
    }

    fun loadChannelInfo(callback: CallbackWithStatus?) {
        // Cache hit only when a non-empty echatUrl is held and serviceType is 1; with serviceType
        // 2 and a URL, every call still sends a new request.
        if (!StringUtils.isEmpty(lineServiceData?.echatUrl) && lineServiceData?.serviceType == 1) {
            callback?.onSuccess(
                lineServiceData?.echatUrl,
                lineServiceData?.serviceType
            )
            return
        }

        // The callback is answered later by the response handler or by notifyError.
        requestChannelInfo(callback)
    }

    fun isShowRecharge() : Boolean{
        // A value received in this process wins over the stored one.
        if(showRechargeCache!=null) return showRechargeCache?:true

        // Nothing received yet: the stored value, defaulting to true, so recharge shows before the
        // first response.
        return AndroidSpUtils.getBoolean("SP_ShowRecharge",true)
    }

    /**
     * Only the stored value is read, written when a channel info response has showGiftExchange;
     * default off.
     */
    fun isGiftExchangeSwitchOn() : Boolean = AndroidSpUtils.getBoolean("sp_show_gift_exchange_switch", false)

    /**
     * markLogo from the last parsed response, else the value stored from an earlier one.
     */
    fun getWaterMark(): String = lineServiceData?.markLogo?:SpUtil.getString("SP_Water_Mark")

    /** The wallet entries follow the recharge switch (isShowRecharge). */
    fun isWalletEnabled(): Boolean = isShowRecharge()

    /** The online customer service address and type, from the channel info (loadChannelInfo). */
    fun getOnlineServiceUrl(callback: CallbackWithStatus?) {
        loadChannelInfo(callback)
    }

    /**
     * Channel info is requested with no callback, so its result reaches only the bus observers and
     * preferences; the pay switch needs a login.
     */
    fun refresh() {
        requestChannelInfo(null)
        if(LoginManager.isLogin())  requestPaySwitchInfo()
    }
}
