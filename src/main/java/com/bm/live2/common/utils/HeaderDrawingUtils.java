/*
 * Builds one bitmap from up to four floating-window entries. drawCombinedHeader copies the first
 * entries and queues the work on a single background thread. There, compose asks partOf for one
 * picture per entry: a letter avatar for a one-character title, otherwise the title loaded as an
 * image with Glide. compose then lays the pictures out full size, as two halves side by side, or
 * in a two-by-two grid. The callback runs on that thread with the bitmap or null.
 */
package com.bm.live2.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.Utils;
import com.bm.live2.common.manager.levitation.suspension.SuspensionData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Draws the floating window's round header: up to four entries side by side or in a grid, each a
 * loaded image (the entry's title is its image URL) or a letter avatar (a one-character title).
 */
public class HeaderDrawingUtils {

    /**
     * compose has layouts for no more than four cells, so extra entries are dropped.
     */
    private static final int MAX_PARTS = 4;
    private static final int[] AVATAR_COLORS = {0xFF4A90E2, 0xFFF5A623, 0xFF7ED321, 0xFFD0021B};
    /**
     * One thread runs the jobs one after another in submission order, and keeps Glide's blocking
     * get() off the main thread, where Glide refuses it.
     */
    private static final ExecutorService DRAW_THREAD = Executors.newSingleThreadExecutor();

    /**
     * Converts with the system density: 40 dp at density 3 gives 120 px.
     */
    private static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A square bitmap with the text centred in white on a coloured circle; type picks the colour. */
    public static Bitmap createTextAvatar(String text, int type) {
        int size = dp(40);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The colour index wraps around the four colours: type 5 gives index 1.
        paint.setColor(AVATAR_COLORS[Math.abs(type) % AVATAR_COLORS.length]);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        if (!TextUtils.isEmpty(text)) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(size * 0.5f);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative and descent positive, so this moves the baseline to put the glyph
            // box's middle on the centre. For example, size 120 with ascent -44 and descent 12
            // gives 60 + 16 = 76.
            float baseline = size / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, size / 2f, baseline, paint);
        }
        return bitmap;
    }

    /**
     * Draws the header of the first entries into a widthDp x heightDp bitmap off the main thread
     * and hands it to the callback (on the drawing thread); null when nothing could be drawn.
     */
    public static void drawCombinedHeader(List<SuspensionData> dataList, int widthDp, int heightDp, Utils.Callback<Bitmap> callback) {
        // The entries are copied here, before the job is queued, so later changes to the caller's
        // list do not reach the drawing thread.
        final List<SuspensionData> entries = new ArrayList<>();
        if (dataList != null) {
            for (SuspensionData data : dataList) {
                if (entries.size() >= MAX_PARTS) {
                    break;
                }
                entries.add(data);
            }
        }
        DRAW_THREAD.execute(() -> {
            Bitmap result = null;
            try {
                // Any exception leaves result null, and a non-null callback is still called with
                // it.
                result = compose(entries, dp(widthDp), dp(heightDp));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.onCall(result);
            }
        });
    }

    private static Bitmap compose(List<SuspensionData> entries, int width, int height) {
        List<Bitmap> parts = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            // Each part is loaded square at the larger side of the whole header, so it covers any
            // cell it is stretched into. Because failed parts are skipped, the avatar colour
            // follows the entry index, not the part index.
            Bitmap part = partOf(entries.get(i), i, Math.max(width, height));
            if (part != null) {
                parts.add(part);
            }
        }
        if (parts.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        int n = parts.size();
        for (int i = 0; i < n; i++) {
            RectF cell;
            if (n == 1) {
                cell = new RectF(0, 0, width, height);
            } else if (n == 2) {
                cell = new RectF(i * width / 2f, 0, (i + 1) * width / 2f, height);
            } else {
                // With three parts the bottom-right cell stays transparent: i = 2 gives col 0 and
                // row 1.
                int col = i % 2;
                int row = i / 2;
                cell = new RectF(col * width / 2f, row * height / 2f, (col + 1) * width / 2f, (row + 1) * height / 2f);
            }
            Bitmap part = parts.get(i);
            // The whole source is stretched to the cell, so its aspect ratio is not kept.
            canvas.drawBitmap(part, new Rect(0, 0, part.getWidth(), part.getHeight()), cell, paint);
        }
        return out;
    }

    private static Bitmap partOf(SuspensionData data, int index, int size) {
        String title = data.getTitle();
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        if (title.length() == 1) {
            return createTextAvatar(title, index);
        }
        try {
            // Blocks the drawing thread until the image arrives; any failure gives null, and the
            // entry is left out.
            return Glide.with(AppUtils.getAppContext()).asBitmap().load(title).submit(size, size).get();
        } catch (Exception e) {
            return null;
        }
    }
}
