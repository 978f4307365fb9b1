// Stand-in for RxHttp (rxhttp.wrapper.param.NoBodyParam): GET/HEAD/DELETE without a body;
// the params go into the URL's query.
package rxhttp.wrapper.param;

import okhttp3.RequestBody;

public class NoBodyParam extends Param {

    public NoBodyParam(String url, String method) {
        super(url, method);
    }

    @Override
    protected boolean paramsInQuery() { return true; }

    @Override
    public RequestBody getRequestBody() { return null; }
}
