package com.bm.live2.baselib.utils;

import java.io.File;
import java.util.Locale;

/**
 * File sizes and deletion for the "clear cache" setting: sizes of files and whole folders, their
 * recursive deletion, and a size as the settings page shows it. Reached as FileUtils.INSTANCE.
 */
public final class FileUtils {

    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    /** The size in bytes of file, or of everything under it when it is a folder; 0 for null. */
    public long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    public long getFolderSize(String path) {
        return path == null ? 0L : getFileSize(new File(path));
    }

    /** Deletes file, or a folder with everything in it. Returns whether it is gone. */
    public boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public boolean deleteFolder(String path) {
        return path == null || deleteFile(new File(path));
    }

    /** A byte count as "0B", "512B", "1.50KB", "3.20MB", "1.05GB". */
    public String formatSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        double kb = size / 1024d;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
