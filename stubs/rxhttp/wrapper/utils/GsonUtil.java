// Stand-in for RxHttp (rxhttp.wrapper.utils.GsonUtil): one Gson for all parsing. R8 name:
// b(json, type).
package rxhttp.wrapper.utils;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public static Gson getGson() { return GSON; }

    @SuppressWarnings("unchecked")
    public static <T> T b(String json, Type type) {
        return (T) GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return b(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
