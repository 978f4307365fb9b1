package com.bm.live1.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for the unpacked domain package (see CompressUtil).
 */
public class ZipUtils {

    /** Reads the whole file as text in the given charset. */
    public static String readFileToString(File file, String charset) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(charset);
        }
    }
}
