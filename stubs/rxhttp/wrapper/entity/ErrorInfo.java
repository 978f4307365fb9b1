// Stand-in for RxHttp's sample error holder (rxhttp.wrapper.entity.ErrorInfo): code and message
// of a failed request, read from the throwable.
package rxhttp.wrapper.entity;

import rxhttp.wrapper.exception.ExceptionHelper;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

/**
 * Wraps a throwable with ExceptionHelper.a's message; the code stays 0 unless a status or numeric
 * parse code is found.
 */
public class ErrorInfo {
    private int errorCode;
    private String errorMsg;
    private final Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        errorMsg = ExceptionHelper.a(throwable);
        if (throwable instanceof HttpStatusCodeException) {
            errorCode = ((HttpStatusCodeException) throwable).getStatusCode();
        } else if (throwable instanceof ParseException) {
            try {
                errorCode = Integer.parseInt(throwable.getLocalizedMessage());
            } catch (NumberFormatException ignored) {
            }
            errorMsg = throwable.getMessage();
        }
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMsg() { return errorMsg; }

    public Throwable getThrowable() { return throwable; }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
