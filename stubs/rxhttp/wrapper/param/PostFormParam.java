// Stand-in for RxHttp (rxhttp.wrapper.param.PostFormParam): POST with a form body, multipart
// when files were added.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.utils.BuildUtil;

/**
 * Keeps uploaded files in a list; removeFile drops every file whose key matches.
 */
public class PostFormParam extends AbstractPostParam {
    private final List<UpFile> files = new ArrayList<>();

    public PostFormParam(String url) {
        super(url);
    }

    @Override
    public Param addFile(UpFile file) {
        files.add(file);
        return this;
    }

    @Override
    public Param removeFile(String key) {
        files.removeIf(f -> f.getKey().equals(key));
        return this;
    }

    @Override
    public List<UpFile> getFiles() { return Collections.unmodifiableList(files); }

    @Override
    public RequestBody getRequestBody() {
        return BuildUtil.buildFormRequestBody(this);
    }
}
