// Stand-in for Android-skin-support (relocated to com.github.zalsabex): load.SkinSDCardLoader,
// the base of loaders that read a skin package (.skin/.apk file) from storage.
package com.github.zalsabex.support.load;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.github.zalsabex.support.SkinCompatManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.io.File;
import java.lang.reflect.Method;

public abstract class SkinSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {

    /** Where the skin file of this name lies. */
    protected abstract String getSkinPath(Context context, String skinName);

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        String path = getSkinPath(context, skinName);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        if (info == null) {
            return null;
        }
        Resources skinResources = getSkinResources(context, path);
        if (skinResources == null) {
            return null;
        }
        SkinCompatResources.getInstance().setupSkin(skinResources, info.packageName, skinName, this);
        return skinName;
    }

    /** The resources of the package at skinPath, with the app's display and configuration. */
    protected Resources getSkinResources(Context context, String skinPath) {
        try {
            AssetManager assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            Object cookie = addAssetPath.invoke(assets, skinPath);
            if (cookie instanceof Integer && (Integer) cookie == 0) {
                return null;
            }
            Resources app = context.getResources();
            return new Resources(assets, app.getDisplayMetrics(), app.getConfiguration());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColor(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public Drawable getDrawable(Context context, String skinName, int resId) {
        return null;
    }
}
