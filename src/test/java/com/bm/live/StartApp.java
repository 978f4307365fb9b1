package com.bm.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the host, not a test. Robolectric creates the Application named in
 * the manifest, then this starts the launcher activity (or the one named by -Dstart.activity,
 * with -Dstart.extras=key=value,...), and, as Android would, each activity the app starts in turn
 * (startActivity or ARouter), up to -Dstart.screens (default 6). Each screen is saved as
 * target/start/NN-Name.png and its name and visible texts are printed. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("[start] application: " + app.getClass().getName());
        Intent intent = entryIntent(app);
        if (intent == null) {
            System.out.println("[start] no launcher activity in the manifest");
            return;
        }
        File dir = new File("target/start");
        dir.mkdirs();
        int screens = Integer.getInteger("start.screens", 6);
        for (int n = 1; intent != null && n <= screens; n++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("[start] screen " + n + ": " + cls.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            Activity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("start.seconds", 3)));
            View decor = activity.getWindow().getDecorView();
            save(decor, new File(dir, String.format("%02d-%s.png", n, cls.getSimpleName())));
            printTexts(decor);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null) {
                next = resolve(app, next);
            }
            intent = next;
        }
    }

    private static Intent entryIntent(Application app) {
        String name = System.getProperty("start.activity");
        if (name != null && !name.isEmpty()) {
            Intent intent = new Intent().setComponent(new ComponentName(app, name));
            String extras = System.getProperty("start.extras", "");
            for (String pair : extras.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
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

    private static void save(View view, File file) throws Exception {
        int w = view.getWidth() > 0 ? view.getWidth() : 1080;
        int h = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start]   saved " + file);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("[start]   text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
