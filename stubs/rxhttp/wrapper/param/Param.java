// Stand-in for RxHttp (rxhttp.wrapper.param.Param): one request being built: method, URL,
// params (query for bodiless methods, form or JSON body otherwise), headers, files; and the
// okhttp3.Request built from them.
package rxhttp.wrapper.param;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.rxhttp.ext.FileBuilderKt;
import app.rxhttp.ext.RangeHeaderKt;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.DefaultConfig;
import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.builder.FileBuilder;
import rxhttp.wrapper.param.builder.HeadersBuilder;

public abstract class Param implements FileBuilder, HeadersBuilder {

    private String url;
    private final String method;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final List<Map.Entry<String, Object>> queryParams = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();

    protected Param(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public String getMethod() { return method; }

    /** The URL as given (may be relative to the default domain). */
    public String getSimpleUrl() { return url; }

    public Param setUrl(String url) {
        this.url = url;
        return this;
    }

    /** The URL with the default domain (DefaultConfig's base URL) in front when it has none. */
    public String getUrl() {
        String u = url == null ? "" : url;
        String base = DefaultConfig.getBaseUrl();
        if (base == null) base = "";
        if (u.startsWith("http://") || u.startsWith("https://")) {
            // The app joins its base URL and a hidden path prefix that is blank here (README), so
            // "base" + "" + "-news/..." keeps its path behind the slash the prefix would give.
            String host = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
            if (!host.isEmpty() && u.startsWith(host + "-")) {
                return host + "/" + u.substring(host.length());
            }
            return u;
        }
        if (base.endsWith("/") && u.startsWith("/")) return base + u.substring(1);
        if (!base.isEmpty() && !base.endsWith("/") && !u.isEmpty() && !u.startsWith("/")) return base + "/" + u;
        return base + u;
    }

    public Param add(String key, Object value) {
        params.add(new AbstractMap.SimpleEntry<>(key, value));
        return this;
    }

    public Param addAll(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) add(e.getKey(), e.getValue());
        }
        return this;
    }

    /** A param that always goes into the URL's query, whatever the method. */
    public Param addQuery(String key, Object value) {
        queryParams.add(new AbstractMap.SimpleEntry<>(key, value));
        return this;
    }

    public Param removeAllParam(String key) {
        params.removeIf(e -> e.getKey().equals(key));
        return this;
    }

    /** The added params in order (global params first). */
    public List<Map.Entry<String, Object>> getParams() {
        List<Map.Entry<String, Object>> all = new ArrayList<>();
        for (Map.Entry<String, String> e : DefaultConfig.getGlobalParams().entrySet()) {
            all.add(new AbstractMap.SimpleEntry<>(e.getKey(), e.getValue()));
        }
        all.addAll(params);
        return Collections.unmodifiableList(all);
    }

    /** The params as a map, later values winning (for JSON bodies and signatures). */
    public Map<String, Object> getParamsMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : getParams()) map.put(e.getKey(), e.getValue());
        return map;
    }

    /** Whether the params go into the query (no body). */
    protected boolean paramsInQuery() { return false; }

    public abstract RequestBody getRequestBody();

    public Param setJsonParams(String jsonParams) {
        throw new UnsupportedOperationException("Please override setJsonParams method if you need");
    }

    public List<UpFile> getFiles() { return Collections.emptyList(); }

    // ---- headers ----

    @Override
    public Param addHeader(String key, String value) {
        headers.add(key, value == null ? "" : value);
        return this;
    }

    @Override
    public Param setHeader(String key, String value) {
        headers.set(key, value == null ? "" : value);
        return this;
    }

    @Override
    public Param removeAllHeader(String key) {
        headers.removeAll(key);
        return this;
    }

    public String getHeader(String key) { return headers.get(key); }

    public Headers getHeaders() { return headers.build(); }

    @Override
    public Param setRangeHeader(long startIndex) {
        return RangeHeaderKt.setRangeFrom(this, startIndex);
    }

    @Override
    public Param setRangeHeader(long startIndex, long endIndex) {
        return RangeHeaderKt.setRange(this, startIndex, endIndex);
    }

    // ---- files: not taken unless a subclass overrides addFile(UpFile) ----

    @Override
    public Param add(String key, File file) {
        return FileBuilderKt.addFileFromFile(this, key, file);
    }

    @Override
    public Param addFile(String key, File file) {
        return FileBuilderKt.addFileFromPath(this, key, file);
    }

    @Override
    public Param addFile(String key, String filePath) {
        return FileBuilderKt.addUpFile(this, key, filePath);
    }

    @Override
    public Param addFile(String key, String fileName, File file) {
        return FileBuilderKt.addNamedFile(this, key, fileName, file);
    }

    @Override
    public Param addFile(String key, String fileName, String filePath) {
        return FileBuilderKt.addFileWithValue(this, key, fileName, filePath);
    }

    @Override
    public Param addFile(String key, List files) {
        return FileBuilderDefaults.addFile(this, key, files);
    }

    @Override
    public Param addFile(List files) {
        return FileBuilderDefaults.addFile(this, files);
    }

    @Override
    public Param addFile(UpFile file) {
        return FileBuilderDefaults.addFile(this, file);
    }

    @Override
    public Param removeFile(String key) {
        return FileBuilderDefaults.removeFile(this, key);
    }

    @Override
    public Param setProgressCallback(ProgressCallback callback) {
        return FileBuilderKt.setProgressCallback(this, callback);
    }

    @Override
    public Param setUploadMaxLength(long maxLength) {
        return FileBuilderKt.setUploadMaxLength(this, maxLength);
    }

    // ---- the request ----

    /** The full URL: default domain, then query params (all params for bodiless methods). */
    public HttpUrl getHttpUrl() {
        HttpUrl parsed = HttpUrl.get(getUrl());
        HttpUrl.Builder b = parsed.newBuilder();
        List<Map.Entry<String, Object>> q = new ArrayList<>(queryParams);
        if (paramsInQuery()) q.addAll(getParams());
        for (Map.Entry<String, Object> e : q) {
            b.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        return b.build();
    }

    public Request buildRequest() {
        RequestBody body = paramsInQuery() ? null : getRequestBody();
        return new Request.Builder()
                .url(getHttpUrl())
                .headers(getHeaders())
                .method(method, body)
                .tag(Param.class, this)
                .build();
    }
}
