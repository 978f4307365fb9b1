// Stand-in for RxHttp (rxhttp.wrapper.parse.AbstractParser): a parser for the type given, or
// for the type argument of an anonymous subclass (new ResponseParser<Foo>() {}).
// Field mType is that type; getResult(response) reads the body text and shows it to DefaultConfig's SSOHandle.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.DefaultConfig;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.LogUtil;

public abstract class AbstractParser<T> implements Parser<T> {
    protected Type mType;

    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("Missing type parameter on " + getClass());
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    protected AbstractParser(Type type) {
        mType = type;
    }

    public Type getType() { return mType; }

    protected String getResult(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) throw new ParseException("ResponseBody is null", response);
        String text = body.string();
        LogUtil.log("<-- " + response.code() + " " + response.request().url() + "\n" + text);
        SSOHandle ssoHandle = DefaultConfig.getSsoHandle();
        if (ssoHandle != null) ssoHandle.onHandler(text);
        return text;
    }
}
