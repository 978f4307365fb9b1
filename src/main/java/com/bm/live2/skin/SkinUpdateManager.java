/*
 * State lives in one private preferences file (the mode, the chosen skin as JSON, an enabled flag
 * and a reject flag) plus two in-memory values: the last skin-list result and nightApplied, the
 * cached night decision. The apply paths (applySkinMode, switchSkin, resetSkin, setSkinEnabled)
 * update the stored state first. They then hand either a skin package name to loadSkin or a night
 * flag to loadPlain, and both of those call SkinCompatManager. Swapping a chosen skin to its other
 * variant relies on requestSkinList having filled the list; without it, findVariant can only keep
 * the skin or fall back to the default pair.
 */
package com.bm.live2.skin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.update.UpdateApi;
import com.github.zalsabex.support.SkinCompatManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's skin switching over the skin-support engine: the day/night/system mode, the skin the
 * user chose (kept in preferences), the server's skin list, and loading a skin package through
 * {@link CustomSDCardLoader} or the built-in night skin.
 */
public class SkinUpdateManager {

    private static final String TAG = "skinManager";
    /** The marker in a skin's name that makes it the night variant. */
    static final String NIGHT_MARK = SkinInfo.NIGHT_MARK;
    /** The built-in skin whose resources are named "<name>_night". */
    private static final String BUILD_IN_NIGHT = "night";
    /**
     * Base name of the default pair built by createDefaultDaySkin and createDefaultNightSkin; both
     * have an empty skinType, so loading them leads to the plain look.
     */
    private static final String DEFAULT_SKIN_NAME = "高贵-典雅蓝";

    private static final String SP_NAME = "skin_update";
    private static final String KEY_MODE = "skin_mode_type";
    private static final String KEY_SKIN = "skin_info";
    private static final String KEY_ENABLED = "skin_enabled";
    private static final String KEY_REJECT_EURO_CUP = "reject_euro_cup";

    private final MutableLiveData<LiveDataResult<List<SkinInfo>>> skinListLiveData = new MutableLiveData<>();
    private final Gson gson = new Gson();
    /**
     * Boxed, so null means not yet decided; isNightMode fills it lazily from the stored mode, and
     * each apply path overwrites it.
     */
    private Boolean nightApplied;

    private SkinUpdateManager() {
    }

    private static class Holder {
        private static final SkinUpdateManager INSTANCE = new SkinUpdateManager();
    }

    public static SkinUpdateManager getInstance() {
        return Holder.INSTANCE;
    }

    // region storage

    private Context context() {
        // Prefers the skin engine's context and falls back to the application when the engine has
        // none, so the preferences can always be reached.
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null && manager.getContext() != null) {
            return manager.getContext();
        }
        return AppUtils.getApplication();
    }

    private SharedPreferences sp() {
        return context().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public SkinModeType getSkinModeType() {
        // Defaults to SYSTEM when nothing is stored, and the catch maps an unknown stored name to
        // SYSTEM as well.
        String name = sp().getString(KEY_MODE, SkinModeType.SYSTEM.name());
        try {
            return SkinModeType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return SkinModeType.SYSTEM;
        }
    }

    public void setSkinModeType(SkinModeType type) {
        // A null type is stored as SYSTEM, so the stored value is always a valid enum name.
        sp().edit().putString(KEY_MODE, (type == null ? SkinModeType.SYSTEM : type).name()).apply();
    }

    /** The skin the user chose, or null when the app's own look is used. */
    public SkinInfo loadSavedSkin() {
        String json = sp().getString(KEY_SKIN, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Corrupt JSON gives null, the same result as having no chosen skin.
            return gson.fromJson(json, SkinInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    private void saveSkin(SkinInfo info) {
        SharedPreferences.Editor editor = sp().edit();
        if (info == null) {
            // Removing the key makes loadSavedSkin return null.
            editor.remove(KEY_SKIN);
        } else {
            editor.putString(KEY_SKIN, gson.toJson(info));
        }
        editor.apply();
    }

    public SkinInfo getCurrentSkin() {
        return loadSavedSkin();
    }

    public SkinInfo getSkinInfo() {
        return loadSavedSkin();
    }

    public void setSkinEnabled(boolean enabled) {
        sp().edit().putBoolean(KEY_ENABLED, enabled).apply();
        // The flag is also copied into the saved skin's open field; turning it off reloads nothing
        // here, so the current look stays until the next apply.
        SkinInfo saved = loadSavedSkin();
        if (saved != null) {
            saved.open = enabled;
            saveSkin(saved);
            if (enabled) {
                loadSkin(saved, false);
            }
        }
    }

    private boolean isSkinEnabled() {
        return sp().getBoolean(KEY_ENABLED, true);
    }

    public void rejectEuroCup() {
        sp().edit().putBoolean(KEY_REJECT_EURO_CUP, true).apply();
    }

    public boolean isRejectEuroCup() {
        return sp().getBoolean(KEY_REJECT_EURO_CUP, false);
    }

    // endregion

    // region night mode

    public boolean isSystemNightMode(Context context) {
        Context c = context != null ? context : context();
        // Masks uiMode down to its night bits, so an undefined night mode counts as day.
        int nightMode = c.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * DAY gives false; SYSTEM asks the configuration of the given context, or of context() when
     * that is null.
     */
    private boolean resolveNight(Context context, SkinModeType type) {
        if (type == SkinModeType.NIGHT) {
            return true;
        }
        if (type == SkinModeType.SYSTEM) {
            return isSystemNightMode(context);
        }
        return false;
    }

    /** Whether the night look is in use (the last applied mode, else the stored one). */
    public boolean isNightMode() {
        // Only the first call reads the stored mode; later calls return the cached decision until
        // an apply path replaces it.
        if (nightApplied == null) {
            nightApplied = resolveNight(null, getSkinModeType());
        }
        return nightApplied;
    }

    public boolean isDarkMode() {
        return isNightMode();
    }

    public boolean isDarkSkin() {
        return isNightMode();
    }

    // endregion

    // region applying

    /**
     * Stores the mode and applies it: the chosen skin's day or night variant, or without a chosen
     * skin the built-in night skin or the app's own look.
     */
    public void applySkinMode(Context context, SkinModeType type, boolean byUser) {
        if (type == null) {
            type = SkinModeType.SYSTEM;
        }
        setSkinModeType(type);
        boolean night = resolveNight(context, type);
        nightApplied = night;
        SkinInfo saved = loadSavedSkin();
        // A saved skin is used only when its own open flag and the global enabled flag are both
        // true; otherwise the plain look for the mode is loaded.
        if (saved != null && saved.open && isSkinEnabled()) {
            SkinInfo variant = findVariant(saved, night);
            // The variant is saved before loading, so the stored choice follows the mode: with
            // night true and a saved "X", the stored skin becomes the list's "X" plus NIGHT_MARK
            // entry when one exists.
            saveSkin(variant);
            loadSkin(variant, byUser);
        } else {
            loadPlain(night);
        }
    }

    public void reapplyCurrentSkin() {
        // Re-runs the stored mode against the current configuration, e.g. after the system theme
        // changes, and marks it as not a user action.
        applySkinMode(context(), getSkinModeType(), false);
    }

    /** Makes info the chosen skin and loads it; null goes back to the app's own look. */
    public void switchSkin(SkinInfo info, boolean byUser) {
        if (info == null) {
            resetSkin();
            return;
        }
        // Forces open to true, so a skin switched off earlier becomes active again; the global
        // enabled flag is left as it is.
        info.open = true;
        saveSkin(info);
        // Here the night state comes from the skin's name, not from the stored mode.
        nightApplied = info.isNightSkin();
        loadSkin(info, byUser);
    }

    /** Forgets the chosen skin and applies the mode's plain look. */
    public void resetSkin() {
        saveSkin(null);
        boolean night = resolveNight(null, getSkinModeType());
        nightApplied = night;
        loadPlain(night);
    }

    public boolean isSkinApplied() {
        SkinInfo saved = loadSavedSkin();
        SkinCompatManager manager = SkinCompatManager.getInstance();
        // Requires a non-empty package name and an engine reporting a loaded skin name, so a
        // chosen skin with an empty skinType gives false.
        return saved != null && saved.open && isSkinEnabled() && !TextUtils.isEmpty(saved.skinType)
                && manager != null && !TextUtils.isEmpty(manager.getCurSkinName());
    }

    public boolean isSerieASkin() {
        SkinInfo saved = loadSavedSkin();
        // A substring match on the chosen skin's display name; returns false when no skin is
        // chosen.
        return saved != null && saved.showName != null && saved.showName.contains("意甲");
    }

    public SkinInfo createDefaultDaySkin() {
        return new SkinInfo(DEFAULT_SKIN_NAME, "");
    }

    public SkinInfo createDefaultNightSkin() {
        return new SkinInfo(DEFAULT_SKIN_NAME + NIGHT_MARK, "");
    }

    /** The skin of the same base name in the wanted variant, from the loaded list; else info. */
    private SkinInfo findVariant(SkinInfo info, boolean night) {
        if (info.isNightSkin() == night) {
            return info;
        }
        // Strips the marker to get the base name, e.g. "X黑夜" gives "X"; the list is searched with
        // contains, so the first skin whose name includes the base name and has the wanted variant
        // wins.
        String baseName = info.showName == null ? "" : info.showName.replace(NIGHT_MARK, "");
        LiveDataResult<List<SkinInfo>> result = skinListLiveData.getValue();
        if (result != null && result.getData() != null) {
            for (SkinInfo skin : result.getData()) {
                if (skin.showName != null && skin.showName.contains(baseName) && skin.isNightSkin() == night) {
                    return skin;
                }
            }
        }
        // With no match in the list, a skin without a package maps to the default day or night
        // pair, and one with a package is kept, so its current variant stays.
        if (TextUtils.isEmpty(info.skinType)) {
            return night ? createDefaultNightSkin() : createDefaultDaySkin();
        }
        return info;
    }

    private void loadSkin(SkinInfo info, boolean byUser) {
        // An empty package name means there is no file to load, so the name's night marker picks
        // either the built-in night skin or the default theme.
        if (TextUtils.isEmpty(info.skinType)) {
            loadPlain(info.isNightSkin());
            return;
        }
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager == null) {
            return;
        }
        // The callbacks only log, and the caller has already saved the choice, so a failed load
        // does not change what is stored.
        manager.loadSkin(info.skinType, new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "skin loaded: " + info.showName);
            }

            @Override
            public void onFailed(String errMsg) {
                Log.w(TAG, "skin " + info.showName + " not loaded: " + errMsg + (byUser ? " (user)" : ""));
            }
        }, CustomSDCardLoader.SKIN_LOADER_STRATEGY_SDCARD);
    }

    private void loadPlain(boolean night) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager == null) {
            return;
        }
        if (night) {
            // Loads the built-in night resources with no listener, so no result is reported.
            manager.loadSkin(BUILD_IN_NIGHT, null, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
        } else {
            manager.restoreDefaultTheme();
        }
    }

    // endregion

    // region skin list

    public MutableLiveData<LiveDataResult<List<SkinInfo>>> getSkinListLiveData() {
        return skinListLiveData;
    }

    /** Asks the server for the skin list; the result (or the error) comes in getSkinListLiveData. */
    @SuppressLint("CheckResult")
    public void requestSkinList() {
        try {
            // Subscribes without keeping the subscription; postValue lets both branches deliver
            // from any thread.
            new UpdateApi().getSkinInfoV2().subscribe(json -> {
                LiveDataResult<List<SkinInfo>> result = new LiveDataResult<>();
                result.setData(parseSkinList(json));
                skinListLiveData.postValue(result);
            }, throwable -> {
                LiveDataResult<List<SkinInfo>> result = new LiveDataResult<>();
                result.setError(-1, String.valueOf(throwable.getMessage()));
                skinListLiveData.postValue(result);
            });
        } catch (Exception e) {
            LiveDataResult<List<SkinInfo>> result = new LiveDataResult<>();
            result.setError(-1, String.valueOf(e.getMessage()));
            skinListLiveData.postValue(result);
        }
    }

    /** The skins of the list's JSON: an array, or the first array inside an object. */
    List<SkinInfo> parseSkinList(String json) {
        // Returns an empty list for empty input; a malformed string throws from JsonParser instead
        // of giving an empty list.
        List<SkinInfo> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        JsonElement root = JsonParser.parseString(json);
        JsonArray array = null;
        if (root.isJsonArray()) {
            array = root.getAsJsonArray();
        } else if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            // Takes the first array-valued member in the object's entry order, e.g.
            // {"code":0,"data":[...]} uses data.
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    array = entry.getValue().getAsJsonArray();
                    break;
                }
            }
        }
        if (array != null) {
            for (JsonElement element : array) {
                // Non-object elements are skipped; each object maps onto SkinInfo by field name,
                // and Gson leaves out the transient current field.
                if (element.isJsonObject()) {
                    list.add(gson.fromJson(element, SkinInfo.class));
                }
            }
        }
        return list;
    }

    // endregion
}
