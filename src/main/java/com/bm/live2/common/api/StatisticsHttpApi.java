/*
 * Sends statistics requests (server time, share clicks, news reads) by joining getBaseUrl() with a
 * fixed path, wrapping the RxHttp request in getApi and subscribing. Successes go straight to the
 * caller's ApiCallback, while each request gets its own Statistics error handler that calls back
 * into one of the safeNotifyFailed methods here. Those call onFailed with the ErrorInfo's code and
 * message, and sneakyThrow lets them rethrow checked exceptions undeclared. Every method returns
 * the Disposable so the caller can cancel the request.
 */
package com.bm.live2.common.api;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

public class StatisticsHttpApi extends BaseHttpApi {

    private static final String timeUrl = StringChartEncrypt.url_qiu + "-support/app/time";
    /**
     * 上报新闻阅读
     */
    public static final String lookUrl = StringChartEncrypt.url_qiu + "-news/integral/app/look";
    /**
     * 上报分享
     */
    private static final String shareAddUrl = StringChartEncrypt.url_qiu + "-news/share/add";

    /**
     * 时间戳请求
     *
     * @param nowTime:时间戳
     */
    public Disposable requestServerTime(int nowTime, ApiCallback<Response<String>> callback) {
        // The time goes out twice, as a query parameter and as a form field: nowTime 12345 gives
        // "...time?time=12345" plus the form field time=12345.
        return getApi(RxHttp.postForm(getBaseUrl() + timeUrl + "?time=" + nowTime))
                .add("time", nowTime)
                .asClass(Response.class)
                .subscribe(o -> notifySuccess(callback, o), new StatisticsErrorHandlerThree(callback));
    }

    /**
     * 上报分享点击
     */
    public Disposable reportShare(String shareType, String targetId,  ApiCallback<String> callback) {
        // Stays empty if building the JSON fails, so the request is then sent with an empty
        // x-user-header.
        String userHeaders = "";
        try {
            JSONObject object = new JSONObject();
            object.put("uid", loadUserId());
            userHeaders = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The path carries user id, share type and target id: user 7, type "1", target "42" give
        // shareAddUrl + "/7/1/42".
        return getApi(RxHttp.postForm(getBaseUrl() + shareAddUrl + "/" + loadUserId() + "/" + shareType + "/" + targetId))
                .addHeader("x-user-header", userHeaders)
                .asClass(String.class)
                .subscribe(callback::onSuccess, new StatisticsErrorHandlerTwo(callback));
    }

    /**
     * 上报阅读新闻
     */
    public Disposable reportNewsLook(String newsId, String cipherText, String timeStamp, ApiCallback<String> callback){
        String userHeaders = "";
        try {
            JSONObject object = new JSONObject();
            object.put("uid",loadUserId());
            userHeaders = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A GET request, so newsId, ciphertext and timestamp are added as query parameters; note
        // the lower-case "ciphertext" key.
        return getApi(RxHttp.get(getBaseUrl()+lookUrl))
                .addHeader("x-user-header", userHeaders)
                .add("newsId", newsId)
                .add("ciphertext",cipherText)
                .add("timestamp",timeStamp)
                .asClass(String.class)
               .subscribe(callback::onSuccess,new StatisticsCallbackErrorHandler(callback));

    }
    /**
     * Reached from the requestServerTime success lambda and passes the parsed Response through
     * unchanged.
     */
    private static final void notifySuccess(ApiCallback callback, Response response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * Each of these three identical bodies is reached from exactly one safeNotify wrapper and so
     * from one handler class.
     */
    private static final void notifyFailed(ApiCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }
    private static final void notifyFailedLast(ApiCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }
    private static final void notifyFailedAlt(ApiCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }
    /**
     * The wrappers catch the Exception that the notify methods declare and rethrow the same object
     * unwrapped, so the handlers need not declare or catch it.
     */
    public static final void safeNotifyFailedAlt(ApiCallback callback, ErrorInfo e) {
        try {
            notifyFailedAlt(callback,e);
        }catch (Throwable throwable){
            throw sneakyThrow(throwable);
        }
    }
    public static final void safeNotifyFailed(ApiCallback callback,ErrorInfo e){
        try {
            notifyFailed(callback,e);
        }catch (Throwable throwable){
            throw sneakyThrow(throwable);
        }
    }
    public static final void safeNotifyFailedLast(ApiCallback callback,ErrorInfo e){
        try {
            notifyFailedLast(callback,e);
        }catch (Throwable throwable){
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)", and it
        // never returns.
        throw (T) throwable;
    }
}
