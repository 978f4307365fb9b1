package com.bm.live.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.config.api.MenuConfigHelper;
import com.bm.live2.config.api.NewConfigFile;
import com.bm.live2.information.http.PersonalHttpApi;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.Map;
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
        // LoginManager caches the user in a static; this test's fresh app stores its own (or none)
        Field user = LoginManager.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        user.set(null, null);
        // A first start initialises ARouter on a worker thread (BmApp); it does so once a JVM and
        // keeps the first test's Application to start pages from.
        await(() -> SpUtil.getBoolean("SP_APP_AROUTER_INIT"));
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, ApplicationProvider.getApplicationContext());
        return server;
    }

    /**
     * PersonalHttpApi keeps the live domain it read when first loaded (a static final), so in this
     * JVM the anchor's records are asked of the server of the first test that loaded it: serves
     * FOLDER on that port as well. Null when that is this test's server; else stop it in @After.
     */
    public static ApiServer startOnRecordsPort(String folder) throws Exception {
        Field url = PersonalHttpApi.class.getDeclaredField("ANCHOR_RECORD_URL");
        url.setAccessible(true);
        int port = URI.create((String) url.get(null)).getPort();
        if (port <= 0 || SpUtil.getString("KEY_ONLINE_API_DOMAIN").endsWith(":" + port)) {
            return null;
        }
        ApiServer records = new ApiServer(new File("src/test/resources/" + folder));
        records.start(port);
        return records;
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

    /**
     * Stores menu switches (id, isView, ...) in FILE as the app keeps the server's answer, and
     * drops the app's cached copies of them (MenuConfigHelper keeps each switch it has read), so
     * that a switch a test sets is read, and one it sets back does not stay cached for later tests.
     */
    public static void menu(String file, String... idAndView) throws Exception {
        NewConfigFile.getInstance().switchFile(file);
        Field field = MenuConfigHelper.class.getDeclaredField("menuCache");
        field.setAccessible(true);
        Map<?, ?> cache = (Map<?, ?>) field.get(null);
        for (int i = 0; i < idAndView.length; i += 2) {
            NewConfigFile.getInstance().putString(idAndView[i], "{\"id\":\"" + idAndView[i] + "\",\"isView\":\"" + idAndView[i + 1] + "\"}");
            if (cache != null) {
                cache.remove(idAndView[i]);
            }
        }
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
        if (!onScreen(view)) {
            throw new AssertionError("not on screen: " + view);
        }
    }

    private static boolean onScreen(View view) {
        Rect shown = new Rect();
        View window = view.getRootView();
        return view.isShown() && view.getGlobalVisibleRect(shown)
                && shown.intersect(0, 0, window.getWidth(), window.getHeight()) && shown.height() > 0;
    }

    /** The TextView under root whose text is TEXT, on screen as assertShown checks; null when the user can't see it. */
    public static View shownText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return onScreen(root) ? root : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownText(((ViewGroup) root).getChildAt(i), text);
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

    /** The texts drawn when the view is drawn, joined: what a list's decorations (group headers) paint over its rows. */
    public static String drawnText(View view) {
        StringBuilder drawn = new StringBuilder();
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                drawn.append(text, index, count);
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.append(text, start, end);
            }

            @Override
            public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                drawn.append(text, start, end);
            }

            @Override
            public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
                drawn.append(text, start, end);
            }

            @Override
            public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
                drawn.append(text, index, count);
            }
        });
        return drawn.toString();
    }

    /** A finger drawn 300 px up from the bottom of the view's part on screen, as a user scrolls on or pulls past a list's end. */
    public static void swipeUp(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        float x = shown.exactCenterX();
        float y = shown.bottom - 10f;
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    /**
     * Clears a tap debounce's last time: owner keeps it in a static lastClickTime, which outlives
     * a test while the clock restarts with each one.
     */
    public static void clearTapDebounce(Class<?> owner) throws ReflectiveOperationException {
        Field last = owner.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** A finger's tap on the middle of the shown part of view, through its window. */
    public static void tap(View view) {
        assertShown(view);
        Rect shown = new Rect();
        View window = view.getRootView();
        view.getGlobalVisibleRect(shown);
        shown.intersect(0, 0, window.getWidth(), window.getHeight());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // what the tap starts (a click posted by the view, a page scroll) runs its course; a
        // pager's scroll moves on when the window is drawn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
