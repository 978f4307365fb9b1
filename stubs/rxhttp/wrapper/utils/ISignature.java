// Stand-in for RxHttp as extended by the app (rxhttp.wrapper.utils.ISignature): signs a request
// from its path, its params and an extra text; the result goes out in the "sign" header.
package rxhttp.wrapper.utils;

import java.util.Map;

public interface ISignature {
    String signature(String path, Map<String, String> params, String extra);
}
