// Stand-in for RxHttp (rxhttp.wrapper.entity.UpFile): one file of a multipart upload.
package rxhttp.wrapper.entity;

import java.io.File;

public class UpFile {
    private final String key;
    private final String filePath;
    private String value;

    public UpFile(String key, String filePath) {
        this.key = key;
        this.filePath = filePath;
    }

    public String getKey() { return key; }

    public String getFilePath() { return filePath; }

    public File getFile() { return new File(filePath); }

    /** File name sent in the part; the file's own name unless one was set. */
    public String getValue() { return value != null ? value : getFile().getName(); }

    public void setValue(String value) { this.value = value; }
}
