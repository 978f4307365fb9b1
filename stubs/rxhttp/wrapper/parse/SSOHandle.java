// Stand-in for RxHttp as extended by the app (rxhttp.wrapper.parse.SSOHandle): sees every
// response body before it is parsed (the app checks it for a forced logout).
package rxhttp.wrapper.parse;

public interface SSOHandle {
    void onHandler(String response);
}
