/*
 * Turns a failed request's Throwable into the code and message that callbacks receive. The message
 * starts as ExceptionHelper.a(throwable). For HttpStatusCodeException and ParseException, the
 * exception's localized message is read as a numeric code and may replace that message. Any other
 * throwable, or a message that is not a number, leaves the code at 0.
 */
package com.bm.live2.common.api;

import com.chad.library.adapter.base.constant.BaseCommonConstant;

import rxhttp.wrapper.exception.ExceptionHelper;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

public class ErrorInfo {
    private int errorCode;
    private String errorMsg;

    private Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        errorMsg = ExceptionHelper.a(throwable);
        if (throwable instanceof HttpStatusCodeException) {
            String localizedMessage = throwable.getLocalizedMessage();

            try {
                // Example: a localized message of "500" gives code 500; a non-numeric message
                // leaves the code at 0.
                errorCode = Integer.valueOf(localizedMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This text also parses as the code 416; only the message is swapped for
            // BaseCommonConstant.MSG_TOO_MANY_REQUESTS.
            if ("416".equals(localizedMessage)) {
                errorMsg = BaseCommonConstant.MSG_TOO_MANY_REQUESTS;
            }
        } else if (throwable instanceof ParseException) {
            String localizedMessage = throwable.getLocalizedMessage();
            // "-1" leaves the code at 0 and sets MSG_PARSE_ERROR. Any other value is parsed as the
            // code, and getMessage() replaces the message.
            if ("-1".equals(localizedMessage)) {
                errorMsg = BaseCommonConstant.MSG_PARSE_ERROR;
            } else {
                try {
                    errorCode = Integer.valueOf(localizedMessage);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                errorMsg = throwable.getMessage();
            }
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", throwable=" + throwable +
                '}';
    }
}
