/*
 * Builds HTTP byte-range requests on a HeadersBuilder.
 */
package app.rxhttp.ext;

import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.builder.HeadersBuilder;

public final class RangeHeaderKt {

	public static Param setRangeFrom(HeadersBuilder headersBuilder, long start) {
		return headersBuilder.setRangeHeader(start, -1L);
	}

	public static Param setRange(HeadersBuilder headersBuilder, long start, long end) {
		// An end before start becomes -1, giving an open range: start 100, end 50 yields
		// "bytes=100-".
		if (end < start) end = -1;
		String value = "bytes=" + start + "-";
		if (end >= 0) {
			//结束位置不小于0，说明指定了区间
			value += end;
		}
		return headersBuilder.addHeader("RANGE", value);
	}
}
