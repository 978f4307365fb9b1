// Stand-in for Android-skin-support (relocated to com.github.zalsabex): content.res.SkinCompatResources.
package com.github.zalsabex.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.github.zalsabex.support.SkinCompatManager;

/**
 * Resolves a resource id of the app against the current skin: the skin's resource with the
 * matching name (as the loader names it) when a skin is loaded and has one, else the app's own
 * resource (the default skin).
 */
public class SkinCompatResources {
    private static volatile SkinCompatResources instance;

    private final Context appContext;
    private Resources skinResources;
    private String skinPkgName = "";
    private String skinName = "";
    private SkinCompatManager.SkinLoaderStrategy strategy;
    private boolean defaultSkin = true;

    private SkinCompatResources(Context context) {
        appContext = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (SkinCompatResources.class) {
                if (instance == null) {
                    instance = new SkinCompatResources(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
    }

    public static SkinCompatResources getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SkinCompatManager is not initialized");
        }
        return instance;
    }

    private static SkinCompatResources of(Context context) {
        if (instance == null && context != null) init(context);
        return getInstance();
    }

    public synchronized void reset() {
        skinResources = null;
        skinPkgName = "";
        skinName = "";
        strategy = null;
        defaultSkin = true;
    }

    public synchronized void setupSkin(Resources resources, String pkgName, String name,
                                       SkinCompatManager.SkinLoaderStrategy loader) {
        if (resources == null || TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(name)) {
            reset();
            return;
        }
        skinResources = resources;
        skinPkgName = pkgName;
        skinName = name;
        strategy = loader;
        defaultSkin = false;
    }

    /** isDefaultSkin for views, also before the manager is set up. */
    public static boolean isDefault(Context context) {
        return of(context).defaultSkin;
    }

    public boolean isDefaultSkin() {
        return defaultSkin;
    }

    public String getSkinName() {
        return skinName;
    }

    /** The skin's id for resId, or 0 when the default skin is on or the skin lacks it. */
    private int targetResId(Context context, int resId) {
        if (defaultSkin || skinResources == null || resId == 0) return 0;
        try {
            Resources own = context.getResources();
            String entry = strategy != null ? strategy.getTargetResourceEntryName(context, skinName, resId) : null;
            if (TextUtils.isEmpty(entry)) entry = own.getResourceEntryName(resId);
            String type = own.getResourceTypeName(resId);
            return skinResources.getIdentifier(entry, type, skinPkgName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /**
     * This stub never consults user theme colours for colours, colour state lists or drawables,
     * unlike the library, which checks values set through its user theme manager before the
     * skin's.
     */
    private int skinColor(Context context, int resId) {
        if (!defaultSkin) {
            if (strategy != null) {
                ColorStateList csl = strategy.getColor(context, skinName, resId);
                if (csl != null) return csl.getDefaultColor();
            }
            int target = targetResId(context, resId);
            if (target != 0) return skinResources.getColor(target, null);
        }
        return ContextCompat.getColor(context, resId);
    }

    private ColorStateList skinColorStateList(Context context, int resId) {
        if (!defaultSkin) {
            if (strategy != null) {
                ColorStateList csl = strategy.getColorStateList(context, skinName, resId);
                if (csl != null) return csl;
            }
            int target = targetResId(context, resId);
            if (target != 0) return skinResources.getColorStateList(target, null);
        }
        return AppCompatResources.getColorStateList(context, resId);
    }

    private Drawable skinDrawable(Context context, int resId) {
        if (!defaultSkin) {
            if (strategy != null) {
                Drawable d = strategy.getDrawable(context, skinName, resId);
                if (d != null) return d;
            }
            int target = targetResId(context, resId);
            if (target != 0) return skinResources.getDrawable(target, null);
        }
        return AppCompatResources.getDrawable(context, resId);
    }

    /** The colour through the current skin, with the app context. */
    public int getColor(int resId) {
        return skinColor(appContext, resId);
    }

    /** The drawable through the current skin, with the app context. */
    public Drawable getDrawable(int resId) {
        return skinDrawable(appContext, resId);
    }

    /** A drawable (mipmap or drawable) for a context, through the current skin. */
    public Drawable getSkinDrawable(Context context, int resId) {
        return skinDrawable(context, resId);
    }

    public static int getColor(Context context, int resId) {
        return of(context).skinColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return of(context).skinDrawable(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return of(context).skinColorStateList(context, resId);
    }

    /** Applies a text appearance style, then the skin's text colour. */
    public static void setTextAppearance(TextView textView, int styleRes, int colorRes) {
        if (textView == null) return;
        if (styleRes != 0) textView.setTextAppearance(styleRes);
        if (colorRes != 0) textView.setTextColor(getColorStateList(textView.getContext(), colorRes));
    }
}
