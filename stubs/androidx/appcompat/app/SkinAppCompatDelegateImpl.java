// Stand-in for Android-skin-support (relocated to com.github.zalsabex): androidx.appcompat.app
// .SkinAppCompatDelegateImpl, the activity delegate that creates skinnable views through the
// skin inflaters and re-skins the activity's views when the skin changes.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.github.zalsabex.support.SkinCompatManager;
import com.github.zalsabex.support.app.SkinLayoutInflater;
import com.github.zalsabex.support.observe.SkinObserver;
import com.github.zalsabex.support.widget.SkinCompatSupportable;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl {
    private static final Map<Activity, AppCompatDelegate> DELEGATES = new WeakHashMap<>();

    private final WeakReference<Activity> activityRef;
    private final SkinObserver observer;

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        AppCompatDelegate delegate = DELEGATES.get(activity);
        if (delegate == null) {
            delegate = new SkinAppCompatDelegateImpl(activity, callback);
            DELEGATES.put(activity, delegate);
        }
        return delegate;
    }

    private SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
        activityRef = new WeakReference<>(activity);
        observer = arg -> applySkin();
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null) {
            manager.addObserver(observer);
        }
    }

    @Override
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null) {
            for (SkinLayoutInflater inflater : manager.getInflaters()) {
                View view = inflater.createView(context, name, attrs);
                if (view != null) {
                    return view;
                }
            }
        }
        return super.createView(parent, name, context, attrs);
    }

    /** Re-skins the activity (when it is skinnable) and every skinnable view it shows. */
    public void applySkin() {
        Activity activity = activityRef.get();
        if (activity == null) return;
        if (activity instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) activity).applySkin();
        }
        if (activity.getWindow() != null) {
            applySkin(activity.getWindow().peekDecorView());
        }
    }

    private static void applySkin(View view) {
        if (view == null) return;
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    @Override
    public void onDestroy() {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null) {
            manager.deleteObserver(observer);
        }
        Activity activity = activityRef.get();
        if (activity != null) {
            DELEGATES.remove(activity);
        }
        super.onDestroy();
    }
}
