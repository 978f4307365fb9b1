// Stand-in for RxHttp (rxhttp.wrapper.param.builder.HeadersBuilder): the header part of a request.
package rxhttp.wrapper.param.builder;

import rxhttp.wrapper.param.Param;

public interface HeadersBuilder {
    Param addHeader(String key, String value);

    Param setHeader(String key, String value);

    Param removeAllHeader(String key);

    Param setRangeHeader(long startIndex);

    Param setRangeHeader(long startIndex, long endIndex);
}
