package com.bm.live.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bm.live2.common.utils.SpUtil;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.lang.reflect.Field;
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
     * What the user sees: the view is laid out in its window with a height, inside the visible
     * part of the screen (not pushed off by its neighbours nor clipped away by its parents).
     */
    public static void assertShown(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || shown.height() <= 0) {
            throw new AssertionError("not on screen: " + view + " visible " + shown);
        }
    }

    /** A finger's tap on the middle of the shown part of view, through its window. */
    public static void tap(View view) {
        assertShown(view);
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
