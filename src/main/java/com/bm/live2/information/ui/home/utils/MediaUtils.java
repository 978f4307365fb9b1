package com.bm.live2.information.ui.home.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Video helpers of the publish screens: duration, a length limit check and the cover frame.
 */
public class MediaUtils {

    /** Hears the cover file (null when no frame could be taken), on the main thread. */
    public interface OnVideoCoverListener {
        void onCover(File cover);
    }

    /** Duration of a video in milliseconds (0 when unreadable). */
    public static long getDuration(File video) {
        if (video == null || !video.exists()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Whether a duration (ms) is longer than amount units: "S" seconds, "M" minutes, "H" hours.
     */
    public static boolean exceeds(long durationMs, int amount, String unit) {
        long unitMs;
        if ("H".equalsIgnoreCase(unit)) {
            unitMs = 3_600_000L;
        } else if ("M".equalsIgnoreCase(unit)) {
            unitMs = 60_000L;
        } else {
            unitMs = 1_000L;
        }
        return durationMs > amount * unitMs;
    }

    /** Takes the first frame of the video as a JPEG next to it ("<video>_cover.jpg"). */
    public static void getVideoCover(final String videoPath, final OnVideoCoverListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File cover = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                Bitmap frame = retriever.getFrameAtTime(0);
                if (frame != null) {
                    File out = new File(videoPath + "_cover.jpg");
                    try (FileOutputStream stream = new FileOutputStream(out)) {
                        frame.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    }
                    cover = out;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            final File result = cover;
            main.post(() -> {
                if (listener != null) {
                    listener.onCover(result);
                }
            });
        }).start();
    }
}
