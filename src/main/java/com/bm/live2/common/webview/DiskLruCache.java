package com.bm.live2.common.webview;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A size-bounded file cache in one directory (WebViewImageLoad keeps the images of web pages in
 * it). Each entry has a key and valueCount values, stored as the files "key.index". Entries are
 * kept in least-recently-used order; when the values together exceed maxSize, the least recently
 * used entries are deleted. The order is rebuilt from the files' modification times when the cache
 * is opened again. A value is written through an Editor and becomes visible on commit.
 */
public final class DiskLruCache {

    private static final String TMP_SUFFIX = ".tmp";

    private final File directory;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    private long size;
    /** Access-ordered: iteration starts at the least recently used entry. */
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>(0, 0.75f, true);

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in directory, creating the directory when needed; files already there are
     * taken up as entries (left-over temporary files are deleted).
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("can't create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        cache.readDirectory();
        cache.trimToSize();
        return cache;
    }

    private void readDirectory() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(TMP_SUFFIX)) {
                file.delete();
                continue;
            }
            int dot = name.lastIndexOf('.');
            if (dot <= 0) {
                continue;
            }
            int index;
            try {
                index = Integer.parseInt(name.substring(dot + 1));
            } catch (NumberFormatException e) {
                continue;
            }
            if (index < 0 || index >= valueCount) {
                continue;
            }
            String key = name.substring(0, dot);
            Entry entry = entries.get(key);
            if (entry == null) {
                entry = new Entry(key);
                entries.put(key, entry);
            }
            entry.lengths[index] = file.length();
            size += file.length();
        }
    }

    public File getDirectory() {
        return directory;
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    /** Bytes taken by all committed values. */
    public synchronized long size() {
        return size;
    }

    /**
     * The values of key, or null when the key has no entry or one of its value files is gone. The
     * entry becomes the most recently used.
     */
    public synchronized Snapshot get(String key) throws IOException {
        validateKey(key);
        Entry entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.getCleanFile(i));
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                Util.closeQuietly(in);
            }
            return null;
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            entry.getCleanFile(i).setLastModified(now);
        }
        return new Snapshot(key, ins, entry.lengths.clone());
    }

    /** An editor for key, or null while another edit of the same key is open. */
    public synchronized Editor edit(String key) throws IOException {
        validateKey(key);
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            entries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        return editor;
    }

    /** Deletes the entry of key; false when there was none or it is being edited. */
    public synchronized boolean remove(String key) throws IOException {
        validateKey(key);
        Entry entry = entries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            File file = entry.getCleanFile(i);
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        entries.remove(key);
        return true;
    }

    /** Deletes every entry and the files in the directory. */
    public synchronized void delete() throws IOException {
        entries.clear();
        size = 0;
        Util.deleteContents(directory);
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        boolean readable = entry.isReadable();
        if (success) {
            for (int i = 0; i < valueCount; i++) {
                // A value not written in this edit keeps its old content; a new entry needs all.
                if (!editor.written[i] && !entry.getCleanFile(i).exists()) {
                    editor.abortUnlocked();
                    throw new IllegalStateException("Newly created entry didn't create value for index " + i);
                }
            }
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success) {
                if (dirty.exists()) {
                    File clean = entry.getCleanFile(i);
                    if (clean.exists()) {
                        clean.delete();
                    }
                    if (!dirty.renameTo(clean)) {
                        throw new IOException("failed to rename " + dirty);
                    }
                    long newLength = clean.length();
                    size = size - entry.lengths[i] + newLength;
                    entry.lengths[i] = newLength;
                }
            } else if (dirty.exists()) {
                dirty.delete();
            }
        }
        entry.currentEditor = null;
        if (!success && !readable) {
            entries.remove(entry.key);
        }
        trimToSize();
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Entry>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Entry eldest = it.next().getValue();
            if (eldest.currentEditor != null) {
                continue;
            }
            for (int i = 0; i < valueCount; i++) {
                eldest.getCleanFile(i).delete();
                size -= eldest.lengths[i];
            }
            it.remove();
        }
    }

    private static void validateKey(String key) {
        if (key == null || key.isEmpty() || key.length() > 120 || !key.matches("[a-z0-9_-]+")) {
            throw new IllegalArgumentException("keys must match [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    /** The values of one entry as they were when get was called. */
    public final class Snapshot implements java.io.Closeable {
        private final String key;
        private final InputStream[] ins;
        private final long[] lengths;

        private Snapshot(String key, InputStream[] ins, long[] lengths) {
            this.key = key;
            this.ins = ins;
            this.lengths = lengths;
        }

        public String getKey() {
            return key;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public long getLength(int index) {
            return lengths[index];
        }

        /** An editor for this entry, or null while another edit is open. */
        public Editor edit() throws IOException {
            return DiskLruCache.this.edit(key);
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                Util.closeQuietly(in);
            }
        }
    }

    /** Writes the values of one entry; nothing is visible before commit. */
    public final class Editor {
        private final Entry entry;
        private final boolean[] written;
        private final List<OutputStream> streams = new ArrayList<>();
        private boolean done;

        private Editor(Entry entry) {
            this.entry = entry;
            this.written = new boolean[valueCount];
        }

        public OutputStream newOutputStream(int index) throws IOException {
            synchronized (DiskLruCache.this) {
                if (entry.currentEditor != this || done) {
                    throw new IllegalStateException();
                }
                written[index] = true;
                OutputStream out = new FileOutputStream(entry.getDirtyFile(index));
                streams.add(out);
                return out;
            }
        }

        public void set(int index, String value) throws IOException {
            OutputStream out = newOutputStream(index);
            try {
                out.write(value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            } finally {
                Util.closeQuietly(out);
            }
        }

        /** Makes the written values visible to get (streams still open are closed first). */
        public void commit() throws IOException {
            closeStreams();
            done = true;
            completeEdit(this, true);
        }

        /** Drops what was written; the entry keeps its previous values. */
        public void abort() throws IOException {
            closeStreams();
            done = true;
            completeEdit(this, false);
        }

        private void abortUnlocked() {
            for (int i = 0; i < valueCount; i++) {
                entry.getDirtyFile(i).delete();
            }
            entry.currentEditor = null;
        }

        private void closeStreams() {
            for (OutputStream out : streams) {
                Util.closeQuietly(out);
            }
            streams.clear();
        }
    }

    private final class Entry {
        private final String key;
        private final long[] lengths;
        private Editor currentEditor;

        private Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        private boolean isReadable() {
            for (int i = 0; i < valueCount; i++) {
                if (!getCleanFile(i).exists()) {
                    return false;
                }
            }
            return true;
        }

        private File getCleanFile(int i) {
            return new File(directory, key + "." + i);
        }

        private File getDirtyFile(int i) {
            return new File(directory, key + "." + i + TMP_SUFFIX);
        }
    }
}
