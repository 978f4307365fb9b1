// Stand-in for RxHttp (rxhttp.wrapper.param.AbstractPostParam): base of POST requests.
package rxhttp.wrapper.param;

public abstract class AbstractPostParam extends Param {

    protected AbstractPostParam(String url) {
        super(url, "POST");
    }
}
