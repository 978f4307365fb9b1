// Stand-in for RxHttp's sample ResponseParser (rxhttp.wrapper.parse.ResponseParser): the body is
// the {"code","msg","data"} envelope; code 200 with data gives the data (a null String data gives
// msg), anything else a ParseException(code, msg). As in the in-tree ResponsePageListParser a
// passing DefaultConfig.CodeChecker returns data unchecked. Each code goes to the
// ResponseCodeListener.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.DefaultConfig;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

public class ResponseParser<T> extends AbstractParser<T> {

    protected ResponseParser() {
        super();
    }

    public ResponseParser(Type type) {
        super(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T onParse(Response response) throws IOException {
        rxhttp.wrapper.entity.Response<T> data = envelope(this, response, mType);
        T result = data.getData();
        if (result == null && mType == String.class) result = (T) data.getMsg();
        if (DefaultConfig.getCodeChecker() != null && DefaultConfig.getCodeChecker().check()) return result;
        if (data.getCode() != 200 || result == null) {
            throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
        }
        return result;
    }

    /** Reads Response<type> from the body, tells the code listener, fails on an unreadable body. */
    static <T> rxhttp.wrapper.entity.Response<T> envelope(AbstractParser<?> parser, Response response, Type type)
            throws IOException {
        rxhttp.wrapper.entity.Response<T> data;
        try {
            data = GsonUtil.fromJson(parser.getResult(response),
                    ParameterizedTypeImpl.get(rxhttp.wrapper.entity.Response.class, type));
        } catch (com.google.gson.JsonParseException e) {
            throw new ParseException("data parse fail: " + e.getMessage(), response);
        }
        if (data == null) throw new ParseException("data parse fail", response);
        DefaultConfig.ResponseCodeListener listener = DefaultConfig.getResponseCodeListener();
        if (listener != null) listener.onResult(data.getCode(), data.getMsg());
        return data;
    }
}
