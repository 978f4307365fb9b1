package com.bm.live.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live2.common.utils.SpUtil;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.ApiServer;

/**
 * The tests' way to the app's server: the API stand-in on 127.0.0.1 serving the records of
 * src/test/resources/AREA, with the app's online-domain setting (which DomainCacheManager and
 * HttpApiConstant read before their hidden, blank hosts) pointed at it.
 */
public final class StandIn {

    private StandIn() {
    }

    /** Starts the server over src/test/resources/FOLDER; stop it in the test's @After. */
    public static ApiServer start(String folder) throws Exception {
        ApiServer server = new ApiServer(new File("src/test/resources/" + folder));
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", server.start(0));
        // A first start initialises ARouter on a worker thread (BmApp); it does so once a JVM and
        // keeps the first test's Application to start pages from.
        await(() -> SpUtil.getBoolean("SP_APP_AROUTER_INIT"));
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, ApplicationProvider.getApplicationContext());
        return server;
    }

    /** Runs the main looper while the app's worker threads answer, until done or ~5 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Lays a view out at a phone's size, so that a list's rows exist to be tapped. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * The shown TextView under root whose text is TEXT, laid out with a height and inside the
     * window's visible part; null when the user can't see it.
     */
    public static View onScreen(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.isShown() && root.getHeight() > 0 && root.getGlobalVisibleRect(new Rect()) ? root : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper's clock on a second, a frame at a time, drawing the window at each
     * frame as a device does, so that smooth scrolls (a pager turned by a tab tap) finish.
     */
    public static void settle(View window) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }
}
