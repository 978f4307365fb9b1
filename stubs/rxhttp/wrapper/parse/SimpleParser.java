// Stand-in for RxHttp (rxhttp.wrapper.parse.SimpleParser): the whole body as the type given
// (a String type gives the text itself).
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

public class SimpleParser<T> extends AbstractParser<T> {

    public SimpleParser(Type type) {
        super(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T onParse(Response response) throws IOException {
        String text = getResult(response);
        if (mType == String.class) return (T) text;
        T result;
        try {
            result = GsonUtil.fromJson(text, mType);
        } catch (com.google.gson.JsonParseException e) {
            throw new ParseException("data parse fail: " + e.getMessage(), response);
        }
        if (result == null) throw new ParseException("data parse fail", response);
        return result;
    }
}
