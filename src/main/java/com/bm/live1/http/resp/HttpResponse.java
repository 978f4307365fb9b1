/*
 * Carries the raw body of an HTTP call or the exception it raised; only the body can be read back.
 */
package com.bm.live1.http.resp;

/**
 * http请求回包
 */

public class HttpResponse {
    private String body;
    private Exception exception;

    public String getBody() {
        return body;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setBody(String body) {
        this.body = body;
    }

}
