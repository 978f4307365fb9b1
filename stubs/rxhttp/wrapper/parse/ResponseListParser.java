// Stand-in for RxHttp's sample ResponseListParser (rxhttp.wrapper.parse.ResponseListParser):
// like ResponseParser, with data a JSON array of the type given.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;
import rxhttp.DefaultConfig;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;

public class ResponseListParser<T> extends AbstractParser<List<T>> {

    protected ResponseListParser() {
        super();
    }

    public ResponseListParser(Type type) {
        super(type);
    }

    @Override
    public List<T> onParse(Response response) throws IOException {
        rxhttp.wrapper.entity.Response<List<T>> data =
                ResponseParser.envelope(this, response, ParameterizedTypeImpl.get(List.class, mType));
        List<T> result = data.getData();
        if (DefaultConfig.getCodeChecker() != null && DefaultConfig.getCodeChecker().check()) return result;
        if (data.getCode() != 200 || result == null) {
            throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
        }
        return result;
    }
}
