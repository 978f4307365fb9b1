// Stand-in for RxHttp (FileBuilder's default methods, which R8 moved into the class rxhttp.wrapper.param.a_2):
// list forms of addFile hand each element to the single forms; a single UpFile and removeFile
// are not supported unless a Param overrides them (FormParam does).
package rxhttp.wrapper.param;

import java.io.File;
import java.util.List;

import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.builder.FileBuilder;

public final class FileBuilderDefaults {
    private FileBuilderDefaults() {
    }

    /** Every element under one key: a File, a path, or an UpFile (its own key is kept). */
    public static Param addFile(FileBuilder builder, String key, List files) {
        Param result = null;
        for (Object item : files) {
            if (item instanceof File) {
                result = builder.addFile(key, (File) item);
            } else if (item instanceof UpFile) {
                result = builder.addFile((UpFile) item);
            } else if (item != null) {
                result = builder.addFile(key, item.toString());
            }
        }
        return result != null ? result : (Param) builder;
    }

    public static Param addFile(FileBuilder builder, List files) {
        Param result = null;
        for (Object item : files) {
            result = builder.addFile((UpFile) item);
        }
        return result != null ? result : (Param) builder;
    }

    public static Param addFile(FileBuilder builder, UpFile file) {
        throw new UnsupportedOperationException("Please override addFile method if you need");
    }

    public static Param removeFile(FileBuilder builder, String key) {
        throw new UnsupportedOperationException("Please override removeFile method if you need");
    }
}
