// Stand-in for RxHttp's sample ExceptionHelper (rxhttp.wrapper.exception.ExceptionHelper):
// a short message to show the user for a failed request. R8 name: a(Throwable).
package rxhttp.wrapper.exception;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import com.google.gson.JsonSyntaxException;

/**
 * Picks a user message by testing the throwable's type in order, so the first match wins;
 * otherwise its own message or a fixed fallback.
 */
public class ExceptionHelper {

    public static String a(Throwable throwable) {
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        }
        if (throwable instanceof InterruptedIOException) {
            return "连接超时，请稍后再试";
        }
        if (throwable instanceof SSLException) {
            return "安全连接失败";
        }
        if (throwable instanceof HttpStatusCodeException) {
            return "服务器异常(" + ((HttpStatusCodeException) throwable).getStatusCode() + ")";
        }
        if (throwable instanceof JsonSyntaxException) {
            return "数据解析失败";
        }
        if (throwable instanceof ParseException) {
            String msg = throwable.getMessage();
            return msg != null ? msg : "数据解析失败";
        }
        return throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "请求失败";
    }
}
