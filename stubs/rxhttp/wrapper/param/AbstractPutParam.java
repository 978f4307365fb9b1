// Stand-in for RxHttp (rxhttp.wrapper.param.AbstractPutParam): base of PUT requests.
package rxhttp.wrapper.param;

public abstract class AbstractPutParam extends Param {

    protected AbstractPutParam(String url) {
        super(url, "PUT");
    }
}
