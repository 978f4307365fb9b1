// Stand-in for RxHttp's generated request class (rxhttp.RxHttp, made by rxhttp-compiler), under
// the names the app calls. Statics: get, postForm, postJson, putForm; setDebug (debug log),
// setDomain (default domain), setResponseCodeListener, addWhiteList, addBlackList.
// Builders: add, add if, addAll, addFile, addHeader, addNonNullHeader, setJsonParams (JSON body),
// setDomainToDefaultIfAbsent, subscribeOnCurrent (run on the subscribing thread),
// connect/read/writeTimeout (ms).
// Results (Observables, run on the io scheduler, the call cancelled on dispose): asDownload to a
// path, asDownloadProgress with Progress events, asClass the whole body as a class, asParser a
// Parser, asResponse the envelope's data, asResponseList its data as a list, asResponsePageList
// its data as a PageList, asString the body text.
// Requests go out through OkHttp with DefaultConfig's interceptor and Dns, URLs get
// DefaultConfig's base URL when relative and are signed by its ISignature; blacklisted URLs
// (DefaultConfig.isAllowed) skip the interceptor and the signature.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.PageList;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.param.NoBodyParam;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.PostFormParam;
import rxhttp.wrapper.param.PostJsonParam;
import rxhttp.wrapper.param.PutFormParam;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponsePageListParser;
import rxhttp.wrapper.parse.ResponseParser;
import rxhttp.wrapper.parse.SimpleParser;
import rxhttp.wrapper.utils.ISignature;
import rxhttp.wrapper.utils.LogUtil;

public class RxHttp {

    private static volatile OkHttpClient baseClient;

    private final Param param;
    private long connectTimeoutMs = -1, readTimeoutMs = -1, writeTimeoutMs = -1;
    private Scheduler scheduler = Schedulers.io();

    protected RxHttp(Param param) {
        this.param = param;
    }

    // ---- factories ----

    public static RxHttp get(String url) {
        return new RxHttp(new NoBodyParam(url, "GET"));
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(new PostFormParam(url));
    }

    public static RxHttp postJson(String url) {
        return new RxHttp(PostJsonParam.with(url));
    }

    public static RxHttp putForm(String url) {
        return new RxHttp(PutFormParam.with(url));
    }

    // ---- global settings ----

    public static void setDebug(boolean debug) {
        LogUtil.setDebug(debug);
    }

    public static void setDomain(DefaultConfig.DefaultDomain domain) {
        DefaultConfig.setDomain(domain);
    }

    public static void setResponseCodeListener(DefaultConfig.ResponseCodeListener listener) {
        DefaultConfig.setResponseCodeListener(listener);
    }

    public static void addWhiteList(String... urls) {
        for (String url : urls) DefaultConfig.addWhiteList(url);
    }

    public static void addBlackList(String... urls) {
        // an address without a host (a blank domain) names no server to leave out
        for (String url : urls) if (HttpUrl.parse(url) != null) DefaultConfig.addBlackList(url);
    }

    /** The shared client (connection pool); per-request settings go on newBuilder() copies. */
    public static OkHttpClient getOkHttpClient() {
        if (baseClient == null) {
            synchronized (RxHttp.class) {
                if (baseClient == null) {
                    baseClient = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return baseClient;
    }

    public static void setOkHttpClient(OkHttpClient client) {
        baseClient = client;
    }

    // ---- building ----

    public Param getParam() { return param; }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttp add(String key, Object value, boolean isAdd) {
        if (isAdd) param.add(key, value);
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }

    public RxHttp addFile(String key, File file) {
        param.addFile(key, file);
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        param.addHeader(key, value);
        return this;
    }

    /** Adds the header only when the value is not null. */
    public RxHttp addNonNullHeader(String key, String value) {
        if (value != null) param.addHeader(key, value);
        return this;
    }

    public RxHttp setJsonParams(String json) {
        param.setJsonParams(json);
        return this;
    }

    /**
     * Whether the response passes through a global decoder (ImHttpApi turns it off for the chat
     * filter). This stand-in has no decoder, so the body is parsed as it comes either way.
     */
    public RxHttp setDecoderEnabled(boolean decoderEnabled) {
        return this;
    }

    /** Puts the default domain in front of a relative URL (getUrl does this for every request). */
    public RxHttp setDomainToDefaultIfAbsent() {
        param.setUrl(param.getUrl());
        return this;
    }

    /** Runs the request on the subscribing thread (no io scheduler), e.g. inside a flatMap. */
    public RxHttp subscribeOnCurrent() {
        scheduler = null;
        return this;
    }

    public RxHttp connectTimeout(long millis) {
        connectTimeoutMs = millis;
        return this;
    }

    public RxHttp readTimeout(long millis) {
        readTimeoutMs = millis;
        return this;
    }

    public RxHttp writeTimeout(long millis) {
        writeTimeoutMs = millis;
        return this;
    }

    public String getUrl() { return param.getUrl(); }

    // ---- results ----

    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            T result;
            try (Response response = call.execute()) {
                result = parser.onParse(checkStatus(response));
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).compose(this::schedule);
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(new SimpleParser<T>(type));
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<T>(type));
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return asParser(new ResponseListParser<T>(type));
    }

    public <T> Observable<PageList<T>> asResponsePageList(Class<T> type) {
        return asParser(new ResponsePageListParser<T>(type));
    }

    public Observable<String> asString() {
        return asParser(new SimpleParser<String>(String.class));
    }

    /** Saves the body to destPath and gives the path. */
    public Observable<String> asDownload(String destPath) {
        return asDownloadProgress(destPath).filter(Progress::isCompleted).map(Progress::getResult);
    }

    /** Saves the body to destPath, giving Progress at each percent and a last one with the path. */
    public Observable<Progress> asDownloadProgress(String destPath) {
        return Observable.<Progress>create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try (Response response = checkStatus(call.execute())) {
                ResponseBody body = response.body();
                long total = body == null ? -1 : body.contentLength();
                File dest = new File(destPath);
                File parent = dest.getParentFile();
                if (parent != null && !parent.exists()) parent.mkdirs();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            emitter.onNext(new Progress(percent, done, total, null));
                        }
                    }
                }
                emitter.onNext(new Progress(100, done, total > 0 ? total : done, dest.getAbsolutePath()));
            }
            emitter.onComplete();
        }).compose(this::schedule);
    }

    private <T> Observable<T> schedule(Observable<T> upstream) {
        return scheduler == null ? upstream : upstream.subscribeOn(scheduler);
    }

    // ---- sending ----

    private static Response checkStatus(Response response) throws IOException {
        if (!response.isSuccessful()) {
            ResponseBody body = response.body();
            String text = body == null ? null : body.string();
            response.close();
            throw new HttpStatusCodeException(response, text);
        }
        return response;
    }

    /** The request as it goes out: signed URL when DefaultConfig has an ISignature. */
    public Request buildRequest() {
        Request request = param.buildRequest();
        String url = request.url().toString();
        ISignature signature = DefaultConfig.getSignature();
        if (signature != null && DefaultConfig.isAllowed(url)) {
            Map<String, String> query = new LinkedHashMap<>();
            HttpUrl httpUrl = request.url();
            for (String name : httpUrl.queryParameterNames()) query.put(name, httpUrl.queryParameter(name));
            String signed = signature.signature(url, query, "");
            HttpUrl signedUrl = signed == null || signed.isEmpty() ? null : HttpUrl.parse(signed);
            if (signedUrl != null) request = request.newBuilder().url(signedUrl).build();
        }
        return request;
    }

    public Call newCall() {
        Request request = buildRequest();
        String url = request.url().toString();
        OkHttpClient.Builder builder = getOkHttpClient().newBuilder();
        if (connectTimeoutMs >= 0) builder.connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS);
        if (readTimeoutMs >= 0) builder.readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS);
        if (writeTimeoutMs >= 0) builder.writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS);
        if (DefaultConfig.getDns() != null) builder.dns(DefaultConfig.getDns());
        if (DefaultConfig.getInterceptor() != null && DefaultConfig.isAllowed(url)) {
            builder.addInterceptor(DefaultConfig.getInterceptor());
        }
        LogUtil.log("--> " + request.method() + " " + url);
        return builder.build().newCall(request);
    }

    /** Sends the request on the calling thread and parses the body. */
    public <T> T execute(Parser<T> parser) throws IOException {
        try (Response response = newCall().execute()) {
            return parser.onParse(checkStatus(response));
        }
    }
}
