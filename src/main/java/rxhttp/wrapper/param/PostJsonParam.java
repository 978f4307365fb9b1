/*
 * Builds a JSON request body from one of two sources: a raw JSON string stored by setJsonParams,
 * or, when none is set, the parameters gathered on this instance, serialized by
 * BuildUtil.mapToJson. The file, range, progress and upload-limit methods keep no state in this
 * class. Each passes this instance to a static helper and returns that helper's result, so calls
 * can chain.
 */
package rxhttp.wrapper.param;

import app.rxhttp.ext.FileBuilderKt;
import app.rxhttp.ext.RangeHeaderKt;

import android.text.TextUtils;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;

import okhttp3.RequestBody;

import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.utils.BuildUtil;

/**
 * 描述：PostJsonRequest
 */
public class PostJsonParam extends AbstractPostParam {

    /**
     * Raw JSON body text, null until setJsonParams is called; null or empty means the body is
     * generated from the added params.
     */
    private String jsonParams;

    protected PostJsonParam(@NonNull String url) {
        super(url);
    }

    /**
     * Static factory and the entry point outside the package and subclasses, since the constructor
     * is protected.
     */
    public static PostJsonParam with(String url) {
        return new PostJsonParam(url);
    }

    @Override
    public RequestBody getRequestBody() {
        // Read into a local so the fallback never writes the generated JSON back into the field; a
        // later call serializes the params again as they are then.
        String jsonParams = this.jsonParams;
        // Without an explicit JSON body, build one from the added params
        if (TextUtils.isEmpty(jsonParams))
            jsonParams = BuildUtil.mapToJson(this);
        // For example, after setJsonParams with the text {"a":1} that exact text becomes the body;
        // after setJsonParams("") the params are serialized instead.
        return BuildUtil.buildJsonRequestBody(jsonParams);
    }

    @Override
    public Param setJsonParams(String jsonParams) {
        // Stored as given with no JSON validation here; returns this so calls chain.
        this.jsonParams = jsonParams;
        return this;
    }

    @Override
    public Param add(String key, File file) {
        // Delegates with this instance and hands the helper's return value straight back as the
        // chaining result.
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
    public Param setRangeHeader(long size) {
        return RangeHeaderKt.setRangeFrom(this, size);
    }

    @Override
    public Param setRangeHeader(long startIndex, long endIndex) {
        return RangeHeaderKt.setRange(this, startIndex, endIndex);
    }

    @Override
    public Param setUploadMaxLength(long maxLength) {
        return FileBuilderKt.setUploadMaxLength(this, maxLength);
    }

}
