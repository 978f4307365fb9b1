// Stand-in for RxHttp (rxhttp.wrapper.param.builder.FileBuilder): the file-upload part of a
// request's params. Bodies that take no files answer UnsupportedOperationException (see FileBuilderDefaults).
package rxhttp.wrapper.param.builder;

import java.io.File;
import java.util.List;

import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.Param;

public interface FileBuilder {
    Param add(String key, File file);

    Param addFile(String key, File file);

    Param addFile(String key, String filePath);

    Param addFile(String key, String fileName, File file);

    Param addFile(String key, String fileName, String filePath);

    Param addFile(String key, List files);

    Param addFile(List files);

    Param addFile(UpFile file);

    Param removeFile(String key);

    Param setProgressCallback(ProgressCallback callback);

    Param setUploadMaxLength(long maxLength);
}
