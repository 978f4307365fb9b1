// Stand-in for RxHttp (rxhttp.wrapper.utils.BuildUtil): request bodies from a Param.
// mapToJson(param) params as JSON text, buildJsonRequestBody(json) a JSON body,
// buildFormRequestBody(param) a form (or multipart) body.
package rxhttp.wrapper.utils;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.Param;

public class BuildUtil {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.get("application/octet-stream");

    /** The params as one JSON object, e.g. {"uid":1,"type":"a"}. */
    public static String mapToJson(Param param) {
        return GsonUtil.toJson(param.getParamsMap());
    }

    public static RequestBody buildJsonRequestBody(String json) {
        return RequestBody.create(JSON, json == null ? "" : json);
    }

    public static RequestBody buildFormRequestBody(Param param) {
        List<UpFile> files = param.getFiles();
        List<Map.Entry<String, Object>> params = param.getParams();
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params) {
                form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params) {
            multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        for (UpFile upFile : files) {
            File file = upFile.getFile();
            if (!file.exists() || !file.isFile()) {
                throw new IllegalArgumentException("File '" + file.getAbsolutePath() + "' does not exist");
            }
            // Every file part is sent as application/octet-stream in this stub, whatever the
            // file's name; RxHttp instead guesses each part's media type from the file name.
            multipart.addFormDataPart(upFile.getKey(), upFile.getValue(), RequestBody.create(OCTET, file));
        }
        return multipart.build();
    }
}
