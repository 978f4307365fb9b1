// Stand-in for RxHttp (rxhttp.wrapper.exception.HttpStatusCodeException): the server answered
// with a non-2xx status. getLocalizedMessage() is the status code, e.g. "404".
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class HttpStatusCodeException extends IOException {
    private final int statusCode;
    private final String requestUrl;
    private final String result;

    public HttpStatusCodeException(Response response, String result) {
        super(response.message());
        this.statusCode = response.code();
        this.requestUrl = response.request().url().toString();
        this.result = result;
    }

    public int getStatusCode() { return statusCode; }

    public String getRequestUrl() { return requestUrl; }

    /** The error body as the server sent it. */
    public String getResult() { return result; }

    @Override
    public String getLocalizedMessage() { return String.valueOf(statusCode); }

    @Override
    public String toString() {
        return getClass().getName() + ": " + statusCode + " " + getMessage() + ", url=" + requestUrl;
    }
}
