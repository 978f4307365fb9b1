/*
 * Static helpers used across the app: resource lookups, package and version data, device
 * identifiers, the install channel, network state, starting intents and posting to the main
 * thread. Most lookups go through getAppContext, so BaseApplication must already hold the
 * application. Version name, app name, channel and ids are kept in static fields after the first
 * non-empty result. The device ids are also written to shared preferences so they survive
 * restarts. Most failures are caught and printed, and the method then returns "", 0 or null.
 */
package com.bm.live2.baselib.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bm.live2.baselib.R;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.baseapp.BaseApplication;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.common.utils.SpUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class AppUtils {
    private static String cachedAppName;

    public static int resolveThemeColor(@NotNull Context context, @AttrRes int attr) {
        Resources.Theme currentTheme = context.getTheme();
        // Reads the attribute from the context's own theme; when the theme does not define it as a
        // colour, light grey is returned. recycle hands the TypedArray back to the framework and
        // must come after the read.
        TypedArray a = currentTheme.obtainStyledAttributes(new int[]{attr});
        int color = a.getColor(0, Color.LTGRAY);
        a.recycle();
        return color;
    }

    public static String generateUuidString() {
        // A random UUID string is 36 characters with four dashes. Removing the dashes leaves 32
        // hexadecimal characters.
        String uuidString = UUID.randomUUID().toString();
        if (TextUtils.isEmpty(uuidString)) {
            return "";
        }
        try {
            if (uuidString.length() > 32) {
                if (uuidString.contains("-"))
                    uuidString = uuidString.replace("-", "");
                if (uuidString.length() > 32) {
                    uuidString = uuidString.substring(0, 31);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uuidString;
    }

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 获取apk版本code
     *
     * @return versionCode 返回0则表示获取失败
     */
    public static int getVersionCode() {
        try {
            // getPackageInfo2 returns null on failure; the resulting NullPointerException is
            // caught below, which is how 0 comes back.
            return getPackageInfo2().versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Empty means not loaded yet. A null versionName keeps the cache empty, so the package manager
     * is asked again on each call.
     */
    private static String cachedVersionName = "";

    /**
     * 获取apk版本名称
     *
     * @return versionName
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            if (TextUtils.isEmpty(cachedVersionName)) {
                cachedVersionName = getPackageInfo2().versionName;
            }
            versionName = cachedVersionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private static LinkedList<Activity> activityStack = new LinkedList<>();

    /**
     * The ViewModel is scoped to the activity, so repeated calls for the same class return the
     * same instance. The AndroidViewModelFactory also lets it build models whose constructor takes
     * the Application.
     */
    public static <T extends ViewModel> T getViewModel(@NotNull FragmentActivity activity, @NotNull Class<T> clazz) {
        return new ViewModelProvider(activity, new ViewModelProvider.AndroidViewModelFactory(activity.getApplication())).get(clazz);
    }

    public static void openFile(File file, String mimeType) {
        // A null or non-existent file makes the call a no-op.
        if (!fileExists(file)) {
            return;
        }
        AppUtils.getAppContext().startActivity(IntentUtils.Companion.getOpenFileIntent(file, mimeType, true));
    }

    public static void openFilePath(String absoluteFilePath, String mimeType) {
        openFile(toFile(absoluteFilePath), mimeType);
    }

    private static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Example: channel "f0" or "d12" gives true, while "F01" or "Q24" gives false. A null channel
     * gives false.
     */
    public static boolean isSpecialDevice() {
        boolean result;
        String channel = getChannel();
        result = channel != null && (("F0").equalsIgnoreCase(channel)
                || channel.startsWith("D")
                || channel.startsWith("d")
                || channel.startsWith("Q240"));
        return result;
    }

    /**
     * Null, empty and whitespace-only strings all count as blank; for an empty string the loop
     * never runs.
     */
    private static boolean isBlankString(String str) {
        if (str == null) {
            return true;
        }
        int i = 0;
        for (int k = str.length(); i < k; i++) {
            if (!Character.isWhitespace(str.getBytes()[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Holds at most one entry, keyed by the current 5-second bucket, because a lookup miss clears
     * the map.
     */
    private static HashMap<Long, Boolean> networkCache = new HashMap<>();
    // 结果按5秒时间段缓存
    public static boolean isNetworkAvailable(Context context) {
        boolean isNetAvailable = false;
        try {
            // The bucket is the time in ms divided by 5000, e.g. 12345 ms gives bucket 2, so all
            // calls within the same 5-second window share one answer.
            Long ts = (System.currentTimeMillis() / 5000L);
            if (null != networkCache.get(ts)) {
                return Boolean.TRUE.equals(networkCache.get(ts));
            } else {
                networkCache.clear();
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = connectivityManager.getActiveNetwork();
            // A missing network returns false without caching it, so the next call queries again.
            if (null == network) return false;
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                // 检查是否有互联网能力
                isNetAvailable = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                networkCache.put((System.currentTimeMillis() / 5000L), isNetAvailable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNetAvailable;
    }

    public static void runOnMainThread(Runnable runnable) {
        mainHandler.removeCallbacks(null);
        // The runnable is queued rather than run inline, so even a caller already on the main
        // thread sees it run later.
        mainHandler.post(runnable);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        mainHandler.removeCallbacks(null);
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * 分享文本（纯文字）
     *
     * @param text 文本文字
     */
    public static void shareText(@NotNull String text) {

        if (TextUtils.isEmpty(text)) return;
        //使用隐式意图，调用系统方法进行分享
        Intent intent = new Intent();
        //设置分享行为
        intent.setAction(Intent.ACTION_SEND);
        //设置分享内容
        intent.putExtra(Intent.EXTRA_TEXT, text);
        //设置分享内容的类型
        intent.setType("text/plain");
        // The chooser is started from the application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK. That is why both the inner intent and the chooser carry it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getAppContext().startActivity(Intent.createChooser(intent, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when no chooser can be started; the user then sees a failure toast.
            ToastUtils.showToast(getString2(R.string.share_failed));
        }
    }

    public static void startIntent(Context context, Intent intent) {
        // A null context is replaced by the application context.
        if (context == null) {
            context = getAppContext();
        }
        context.startActivity(intent);
    }

    public static void startActivityOfClass(Context context, Class clazz) {
        if (context == null) {
            context = getAppContext();
        }
        final Intent intent = new Intent(context, clazz);
        AppUtils.startIntent(context, intent);
    }

    public static void openUri(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                // 去掉链接中的*号
                Uri uri = Uri.parse(data.contains("*") ? data.replace("*", "") : data);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getAppContext().startActivity(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void finishAllActivities() {
        ActivityHelper.finishAll();
    }


    private static String cachedAndroidId = "";

    /**
     * Looks in three places in order: the static cache, the "ANDROID_ID" preference, then the
     * system setting.
     */
    public static String getAndroidId() {
        try {
            if (!TextUtils.isEmpty(cachedAndroidId)) {
                return cachedAndroidId;
            }
            cachedAndroidId = AndroidSpUtils.getString("ANDROID_ID", "");
            if (!TextUtils.isEmpty(cachedAndroidId)) {
                return cachedAndroidId;
            }
            cachedAndroidId = android.provider.Settings.System.getString(AppContext.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after the system lookup, including when it threw, so the preference is rewritten
        // with whatever is cached, possibly empty or null.
        AndroidSpUtils.put("ANDROID_ID", cachedAndroidId);
        return cachedAndroidId;
    }

    public static AppInfo getCurrentAppInfo() {
        return getPackageAppInfo(getAppContext().getPackageName());
    }

    /**
     * Returns null when either argument is null. isSystem is true when the FLAG_SYSTEM bit is set
     * in the application flags.
     */
    private static AppInfo buildAppInfo(PackageManager manager, PackageInfo packageInfo) {
        if (manager == null || packageInfo == null) return null;

        ApplicationInfo ai = packageInfo.applicationInfo;
        String packageName = packageInfo.packageName;
        String name = ai.loadLabel(manager).toString();
        Drawable icon = ai.loadIcon(manager);
        String sourcePath = ai.sourceDir;
        String versionName = packageInfo.versionName;
        int versionCode = packageInfo.versionCode;
        boolean isSystem = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        return new AppInfo(packageName, name, icon, sourcePath, versionName, versionCode, isSystem);
    }

    /**
     * Plain holder filled by buildAppInfo; icon and label are loaded once when it is built.
     */
    public static class AppInfo {

        public String packageName;
        public String appName;
        public Drawable icon;
        public String sourcePath;
        public String versionName;
        public int versionCode;
        public boolean isSystemApp;

        public AppInfo() {
        }

        @NonNull
        @Override
        public String toString() {
            return "pkg name: " + packageName + "\napp icon: " + icon +
                    "\napp name: " + appName + "\napp path: " + sourcePath +
                    "\napp v name: " + versionName + "\napp v code: " + versionCode +
                    "\nis system: " + isSystemApp;
        }


        public AppInfo(String packageName, String appName, Drawable icon, String sourcePath, String versionName, int versionCode, boolean isSystemApp) {
            this.packageName = packageName;
            this.appName = appName;
            this.icon = icon;
            this.sourcePath = sourcePath;
            this.versionName = versionName;
            this.versionCode = versionCode;
            this.isSystemApp = isSystemApp;
        }

    }

    /**
     * Returns null when the package is not installed.
     */
    public static AppInfo getPackageAppInfo(String packageName) {
        try {
            PackageManager pm = AppUtils.getAppContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return buildAppInfo(pm, pi);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the application's label resource. When the label has no resource id, getString2 fails
     * and returns "", and the app_name_str resource is used instead.
     */
    public static String getAppName() {
        if (!TextUtils.isEmpty(cachedAppName)) {
            return cachedAppName;
        }
        PackageInfo packageInfo = getPackageInfo2();
        if (packageInfo != null) {
            cachedAppName = getString2(packageInfo.applicationInfo.labelRes);
        }
        if (TextUtils.isEmpty(cachedAppName)) {
            cachedAppName = getString2(R.string.app_name_str);
        }
        return cachedAppName;
    }

    public static Application getApplication() {
        return BaseApplication.getApplication();
    }

    /**
     * Returns null when the key is missing or the app has no meta-data bundle, since a null
     * metaData throws and is caught. Other values are converted to text, so numeric meta-data
     * comes back as its digits.
     */
    public static String getMetaData(String key) {
        try {
            PackageManager packageManager = getAppContext().getPackageManager();
            ApplicationInfo application = packageManager.getApplicationInfo(getPackageName2(), PackageManager.GET_META_DATA);
            Object obj = application.metaData.get(key);
            if (obj != null) {
                return obj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前皮肤颜色
     *
     * @param colorId 资源id
     * @return 与当前皮肤一致的颜色value
     */
    public static int getSkinColor(@ColorRes int colorId) {
        try {
            // Resolves the colour through the skin library so it follows the active skin; 0 is
            // returned on failure.
            return SkinCompatResources.getColor(getAppContext(), colorId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static Context getAppContext() {
        return getApplication().getApplicationContext();
    }

    private static String cachedDeviceId = "";
    private static String cachedDeviceId32 = "";

    /**
     * Looks in the static cache first, then the "DEVICE_ID" preference, and derives a new id only
     * when both are empty. The result is stored in both, so a random id stays fixed afterwards.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @NotNull
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        cachedDeviceId = SpUtil.getStringOrDefault("DEVICE_ID", "");
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        String deviceId = UUID.randomUUID().toString();
        String androidId = AppUtils.getAndroidId();
        // Any Android id except this one fixed value is hashed into a name-based UUID, so the same
        // id always gives the same result. A null id throws inside the try, and the random UUID is
        // kept.
        if (!"9774d56d682e549c".equals(androidId)) {
            try {
                deviceId = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.defaultCharset())).toString();
            } catch (Exception ignored) {
            }
        } else {
            // The IMEI path needs the phone-state permission and API 26 or later. Otherwise the
            // random UUID from the start is used.
            if (getAppContext().checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String imei = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        imei = AppUtils.getImei(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (imei != null) {
                    deviceId = UUID.nameUUIDFromBytes(imei.getBytes(Charset.defaultCharset())).toString();
                }
            }
        }
        cachedDeviceId = deviceId;
        SpUtil.putString("DEVICE_ID", cachedDeviceId);

        return deviceId;
    }

    /**
     * Has its own cache and its own "DEVICE_ID_32" preference, separate from getDeviceId.
     */
    public static String getDeviceId32() {
        if (!TextUtils.isEmpty(cachedDeviceId32)) {
            return cachedDeviceId32;
        }
        cachedDeviceId32 = AndroidSpUtils.getString("DEVICE_ID_32", "");
        if (!TextUtils.isEmpty(cachedDeviceId32)) {
            return cachedDeviceId32;
        }
        String deviceId = getDeviceId();

        if (deviceId.length() > 32) {
            // A UUID id of 36 characters loses its four dashes and becomes 32 characters, e.g.
            // "1234abcd-...". An id already 32 characters or shorter is stored as it is.
            deviceId = deviceId.replace("-", "");
            if (deviceId.length() > 32) {
                deviceId = deviceId.substring(0, 31).toString();
            }
        }
        cachedDeviceId32 = deviceId;
        AndroidSpUtils.put("DEVICE_ID_32", deviceId);

        return cachedDeviceId32;
    }


    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static float getDimension2(@DimenRes int id) {
        return getAppContext().getResources().getDimension(id);
    }

    public static int getDimensionOffset(@DimenRes int id) {
        return getAppContext().getResources().getDimensionPixelOffset(id);
    }


    public static Drawable getDrawable(@DrawableRes int drawableRes) {
        return ContextCompat.getDrawable(getAppContext(), drawableRes);
    }

    /**
     * Returns null for a null or blank path, which openFile then treats as a no-op.
     */
    public static File toFile(String path) {
        return isBlankString(path) ? null : new File(path);
    }

    private static String cachedImei = "";
    /**
     * Caps the reflective lookup at two tries per process while no IMEI has been cached.
     */
    private static int imeiAttempts = 0; // 获取IMEI的尝试次数

    public static String getImei(int netSlot) {
        try {
            if (TextUtils.isEmpty(cachedImei) && imeiAttempts < 2) {  // 检查尝试次数
                imeiAttempts++; // 增加尝试次数

                TelephonyManager telephonyManager = (TelephonyManager) getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
                // Calls TelephonyManager.getImei(int) by reflection with the given slot. Errors
                // are logged through Logan, and the cached value, possibly empty, is returned.
                Method getImeiMethod = telephonyManager.getClass().getDeclaredMethod("getImei", int.class);
                getImeiMethod.setAccessible(true);
                cachedImei = (String) getImeiMethod.invoke(telephonyManager, netSlot);
            }
        } catch (Exception e) {
            Logan.logException(e);
        }
        return cachedImei;
    }



    /**
     * 获取系统版本号
     *
     * @return osVersion
     */

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns null on failure, so callers must check for null or catch.
     */
    public static PackageInfo getPackageInfo2() {
        try {
            return getAppContext().getPackageManager().getPackageInfo(getPackageName2(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getPackageName2() {
        return getAppContext().getPackageName();
    }

    private static String cachedChannel = "";

    /**
     * Reads the channel written into the APK by ChannelReaderUtil and trims it. If that is empty
     * it falls back to the "QTX_CHANNEL" meta-data. An empty result is not cached, so it is looked
     * up again on the next call.
     */
    public static String getChannel() {
        if (TextUtils.isEmpty(cachedChannel)) {
            cachedChannel = ChannelReaderUtil.getChannel(AppContext.getContext());
            if (cachedChannel != null) {
                cachedChannel = cachedChannel.trim();
            }
            if (TextUtils.isEmpty(cachedChannel)) {
                cachedChannel = getMetaData("QTX_CHANNEL");
            }
        }
        return cachedChannel;
    }

    public static String getRongCloudKey() {
        return AppUtils.getMetaData("RONG_CLOUD_APP_KEY");
    }


    public static String getVersionTag(boolean hideDomain, String format) {
        // Example: version name "1.2", format "_" and code 5 give "V1.2build_5" in debug, test or
        // beta mode. In any other mode only "V1.2" is returned.
        String versionName = "V" + getVersionName() + ("build" + format + getVersionCode());
        if (DebugUtils.isDebugMode()) {
            return versionName + "";
        }
        if (DebugUtils.isTestMode()) {
            return versionName + "";
        }
        if (DebugUtils.isBetaMode()) {
            return versionName + "";
        }
        return "V" + getVersionName();
    }

    /**
     * The callers' other name for getString2 (about 140 call sites read it so).
     */
    public static String getString(@StringRes int id) {
        return getString2(id);
    }

    /** The string resource id formatted with formatArgs (the same as getFormattedString). */
    public static String getString(@StringRes int id, Object... formatArgs) {
        return getFormattedString(id, formatArgs);
    }

    /**
     * The callers' other name for getAppContext.
     */
    public static Context getContext() {
        return getAppContext();
    }

    public static String getString2(@StringRes int id) {
        try {
            // Returns "" when the id cannot be resolved.
            return getAppContext().getResources().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getFormattedString(@StringRes int id, @Nullable Object... formatArgs) {
        try {
            // formatArgs fill the resource's format specifiers; a mismatch or unknown id gives "".
            return getAppContext().getResources().getString(id, formatArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // ---- names other callers use ----

    /** The application (the same as getApplication). */
    public static Application getApp() {
        return getApplication();
    }

    /**
     * The app's id sent with signed requests when the server gave none: the "APP_ID" meta-data,
     * else the package name.
     */
    public static String getAppId() {
        String appId = getMetaData("APP_ID");
        return TextUtils.isEmpty(appId) ? getPackageName2() : appId;
    }

    /** Closes every activity of the app and ends its process. */
    public static void exitApp() {
        finishAllActivities();
        // killProcess runs right after finish is requested, so the process ends without waiting
        // for the activities to be destroyed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** The string resource id formatted with arg. */
    public static String formatString(@StringRes int id, String arg) {
        return getFormattedString(id, arg);
    }

    /** The same as getString2. */
    public static String getResString(@StringRes int id) {
        return getString2(id);
    }

    /** A colour resource in the current skin (the same as getSkinColor). */
    public static int getColor(@ColorRes int colorId) {
        return getSkinColor(colorId);
    }

    /** A dimension resource in pixels (float; the same as getDimension2). */
    public static float getDimension(@DimenRes int id) {
        return getDimension2(id);
    }

    /** A dimension resource in whole pixels (offset: truncated). */
    public static int getDimensionPixel(@DimenRes int id) {
        // getDimensionPixelOffset truncates, e.g. 10.7 px becomes 10, while getDimensionPixelSize
        // would give 11.
        return getDimensionOffset(id);
    }

    /** A dimension resource in whole pixels, rounded, at least 1 for a non-zero size. */
    public static int getDimensionPixelSize(@DimenRes int id) {
        return getAppContext().getResources().getDimensionPixelSize(id);
    }
}
