/*
 * Stores byte arrays and serialized objects as one file per key in a cache directory, with one
 * shared ACache per directory and process. ACache handles reads and writes. ACacheManager keeps
 * running totals of bytes and file count, plus a map of last-use times. Utils can prefix a value
 * with a text header that holds the write time and a lifetime in seconds. A write deletes the old
 * file, writes the new one, then calls makeRoomFor, which evicts least recently used files until
 * the count and size limits hold. A read touches the file to refresh its time, and deletes it once
 * its header shows it has expired.
 */
package com.bm.live2.common.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Caches byte arrays and serializable objects as files in a directory, with an
 * optional expiry time, limited by total size and file count.
 */
public class ACache {
    /**
     * Registry of open caches, keyed by absolute directory path plus the process id suffix, so
     * each directory maps to one ACache per process.
     */
    private static Map<String, ACache> mInstanceMap = new HashMap<>();
    /**
     * Holds the file bookkeeping for this directory; every read, write and remove goes through it.
     */
    private ACacheManager mCache;

    /**
     * Default cache in a fixed subdirectory of the app cache dir, with the same limits as
     * getNamedInstance.
     */
    public static ACache getInstance(Context context) {
        return getNamedInstance(context, "ACache");
    }


    // ============================================================================================
    // User-level operations
    // ============================================================================================
    public static ACache getNamedInstance(Context ctx, String name) {
        // Limits are 50,000,000 bytes in total and Integer.MAX_VALUE files. A later call with the
        // same name returns the instance already registered.
        return openCache(new File(ctx.getCacheDir(), name), 50 * 1000 * 1000,
                Integer.MAX_VALUE);
    }

    private ACache(File cacheDir, long max_size, int max_count) {
        // Creates the directory when it is absent and throws if that fails, so construction never
        // completes without a directory.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in "
                    + cacheDir.getAbsolutePath());
        }
        // The manager counts existing files on a background thread, so the totals may read low
        // just after this returns.
        mCache = new ACacheManager(cacheDir, max_size, max_count);
    }


    /**
     * Returns the registered instance for this directory in this process, or builds one. On a
     * later call for the same directory the size and count arguments are ignored, because the
     * first instance is reused.
     */
    public static ACache openCache(File cacheDir, long maxLengthBytes,
                                   int maxFileCount) {
        ACache instance = mInstanceMap.get(cacheDir.getAbsoluteFile() + pidSuffix());
        if (instance == null) {
            instance = new ACache(cacheDir, maxLengthBytes, maxFileCount);
            mInstanceMap.put(cacheDir.getAbsolutePath() + pidSuffix(), instance);
        }
        return instance;
    }

    /**
     * Underscore plus the current process id, e.g. "_1234", appended to registry keys.
     */
    private static String pidSuffix() {
        return "_" + android.os.Process.myPid();
    }

    /**
     * @param key 缓存key
     * @return the byte[] stored in cache 取出缓存的字节, 如果没有可能为null
     */
    public byte[] getAsBytes(String key) {
        RandomAccessFile RAFile = null;
        boolean removeFile = false;
        try {
            // touch sets the file's modification time and its timestamps entry before the read.
            // This marks the entry most recently used for eviction, even if the read then fails or
            // finds the value expired.
            File file = mCache.touch(key);
            if (!file.exists()) {
                return null;
            }

            RAFile = new RandomAccessFile(file, "r");
            // Sizes the buffer to the whole file and reads it in one call.
            byte[] byteArray = new byte[(int) RAFile.length()];
            RAFile.read(byteArray);
            // Only a value with a header can expire. Bytes stored through putBytes without a
            // header never do, because isExpired returns false when no header parses.
            if (Utils.isExpired(byteArray)) {
                // Expired entries are deleted after the file is closed
                removeFile = true;
                return null;
            }
            // Returns the payload after the header's first space, or the bytes unchanged when
            // there is no header.
            return Utils.stripHeader(byteArray);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (RAFile != null) {
                try {
                    RAFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The delete runs after close, and remove also subtracts the file from the size and
            // count totals.
            if (removeFile) {
                remove(key);
            }
        }
    }

    /**
     * Reads through getAsBytes, so touch and expiry apply, then deserializes with Java
     * serialization. Returns null for data that is missing, expired or cannot be deserialized.
     */
    public Object getAsObject(String key) {
        byte[] data = getAsBytes(key);
        if (data != null) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                return ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (null != bais) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != ois) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * @param key      缓存key
     * @param value    存入缓存的对象
     * @param saveTime 有效时间 单位: 秒
     */
    public void putObject(String key, Serializable value, int saveTime) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] data = baos.toByteArray();
            // -1 stores the bytes bare, with no header. Any other value, including 0, writes a
            // header with that lifetime in seconds.
            if (saveTime != -1) {
                putBytesWithExpiry(key, data, saveTime);
            } else {
                putBytes(key, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException e) {
            }
        }

    }

    /**
     * Replaces the value for a key. The old file is deleted first so its size and count leave the
     * totals, then makeRoomFor adds the new file back. Two keys with equal hashCode map to the
     * same file.
     */
    public void putBytes(String key, byte[] value) {
        File file = mCache.getFile(key);
        FileOutputStream out = null;
        try {
            remove(key);
            out = new FileOutputStream(file);
            out.write(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs even when the write threw, so the file is counted and timestamped whatever it
            // holds. Older entries may be evicted before it is added.
            mCache.makeRoomFor(file);
        }
    }

    /**
     * @param key      缓存key
     * @param value    缓存字节数组
     * @param saveTime 有效时间, 单位:秒
     */
    public void putBytesWithExpiry(String key, byte[] value, int saveTime) {
        // For saveTime 60 the stored bytes begin with the 13-digit write time in milliseconds, a
        // dash, "60" and a space, followed by the value.
        putBytes(key, Utils.wrapWithHeader(saveTime, value));
    }

    /**
     * @param key 缓存key
     * @return 删除成功
     */
    public boolean remove(String key) {
        // Deletes the key's file. Only when the delete succeeds are its size and one file taken
        // off the totals; returns false when the file was absent or not deleted.
        return mCache.deleteFile(key);
    }


    /**
     * totalSize and totalCount are running sums that writes, removals and evictions adjust.
     * timestamps maps each file to its last use time, and evictOldest scans it to choose a file to
     * delete.
     */
    public static class ACacheManager {
        protected File cacheDir;
        private final AtomicLong totalSize;
        private final AtomicInteger totalCount;
        private final long sizeLimit;
        private final int countLimit;
        /**
         * A synchronized wrapper; iterating its entry set still needs a lock on the map itself,
         * which evictOldest takes.
         */
        private final Map<File, Long> timestamps = Collections.synchronizedMap(new HashMap<File, Long>());

        private ACacheManager(File cacheDir, long sizeLimit, int countLimit) {
            this.cacheDir = cacheDir;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            totalSize = new AtomicLong();
            totalCount = new AtomicInteger();
            initCounters();
        }


        private void initCounters() {

            // Scans existing files off the calling thread. Its sums are added to the totals rather
            // than assigned, so changes made by writes during the scan are kept.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] list = cacheDir.listFiles();
                    if (list != null) {
                        int count = 0;
                        int size = 0;
                        for (final File file : list) {
                            final int length = (int) getFileSize(file);
                            size += length;
                            count += 1;
                            // Seeds last-use times from the files' modification times, so eviction
                            // order carries over from files already on disk.
                            timestamps.put(file, file.lastModified());
                        }
                        totalSize.addAndGet(size);
                        totalCount.addAndGet(count);
                    }
                }
            }).start();

        }

        /**
         * A null file counts as 0 bytes; File.length also gives 0 for a path that does not exist.
         */
        private long getFileSize(@Nullable File file) {
            if (file == null)
                return 0;
            return file.length();
        }

        /**
         * Marks the key's file as just used, both on disk and in the map, without checking that
         * the file exists.
         */
        private File touch(String key) {
            File file = getFile(key);
            final Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            timestamps.put(file, currentTime);
            return file;
        }

        /**
         * The file name is the decimal key.hashCode(): key "a" maps to file "97", and a negative
         * hash gives a name starting with a minus sign.
         */
        private File getFile(String key) {
            return new File(cacheDir, key.hashCode() + "");
        }

        /**
         * Runs after the new file is written, while it is not yet in timestamps. It evicts until
         * one more file fits under countLimit, then until its bytes fit under sizeLimit, then adds
         * it to both totals and the map.
         */
        private void makeRoomFor(File file) {
            int currentTotalCount = totalCount.get();
            // Each pass evicts one least recently used file, lowers the count by one and lowers
            // the size by the bytes freed.
            while (currentTotalCount + 1 > countLimit) {
                final long sizeFreed = evictOldest();
                currentTotalCount = totalCount.addAndGet(-1);
                totalSize.addAndGet(-sizeFreed);
            }
            totalCount.addAndGet(1);

            final long fileSize = getFileSize(file);
            long currentTotalSize = totalSize.get();
            // Stops once the map is empty even if still over the limit, so a file larger than
            // sizeLimit is still kept. Example: limit 100, total 90, new file 30: files are
            // evicted until the total is at most 70.
            while (currentTotalSize + fileSize > sizeLimit && !timestamps.isEmpty()) {
                final long sizeFreed = evictOldest();
                currentTotalSize = totalSize.addAndGet(-sizeFreed);
            }
            totalSize.addAndGet(fileSize);

            // The timestamp is registered last, so the new file can be evicted by later writes but
            // not by this call.
            final Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            timestamps.put(file, currentTime);
        }

        private boolean deleteFile(String key) {
            final File file = getFile(key);
            // Size is read before delete, because a deleted file reports length 0.
            final long fileSize = getFileSize(file);
            if (file.delete()) {
                totalSize.addAndGet(-fileSize);
                totalCount.addAndGet(-1);
                timestamps.remove(file);
                return true;
            }
            return false;
        }

        /**
         * Picks the entry with the smallest timestamp, deletes its file and returns the bytes it
         * held, or 0 when nothing is tracked.
         */
        private long evictOldest() {
            if (timestamps.isEmpty()) {
                return 0;
            } else {
                File oldest = null;
                final Set<Map.Entry<File, Long>> fileEntries = timestamps.entrySet();
                // Holds the map's own lock so no other thread changes it while the scan runs.
                synchronized (timestamps) {
                    Long oldestTimestamp = null;
                    for (Map.Entry<File, Long> fileEntry : fileEntries) {
                        if (oldest == null) {
                            // oldest is null so this is our candidate
                            oldest = fileEntry.getKey();
                            oldestTimestamp = fileEntry.getValue();
                        } else {
                            final Long timestamp = fileEntry.getValue();
                            // Strict less-than keeps the first entry seen when timestamps tie.
                            if (timestamp < oldestTimestamp) {
                                // New oldest file
                                oldest = fileEntry.getKey();
                                oldestTimestamp = timestamp;
                            }

                        }
                    }
                }
                final long fileSize = getFileSize(oldest);
                // The entry is dropped when the file is gone, whether deleted now or already
                // missing.
                if (oldest.delete() || !oldest.exists()) {
                    timestamps.remove(oldest);
                }
                return fileSize;
            }
        }

    }


    // 暂时只用了timeout 如果需要严谨请自行计算校验
    private static class Utils {

        private static byte[] stripHeader(byte[] value) {
            // The header is the 13-digit write time, '-', the lifetime in seconds and a space; the
            // payload starts after the first space.
            return hasHeader(value) ? copyOfRange(value,
                    indexOfChar(value, ' ') + 1, value.length) : value;
        }

        /**
         * The result has length end - start. Positions past the end of original stay zero, and end
         * < start throws.
         */
        private static byte[] copyOfRange(byte[] original, int start, int end) {
            int resultLength = end - start;
            if (resultLength < 0)
                throw new IllegalArgumentException(start + " > " + end);
            byte[] result = new byte[resultLength];
            System.arraycopy(original, start, result, 0, Math.min(original.length - start, resultLength));
            return result;
        }

        private static String buildHeader(int saveTime) {
            StringBuilder saveTimeSB = new StringBuilder(System.currentTimeMillis()
                    + "");
            // Pads the millisecond clock to 13 digits with leading zeros, so the dash always falls
            // at index 13.
            while (saveTimeSB.length() < 13) {
                saveTimeSB.insert(0, "0");
            }
            saveTimeSB.append("-" + saveTime + " ");
            return saveTimeSB.toString();
        }

        private static String[] parseHeader(byte[] value) {
            if (hasHeader(value)) {
                // Time digits are indices 0 to 12; the lifetime runs from index 14 up to the first
                // space.
                byte[] time = copyOfRange(value, 0, 13);
                byte[] timeout = copyOfRange(value, 14, indexOfChar(value, ' '));
                return new String[]{new String(time), new String(timeout)};
            }
            return null;
        }

        private static boolean hasHeader(byte[] value) {
            // Needs more than 15 bytes, a dash at index 13 and the first space after index 14, so
            // at least one lifetime digit. Any bare payload with this shape is also read as having
            // a header.
            return null != value && value.length > 15 && value[13] == '-'
                    && (indexOfChar(value, ' ') > 14);
        }

        /**
         * Compares each byte with the char, so only single-byte characters such as the space can
         * match; returns -1 when absent.
         */
        private static int indexOfChar(byte[] value, char ch) {
            for (int i = 0; i < value.length; i++) {
                if (value[i] == ch) {
                    return i;
                }
            }
            return -1;
        }

        private static boolean isExpired(byte[] value) {
            String[] timestamps = parseHeader(value);
            if (null != timestamps) {
                if (timestamps.length == 2) {
                    String time = timestamps[0];
                    while (time.startsWith("0")) {
                        time = time.substring(1, time.length());
                    }
                    long timestamp = Long.valueOf(time);
                    long timeout = Long.valueOf(timestamps[1]);
                    // Expired once the clock passes write time plus lifetime. Example: written at
                    // T ms with lifetime 60, it expires after T + 60000 ms.
                    if (System.currentTimeMillis() > (timestamp + timeout * 1000)) {
                        return true;
                    }
                }
            }
            return false;
        }

        private static byte[] wrapWithHeader(int saveTime, byte[] value) {
            // The header takes the current time, so the lifetime counts from this write.
            byte[] timeBytes = buildHeader(saveTime).getBytes();
            byte[] result = new byte[timeBytes.length + value.length];
            System.arraycopy(timeBytes, 0, result, 0, timeBytes.length);
            System.arraycopy(value, 0, result, timeBytes.length, value.length);
            return result;
        }
    }
}
