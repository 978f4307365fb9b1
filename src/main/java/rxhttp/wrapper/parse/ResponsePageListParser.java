package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.DefaultConfig;
import rxhttp.wrapper.entity.PageList;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

public class ResponsePageListParser<T> extends AbstractParser<PageList<T>> {

    public ResponsePageListParser(Type type) {
        super(type);
    }

    @Override
    public PageList<T> onParse(Response response) throws IOException {
        // The body is parsed as a Response parameterised over PageList and the stored type.
        final rxhttp.wrapper.entity.Response data = (rxhttp.wrapper.entity.Response) GsonUtil.fromJson(getResult(response),
                ParameterizedTypeImpl.get(rxhttp.wrapper.entity.Response.class, PageList.class, mType));
        if (data == null) {
            throw new ParseException("data parse fail", response);
        }
        // When this config check passes, the data.getCode() check is skipped and the payload returns as
        // is, even if null.
        if (DefaultConfig.getCodeChecker() != null && DefaultConfig.getCodeChecker().check()) return (PageList<T>) data.getData();

        // Otherwise data.getCode() must equal 200 and the payload must be non-null. For example, 500
        // throws ParseException("500", data.getMsg()).
        if (data.getCode() != 200) {
            throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
        } else {
            PageList<T> result = (PageList<T>) data.getData();
            if (result == null) {
                throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
            } else {
                return result;
            }
        }
    }
}
