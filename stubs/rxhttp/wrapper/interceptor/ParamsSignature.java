// Stand-in for RxHttp as extended by the app (rxhttp.wrapper.interceptor.ParamsSignature):
// signs a parameter string with the ISignature set in DefaultConfig. R8 name: b(String).
package rxhttp.wrapper.interceptor;

import java.util.Collections;

import rxhttp.DefaultConfig;
import rxhttp.wrapper.utils.ISignature;

public class ParamsSignature {

    /** The signature of the text, or "" while no ISignature is set. */
    public static String b(String params) {
        ISignature signature = DefaultConfig.getSignature();
        if (signature == null) return "";
        String sign = signature.signature("", Collections.<String, String>emptyMap(), params);
        return sign != null ? sign : "";
    }
}
