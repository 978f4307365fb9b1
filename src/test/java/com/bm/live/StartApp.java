package com.bm.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live.host.StandIn;
import com.bm.live2.common.utils.SpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import standin.server.ApiServer;

/**
 * The start command (README): the host, not a test. Robolectric creates the Application named in
 * the manifest; this starts the app's API stand-in (standin.server.ApiServer, data from
 * -Dstart.data, default stubs/standin/data) on 127.0.0.1 and points the app's API-domain setting at
 * it (-Dstart.server=false leaves it off), then starts the launcher activity (or the one named by
 * -Dstart.activity with -Dstart.extras=key=value,..., or the ARouter path -Dstart.path), and, as
 * Android would, each activity the app starts in turn (startActivity or ARouter), up to
 * -Dstart.screens (default 6); when a screen finishes and has started nothing, the one under it
 * comes back, as on a device's back stack. An extra's value ending in i or L after digits (7i,
 * 4101L) is put as an int or a long. The main looper and its timers run as -Dstart.seconds
 * (default 3) pass on each screen. -Dstart.taps=a,b,... names views to tap in order (id name,
 * shown text or an empty field's hint), in the top window (a dialog first): one on screen first, then one drawn outside the
 * window, none that is not drawn; an entry id=text types text into that field. Each screen, and the
 * screen after each step, is saved as target/start/NN-Name.png with the activity's window drawn
 * first and its dialogs and popups over it; its name, visible texts and the toasts shown since the
 * last step are printed; -Dstart.log=true prints the app's log too. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final List<String> taps = new ArrayList<>();
    private final List<View> under = new ArrayList<>();
    private View decor;
    private int shot;
    private int toasts;

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("[start] application: " + app.getClass().getName());
        if (!"false".equals(System.getProperty("start.server"))) {
            ApiServer server = new ApiServer(new File(System.getProperty("start.data", "stubs/standin/data")));
            String host = server.start(0);
            SpUtil.putString("KEY_ONLINE_API_DOMAIN", host);
            System.out.println("[start] API stand-in on " + host);
        }
        for (String t : System.getProperty("start.taps", "").split(",")) {
            if (!t.trim().isEmpty()) {
                taps.add(t.trim());
            }
        }
        Intent intent = entryIntent(app);
        if (intent == null) {
            System.out.println("[start] no entry activity");
            return;
        }
        File dir = new File("target/start");
        dir.mkdirs();
        File[] earlier = dir.listFiles((d, name) -> name.endsWith(".png"));
        for (File png : earlier == null ? new File[0] : earlier) png.delete();
        int screens = Integer.getInteger("start.screens", 6);
        Deque<Screen> stack = new ArrayDeque<>();
        Screen closing = null;
        for (int n = 1; (intent != null || closing != null) && n <= screens; n++) {
            Screen screen;
            if (closing != null) {
                // As on a device: the closed screen is paused, the one under it gets its result and
                // is resumed, then the closed one is destroyed.
                closing.controller.pause();
                screen = stack.peek();
                Activity below = screen.controller.get();
                Activity done = closing.controller.get();
                System.out.println("[start] screen " + n + ": " + below.getClass().getName() + " (back)");
                Object instrumentation = Shadow.extract(ReflectionHelpers.getField(below, "mInstrumentation"));
                Map<?, ?> forResult = ReflectionHelpers.getField(instrumentation, "intentRequestCodeMap");
                if (forResult.containsKey(new Intent.FilterComparison(closing.intent))) {
                    shadowOf(below).receiveResult(closing.intent, shadowOf(done).getResultCode(),
                            shadowOf(done).getResultIntent());
                }
                List<View> windows = windows();
                screen.controller.restart().resume();
                close(closing, windows);
            } else {
                // As on a device: the screen left is paused, the new one started, then the one
                // left stopped, or closed if it is finishing.
                Screen left = stack.peek();
                if (left != null) {
                    left.controller.pause();
                }
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("[start] screen " + n + ": " + cls.getName());
                screen = new Screen(Robolectric.buildActivity(cls, intent), intent, windows());
                screen.controller.setup();
                if (left != null && left.controller.get().isFinishing()) {
                    close(stack.pop(), screen.under);
                } else if (left != null) {
                    left.controller.stop();
                }
                stack.push(screen);
            }
            under.clear();
            under.addAll(screen.under);
            Activity activity = screen.controller.get();
            String name = activity.getClass().getSimpleName();
            decor = activity.getWindow().getDecorView();
            settle();
            save(activity, dir, name);
            Intent next = nextStarted(app, activity);
            while (next == null && !activity.isFinishing() && !taps.isEmpty()) {
                String target = taps.remove(0);
                int eq = target.indexOf('=');
                String shown = eq > 0 ? target.substring(0, eq) : target;
                View view = find(shown, 0);
                String where = "";
                if (view == null && (view = find(shown, 1)) != null) {
                    where = " (outside the window)";
                }
                if (view == null && find(shown, 2) != null) {
                    System.out.println("[start]   not shown: " + shown);
                    continue;
                }
                if (view != null && !view.isEnabled()) {
                    // a finger's tap on a disabled view reaches no listener
                    System.out.println("[start]   not enabled: " + shown);
                    continue;
                }
                if (view == null || eq > 0 && !(view instanceof EditText)) {
                    System.out.println("[start]   nothing to " + (eq > 0 ? "type in: " : "tap: ") + target);
                    continue;
                }
                if (eq > 0) {
                    System.out.println("[start]   type" + where + ": " + target);
                    EditText field = (EditText) view;
                    field.requestFocus();
                    field.setText(target.substring(eq + 1));
                    field.setSelection(field.length());
                } else {
                    System.out.println("[start]   tap" + where + ": " + target);
                    if (!clickItem(view)) {
                        view.performClick();
                    }
                }
                settle();
                save(activity, dir, name + "-" + target.replaceAll("\\W+", "_"));
                next = nextStarted(app, activity);
            }
            intent = next;
            // A screen that closed and started nothing gives way to the one under it, as a
            // device's back stack does.
            closing = next == null && activity.isFinishing() && stack.size() > 1 ? stack.pop() : null;
            if (next == null && activity.isFinishing() && closing == null) {
                // The last frame saved is that of the closing screen: a device shows none.
                System.out.println("[start] " + name + " closed; no screen under it (the task ends)");
            }
        }
    }

    /** An activity of the back stack, the intent that started it and the windows that lay under it. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final List<View> under;

        Screen(ActivityController<? extends Activity> controller, Intent intent, List<View> under) {
            this.controller = controller;
            this.intent = intent;
            this.under = under;
        }
    }

    /**
     * Stops and destroys a finished (paused) activity and, as the window manager does, removes the
     * windows it left open: those of the given ones that did not lie under it.
     */
    private void close(Screen screen, List<View> windows) {
        List<View> left = new ArrayList<>(windows);
        left.removeAll(screen.under);
        screen.controller.stop().destroy();
        WindowManager manager = ApplicationProvider.getApplicationContext().getSystemService(WindowManager.class);
        for (View view : left) {
            if (view.isAttachedToWindow()) {
                manager.removeViewImmediate(view);
            }
        }
    }

    /** Runs the main looper and its timers while real time passes for the app's worker threads. */
    private static void settle() throws InterruptedException {
        long steps = Long.getLong("start.seconds", 3) * 10;
        for (int i = 0; i < steps; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static Intent nextStarted(Application app, Activity activity) {
        Intent next = activity != null ? shadowOf(activity).getNextStartedActivity() : null;
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next != null && next.getComponent() == null) {
            next = resolve(app, next);
        }
        return next;
    }

    /**
     * The window views, bottom first: those of earlier screens (under), then the activity, then its
     * dialogs and popups (which it may have shown before its own window was added).
     */
    private List<View> windows() {
        List<View> views = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(
                ApplicationProvider.getApplicationContext().getSystemService(WindowManager.class))).getViews());
        if (views.remove(decor)) {
            int at = 0;
            while (at < views.size() && under.contains(views.get(at))) {
                at++;
            }
            views.add(at, decor);
        }
        return views;
    }

    /**
     * The view named, in the current screen's windows, top first: as = 0 finds one on screen, 1 one
     * drawn (shown, wide and high) that lies outside the window, such as on a pager's page beside the
     * shown one, 2 any.
     */
    private View find(String target, int as) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0 && !under.contains(roots.get(i)); i--) {
            View found = find(roots.get(i), target, as);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The view a touch on view reaches: view itself, its nearest clickable parent, or the row of
     * a list view (AdapterView) that holds it.
     */
    private static View clickable(View view) {
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View && !(clickable.getParent() instanceof AdapterView)) {
            clickable = (View) clickable.getParent();
        }
        return clickable.isClickable() || clickable.getParent() instanceof AdapterView ? clickable : view;
    }

    /** A touch on a row of a list view goes to the list, which clicks the row's item. */
    private static boolean clickItem(View row) {
        if (row.isClickable() || !(row.getParent() instanceof AdapterView)) {
            return false;
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        return position != AdapterView.INVALID_POSITION && list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static View find(View view, String target, int as) {
        if (as < 2 && (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0)
                || as == 0 && !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                if (target.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view instanceof EditText ? view : clickable(view);
                }
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view instanceof TextView && target.contentEquals(((TextView) view).getText())) {
            return clickable(view);
        }
        if (view instanceof EditText && ((EditText) view).length() == 0 && target.equals(String.valueOf(((EditText) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target, as);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent entryIntent(Application app) throws InterruptedException {
        String path = System.getProperty("start.path");
        if (path != null && !path.isEmpty()) {
            // A first start initialises ARouter on a worker thread (BmApp).
            StandIn.await(() -> SpUtil.getBoolean("SP_APP_AROUTER_INIT"));
            ARouter.getInstance().build(path).navigation(app);
            return nextStarted(app, null);
        }
        String name = System.getProperty("start.activity");
        if (name != null && !name.isEmpty()) {
            Intent intent = new Intent().setComponent(new ComponentName(app, name));
            String extras = System.getProperty("start.extras", "");
            for (String pair : extras.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    String key = pair.substring(0, eq);
                    String value = pair.substring(eq + 1);
                    if (value.matches("-?\\d+i")) {
                        intent.putExtra(key, Integer.parseInt(value.substring(0, value.length() - 1)));
                    } else if (value.matches("-?\\d+L")) {
                        intent.putExtra(key, Long.parseLong(value.substring(0, value.length() - 1)));
                    } else {
                        intent.putExtra(key, value);
                    }
                }
            }
            return intent;
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        return resolve(app, launcher);
    }

    private static Intent resolve(Application app, Intent intent) {
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            System.out.println("[start] nothing handles " + intent);
            return null;
        }
        return new Intent(intent).setComponent(new ComponentName(app, found.get(0).activityInfo.name));
    }

    /** Saves the activity with its dialogs drawn over it, and prints the texts they and the toasts show. */
    private void save(Activity activity, File dir, String name) throws Exception {
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            if (root.getVisibility() == View.VISIBLE && root.getWidth() > 0) {
                // Placed and dimmed behind as the window manager would: a dialog centred, a popup at its anchor.
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                Rect at = new Rect();
                Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
                canvas.save();
                canvas.translate(at.left, at.top);
                root.draw(canvas);
                canvas.restore();
                if (!under.contains(root)) {
                    printTexts(root, "text");
                }
            }
        }
        List<Toast> shown = shadowOf(activity.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            Toast toast = shown.get(toasts);
            if (toast.getView() != null) {
                printTexts(toast.getView(), "toast");
            } else {
                System.out.println("[start]   toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
            }
        }
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start]   saved " + file);
    }

    private static void printTexts(View view, String kind) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("[start]   " + kind + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), kind);
            }
        }
    }
}
