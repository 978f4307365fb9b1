// Stand-in for RxHttp as extended by the app (rxhttp.wrapper.interceptor.ParamsSignature):
// signature headers for a parameter string, from the ISignature set in DefaultConfig.
// R8 name: b(String). (Its one caller hands it to the domain SDK, which does not read it yet.)
package rxhttp.wrapper.interceptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rxhttp.DefaultConfig;
import rxhttp.wrapper.utils.ISignature;

public class ParamsSignature {

    /** {"sign": signature} while an ISignature is set and gives one, else an empty map. */
    public static Map<String, String> b(String params) {
        Map<String, String> headers = new HashMap<>();
        ISignature signature = DefaultConfig.getSignature();
        if (signature != null) {
            String sign = signature.signature("", Collections.<String, String>emptyMap(), params);
            if (sign != null && !sign.isEmpty()) headers.put("sign", sign);
        }
        return headers;
    }
}
