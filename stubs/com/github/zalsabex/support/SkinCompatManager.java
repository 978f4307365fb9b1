// Stand-in for Android-skin-support (relocated to com.github.zalsabex): SkinCompatManager.
package com.github.zalsabex.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.github.zalsabex.support.app.SkinLayoutInflater;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.load.SkinBuildInLoader;
import com.github.zalsabex.support.load.SkinPrefixBuildInLoader;
import com.github.zalsabex.support.observe.SkinObserver;
import com.github.zalsabex.support.utils.SkinPreference;
import com.github.zalsabex.support.utils.Slog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the skin loaders and view inflaters, loads the chosen skin (remembered in SkinPreference)
 * or restores the default (the app's own resources), and tells the observers to re-apply.
 */
public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;
    public static final int SKIN_LOADER_STRATEGY_PREFIX_BUILD_IN = 2;

    /** A way of finding a skin's resources. */
    public interface SkinLoaderStrategy {
        /** Prepares SkinCompatResources for the skin; returns its name, or null on failure. */
        String loadSkinInBackground(Context context, String skinName);

        /** The entry name to look up in the skin's resources, or null for the same name. */
        String getTargetResourceEntryName(Context context, String skinName, int resId);

        /** A colour the strategy supplies itself, or null. */
        ColorStateList getColor(Context context, String skinName, int resId);

        ColorStateList getColorStateList(Context context, String skinName, int resId);

        Drawable getDrawable(Context context, String skinName, int resId);

        int getType();
    }

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private static volatile SkinCompatManager instance;

    private final Context appContext;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final List<SkinLoaderStrategy> strategies = new ArrayList<>();
    /**
     * Observers are held weakly in this stub, so one that nothing else keeps reachable drops out,
     * unlike the library, whose observable keeps strong references until deleteObserver.
     */
    private final List<WeakReference<SkinObserver>> observers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean loading;

    private SkinCompatManager(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SkinPreference.init(appContext);
        SkinCompatResources.init(appContext);
        // Only the two in-app loaders are registered here, unlike the library, which also
        // registers its assets loader, so a skin asked for with the assets strategy fails here
        // with no loader.
        strategies.add(new SkinBuildInLoader());
        strategies.add(new SkinPrefixBuildInLoader());
    }

    /** Creates the manager once and returns it. */
    public static SkinCompatManager init(Context context) {
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) {
                    instance = new SkinCompatManager(context);
                }
            }
        }
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return appContext;
    }

    /** A loader of the same type replaces the earlier one. */
    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        for (Iterator<SkinLoaderStrategy> it = strategies.iterator(); it.hasNext(); ) {
            if (it.next().getType() == strategy.getType()) it.remove();
        }
        strategies.add(strategy);
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return inflaters;
    }

    public String getCurSkinName() {
        return SkinPreference.getInstance().getSkinName();
    }

    /** Loads the skin remembered in SkinPreference, if any. */
    public void loadSkin() {
        String name = SkinPreference.getInstance().getSkinName();
        int strategy = SkinPreference.getInstance().getSkinStrategy();
        if (TextUtils.isEmpty(name) || strategy == SKIN_LOADER_STRATEGY_NONE) {
            return;
        }
        loadSkin(name, null, strategy);
    }

    public void restoreDefaultTheme() {
        loadSkin("", null, SKIN_LOADER_STRATEGY_NONE);
    }

    public void loadSkin(String skinName, SkinLoaderListener listener, int strategyType) {
        final SkinLoaderStrategy strategy = findStrategy(strategyType);
        if (listener != null) listener.onStart();
        if (strategy == null || TextUtils.isEmpty(skinName)) {
            if (strategyType != SKIN_LOADER_STRATEGY_NONE && strategy == null) {
                if (listener != null) listener.onFailed("No loader for strategy " + strategyType);
                return;
            }
            SkinCompatResources.getInstance().reset();
            SkinPreference.getInstance().setSkinName("").setSkinStrategy(SKIN_LOADER_STRATEGY_NONE).commitEditor();
            notifyUpdateSkin();
            if (listener != null) listener.onSuccess();
            return;
        }
        synchronized (this) {
            // A second load fails at once here while another is running, unlike the library, which
            // makes the new load wait until the running one ends.
            if (loading) {
                if (listener != null) listener.onFailed("A skin is loading");
                return;
            }
            loading = true;
        }
        executor.execute(() -> {
            String loaded = null;
            String error = null;
            try {
                loaded = strategy.loadSkinInBackground(appContext, skinName);
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
                Slog.d("loadSkin " + skinName + ": " + e);
            }
            final String result = loaded;
            final String err = error;
            mainHandler.post(() -> {
                synchronized (SkinCompatManager.this) {
                    loading = false;
                }
                if (result != null) {
                    SkinPreference.getInstance().setSkinName(result).setSkinStrategy(strategy.getType()).commitEditor();
                    notifyUpdateSkin();
                    if (listener != null) listener.onSuccess();
                } else {
                    SkinCompatResources.getInstance().reset();
                    SkinPreference.getInstance().setSkinName("").setSkinStrategy(SKIN_LOADER_STRATEGY_NONE).commitEditor();
                    notifyUpdateSkin();
                    if (listener != null) listener.onFailed(err != null ? err : "Skin " + skinName + " not found");
                }
            });
        });
    }

    private SkinLoaderStrategy findStrategy(int type) {
        for (SkinLoaderStrategy s : strategies) {
            if (s.getType() == type) return s;
        }
        return null;
    }

    public void addObserver(SkinObserver observer) {
        synchronized (observers) {
            observers.add(new WeakReference<>(observer));
        }
    }

    public void deleteObserver(SkinObserver observer) {
        synchronized (observers) {
            for (Iterator<WeakReference<SkinObserver>> it = observers.iterator(); it.hasNext(); ) {
                SkinObserver o = it.next().get();
                if (o == null || o == observer) it.remove();
            }
        }
    }

    public void notifyUpdateSkin() {
        List<SkinObserver> copy = new ArrayList<>();
        synchronized (observers) {
            for (Iterator<WeakReference<SkinObserver>> it = observers.iterator(); it.hasNext(); ) {
                SkinObserver o = it.next().get();
                if (o == null) it.remove();
                else copy.add(o);
            }
        }
        for (SkinObserver o : copy) {
            o.updateSkin(null);
        }
    }
}
