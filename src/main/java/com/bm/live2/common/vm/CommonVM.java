/*
 * View model for app-wide requests, with one LiveDataWrap field per kind of result. Of its
 * methods, only commitAppStart sends a request: it tells the server the app finished opening, and
 * both outcomes are only logged, with no field updated. A failure reaches the private logger
 * through dispatchAppStartFailed, which CommonErrorHandler calls. The nested parser classes each
 * fix one response type, either a String, a single bean or a list of beans, by extending
 * ResponseParser or ResponseListParser.
 */
package com.bm.live2.common.vm;

import android.app.Application;

import capture.utils.SchedulersUtils;

import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.data.bean.CheckAuthRes;
import com.bm.live2.common.data.bean.CheckRoomInfo;
import com.bm.live2.common.data.bean.CommonAdv;
import com.bm.live2.common.data.bean.IntegralBalance;
import com.bm.live2.common.data.bean.Marquee;
import com.bm.live2.common.data.bean.TabConfigRes;
import com.bm.live2.common.data.bean.UploadResult;
import com.bm.live2.common.data.bean.VersionInfo;
import com.bm.live2.common.data.bean.WalletInfo;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonVM extends BaseViewModel {

    /**
     * Each field is a separate observable channel for one result type.
     */
    public LiveDataWrap<List<CommonAdv>> advList = new LiveDataWrap<>();
    public LiveDataWrap<String> appStartResult = new LiveDataWrap<>();
    public LiveDataWrap<WalletInfo> walletInfo = new LiveDataWrap<>();
    public LiveDataWrap<IntegralBalance> integralBalance = new LiveDataWrap<>();
    public LiveDataWrap<CheckAuthRes> checkAuthResult = new LiveDataWrap<>();
    public LiveDataWrap<String> stringResult = new LiveDataWrap<>();
    public LiveDataWrap<UploadResult> uploadResult = new LiveDataWrap<>();
    public LiveDataWrap<VersionInfo> versionInfo = new LiveDataWrap<>();
    public LiveDataWrap<TabConfigRes> tabConfig = new LiveDataWrap<>();
    public LiveDataWrap<List<Marquee>> marqueeList = new LiveDataWrap<>();
    public LiveDataWrap<CheckRoomInfo> checkRoomInfo = new LiveDataWrap<>();


    public CommonVM(Application application) {
        super(application);
    }


    public void commitAppStart() {
        // The Disposable is handed to onScopeStart. The reply String is only logged and nothing is
        // published.
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + "/uc/api/finish/open/app"))
                .asParser(new ResponseParser<String>() {
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> logAppStartSuccess(s), new CommonErrorHandler()));
    }


    /**
     * Static because it touches no instance state, which also lets the static dispatcher reach its
     * counterpart.
     */
    private static void logAppStartSuccess(String it) throws Exception {
        Logan.log("commitAppStart", it);
    }

    private static void logAppStartFailure(ErrorInfo it) throws Exception {
        Logan.log("commitAppStart", it);
    }

    // Entry point for CommonErrorHandler
    public static void dispatchAppStartFailed(ErrorInfo info) {
        // Lets CommonErrorHandler reach the private logger. Any checked exception rethrows
        // unchanged through sneakyThrow.
        try {
            logAppStartFailure(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets any throwable leave unchanged. The return type exists only so
        // callers can write throw before the call.
        throw (T) thrown;
    }

    /**
     * Extending ResponseParser with a concrete type argument keeps that type in the class
     * signature, which the parser uses to know what to decode into.
     */
    static class FirstStringParser extends ResponseParser<String> {
      FirstStringParser() {}
    }

    /**
     * Decodes the payload into a single CheckRoomInfo, the type held by the checkRoomInfo field.
     */
    static class CheckRoomInfoParser extends ResponseParser<CheckRoomInfo> {
      CheckRoomInfoParser() {}
    }

    /**
     * ResponseListParser decodes the payload as a List of CommonAdv, matching the element type of
     * advList.
     */
    static class CommonAdvListParser extends ResponseListParser<CommonAdv> {
      CommonAdvListParser() {}
    }

    /**
     * This class and ThirdStringParser are String parsers identical to FirstStringParser, each
     * declared as its own class.
     */
    static class SecondStringParser extends ResponseParser<String> {
      SecondStringParser() {}
    }

    /**
     * Decodes a WalletInfo, the type held by walletInfo.
     */
    static class WalletInfoParser extends ResponseParser<WalletInfo> {
      WalletInfoParser() {}
    }

    /**
     * Decodes an IntegralBalance, the type held by integralBalance.
     */
    static class IntegralBalanceParser extends ResponseParser<IntegralBalance> {
      IntegralBalanceParser() {}
    }

    static class ThirdStringParser extends ResponseParser<String> {
      ThirdStringParser() {}
    }

    /**
     * Decodes a CheckAuthRes, the type held by checkAuthResult.
     */
    static class CheckAuthResParser extends ResponseParser<CheckAuthRes> {
      CheckAuthResParser() {}
    }

    /**
     * Decodes a List of Marquee, the type held by marqueeList.
     */
    static class MarqueeListParser extends ResponseListParser<Marquee> {
      MarqueeListParser() {}
    }
}
