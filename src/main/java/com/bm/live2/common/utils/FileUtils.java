/*
 * File helpers built around one app directory. getDirectory picks a "QTX" folder on external
 * storage when it is mounted, or the app cache dir otherwise, and creates the subfolder. Other
 * helpers copy whole files through channels, copy a byte range of a RandomAccessFile into the
 * files dir, and guess an image suffix from the first three bytes. The static path field reads
 * AppContext when the class is loaded, so AppContext must be ready before any use.
 */
package com.bm.live2.common.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.baseapp.AppContext;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.HashMap;

public class FileUtils {
    
    /**
     * Evaluated once when the class is loaded, so AppContext.getContext() must already return a
     * context.
     */
    public final static String androidDataPath = "Android/data/" + AppContext.getContext().getPackageName();
    
    /**
     * Returns null for null or empty input, and two uppercase hex digits per byte otherwise:
     * {0x0A, 0xFF} gives "0AFF".
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2) {
                // Pads single-digit values with a leading zero so each byte takes two characters.
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
    
    /**
     * 文件拷贝
     */
    public static void copyFile(File src, File dst) throws IOException {
        // Both streams close through try-with-resources. dst is overwritten, and an IOException
        // goes to the caller.
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dst)) {
            FileChannel inChannel = in.getChannel();
            FileChannel outChannel = out.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }
    }
    
    public static boolean ensureDirectory(String dirName) {
        File data = new File(dirName);
        boolean ret = false;
        // True if the path is already a directory, otherwise the result of mkdirs; an existing
        // regular file at that path gives false.
        if (data.exists() && data.isDirectory()) {
            ret = true;
        } else {
            ret = data.mkdirs();
        }
        
        return ret;
    }
    
    /**
     * By the root path which depends on sdcard path
     */
    public static String getExternalRootPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(File.separator);
        sb.append("QTX");
        sb.append(File.separator);
        
        return sb.toString();
    }
    
    /**
     *  从 RandomAccessFile 的 offset 位置开始，把数据拷贝到应用 files 目录下的 cachePath 文件中
     *  @Param offset: 开始读取的位置
     *  @Param outputFile: 未使用，输出文件由 cachePath 决定
     *  @Param endLength: 要拷贝的长度
     *  @Param cachePath: files 目录下的文件名
     *  @Param fileRandomAccessFile: 数据来源
     *  @return 输出文件
     */
    public static File copyRandomAccessToFile(long offset, File outputFile, long endLength, String cachePath,
                                               RandomAccessFile fileRandomAccessFile){

        OutputStream outputStream = null;
        // Copies in chunks of up to 1 MiB.
        byte buffer[] = new byte[1024 * 1024];
        File cacheFile = null;
        int readLength = 0;
        int copiedLength = 0;
        try {
            /**
             * 1、定义输出文件存储路径
             */
            cacheFile = new File(AppUtils.getAppContext().getFilesDir().getAbsolutePath() + "/" + cachePath);
            // Seeks to the start of the range before the output is opened and the loop begins
            // reading.
            fileRandomAccessFile.seek(offset);
            outputStream = new BufferedOutputStream(new FileOutputStream(cacheFile));
            /**
             * 2、从offset开始分块读取，直到读完或已拷贝endLength长度的数据
             * 3、将读取的数据写入到输出文件
             */
            while ((readLength = fileRandomAccessFile.read(buffer)) != -1 && copiedLength <= endLength - 1) {
                // 存入文件
                outputStream.write(buffer, 0, (int) Math.min(readLength, endLength - copiedLength));
                outputStream.flush();
                copiedLength += readLength;
            }
        } catch (Exception e) {
            // Errors are only printed, so the returned file may be partial.
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returned even after a failure; it is null only if the path could not be built.
        return cacheFile;
    }
    
    
    public static String getCacheDir2() {
        // The cache folder from getDirectory; it is null when the folder cannot be created.
        return getDirectory("cache");
    }
    
    /**
     * 应用缓存目录，/data/data/应用包名/cache/
     */
    public static String getAppCacheRoot() {
        File file = AppContext.getContext().getCacheDir();
        // Null when the system gives no cache dir; otherwise the path is returned with a trailing
        // "/".
        if (file == null)
            return null;
        
        StringBuilder sb = new StringBuilder();
        sb.append(file.getAbsolutePath());
        sb.append("/");
        
        return sb.toString();
    }
    
    public static String getDirectory(String name) {
        String ret = null;
        StringBuilder sb = new StringBuilder();
        
        // The external "QTX" root is used only in the MEDIA_MOUNTED state; otherwise the internal
        // cache root is used.
        if (isExternalStorageMounted()) {
            sb.append(getExternalRootPath());
        } else {
            sb.append(getAppCacheRoot());
        }
        sb.append(name);
        sb.append(File.separator);
        
        // The path, with its trailing separator, is returned only once the directory exists or was
        // created; otherwise the result is null.
        if (ensureDirectory(sb.toString()))
            ret = sb.toString();
        
        return ret;
    }
    
    /**
     * 获取指定文件的文件头
     */
    public static String getFileHexHeader(String filePath) {
        FileInputStream is = null;
        String value = null;
        try {
            is = new FileInputStream(filePath);
            // Only three bytes are read; a shorter file leaves the rest at 0.
            byte[] b = new byte[3];
            /*
             * int read() 从此输入流中读取一个数据字节。 int read(byte[] b) 从此输入流中将最多 b.length
             * 个字节的数据读入一个 byte 数组中。 int read(byte[] b, int off, int len)
             * 从此输入流中将最多 len 个字节的数据读入一个 byte 数组中。
             */
            is.read(b, 0, b.length);
            value = bytesToHex(b);
        } catch (Exception e) {
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return value;
    }
    
    public static String getFileExtension(String filePath) {
        File file = new File(filePath);
        String fn = file.getName();
        // Returns the text after the first dot: "a.tar.gz" gives "tar". A name without a dot
        // throws ArrayIndexOutOfBoundsException.
        return fn.split("\\.")[1];    
    }
    
    public static String getImageSuffix(String filePath) {
        // The header is matched by prefix against this table. A null or unmatched header always
        // falls back to ".jpg".
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("FFD8FF", ".jpg");
        values.put("89504E47", ".png");
        values.put("474946", ".gif");
        values.put("49492A00", ".tif");
        values.put("424D", ".bmp");
        String key = getFileHexHeader(filePath);
        
        String type = null;
        if (key != null) {
            for (String k : values.keySet()) {
                // The header is six hex characters, so longer signatures match when they start
                // with it and shorter ones when it starts with them. If several entries match, the
                // last one in HashMap iteration order wins.
                if (key.startsWith(k) || k.startsWith(key))
                    type = values.get(k);
            }
        }
        if (!TextUtils.isEmpty(type))
            return type;
        return ".jpg";
    }
    
    public static boolean isExternalStorageMounted() {
        String state = android.os.Environment.getExternalStorageState();
        // A read-only mount has a different state, so it returns false.
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    /** One part of a file cut for upload (copyRandomAccessToFile): length bytes from offset into files/name. */
    public static File createPartFile(long offset, File file, long length, String name,
                                      RandomAccessFile source) {
        return copyRandomAccessToFile(offset, file, length, name, source);
    }
}
