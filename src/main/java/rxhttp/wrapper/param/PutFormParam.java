/*
 * Turns the parameters held on this instance into a form request body through
 * BuildUtil.buildFormRequestBody. Unlike the JSON variants, it keeps no body string of its own.
 * The file, range, progress and upload-limit methods keep no state here; each forwards this
 * instance to a static helper and returns that helper's result for chaining.
 */
package rxhttp.wrapper.param;

import app.rxhttp.ext.FileBuilderKt;
import app.rxhttp.ext.RangeHeaderKt;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;

import okhttp3.RequestBody;

import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.utils.BuildUtil;

public class PutFormParam extends AbstractPutParam {

    protected PutFormParam(@NonNull String url) {
        super(url);
    }

    /**
     * Static factory; the protected constructor leaves this as the way to create one outside the
     * package and subclasses.
     */
    public static PutFormParam with(String url) {
        return new PutFormParam(url);
    }

    @Override
    public RequestBody getRequestBody() {
        // Nothing is cached: the body is built from the state of this instance at the moment of
        // the call, so params added later appear in the next body built.
        return BuildUtil.buildFormRequestBody(this);
    }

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
        // Only forwards the key; what happens for a key that was never added is decided by
        // FileBuilderDefaults.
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
