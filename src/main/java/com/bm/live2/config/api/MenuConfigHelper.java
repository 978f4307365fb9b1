/*
 * Loads the server's menu switches, stores them and answers whether a given menu should show. init
 * points NewConfigFile at a file named per channel and version. fetchMenuList's response is then
 * parsed into Menu objects, which are cached weakly in memory and written to that file as JSON
 * under their ids. isMenuVisibleOrDefault reads the cache first and falls back to the file.
 * menuStatus reports progress to observers, and a persisted flag records a successful load, which
 * ChannelApkManager checks.
 */
package com.bm.live2.config.api;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.config.ConfigId;
import com.google.gson.Gson;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//菜单功能的配置：服务器下发请求方法 持久化 解析到单独的菜单配置
public class MenuConfigHelper {
    /**
     * Putting channel and version in the name gives each app version its own store, so values from
     * an older version are not read after an update.
     */
    private static final String configFileName="file_name_01_" + AppUtils.getChannel() + "_" + AppUtils.getVersionName();
    private final  Gson gson = new Gson();
    private final MenuConfigApi menuConfigApi = new MenuConfigApi();
    /**
     * Set only at the end of handleConfigResponse and never cleared here, so one successful load
     * keeps hasLoadedSuccessfully true for this channel and version.
     */
    private static final String loadSuccessKey = "sp_key_new_has_load_success" + AppUtils.getChannel() + "_" + AppUtils.getVersionName();
    public boolean hasLoadedSuccessfully() {
        return AndroidSpUtils.getBoolean(loadSuccessKey,false);
    }

    public final MutableLiveData<Integer> menuStatus = new MutableLiveData<>(); //-1加载中 1加载完成 2加载失败
    /**
     * Weak references let cached Menu objects be collected at any time; the file remains the
     * lasting copy, and lookups reload from it.
     */
    private static Map<String, WeakReference<Menu>> menuCache = new HashMap<>();


    private MenuConfigHelper() { }

    public static MenuConfigHelper getInstance() {
        return MenuConfigHelper.InstanceHolder.instance;
    }

    private static  final class InstanceHolder {
        static final MenuConfigHelper instance = new MenuConfigHelper();
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread, so init must be called there;
     * the asynchronous callbacks use postValue instead.
     */
    public void init() {
        if("F0".equals(AppUtils.getChannel())){
            menuStatus.setValue(1);
            return;
        }
        try {
            // Without this flag, init returns before setting a status or switching the file, so
            // menuStatus keeps its previous value and lookups fall back to defaults unless a file
            // was switched to earlier.
            if(!AndroidSpUtils.getBoolean("init_thirdsdk_key", false)) {
                return ;
            }
            menuStatus.setValue(-1);
            Logan.log("menuConfig", "init");
            NewConfigFile.getInstance().switchFile(configFileName);
            loadMenuConfig();
        }catch (Exception e){
            Log.e("menuConfig","init: ",e);
            menuStatus.postValue(2);
        }
    }

    private void loadMenuConfig() {
        menuConfigApi.fetchMenuList(new ApiCallback<String>() {
            @Override
            public void onSuccess(String message) {
                handleConfigResponse(message);
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure the file from an earlier load is left as it is, so lookups keep
                // answering from it.
                menuStatus.postValue(2);
            }
        });
    }


    /**
     * 获取服务器下发配置后是否显示
     */
    public boolean isMenuVisible(String key) {
        return isMenuVisibleOrDefault(key,true);
    }

    public boolean isMenuVisibleOrDefault(String key,boolean defaultStatus) {
        // Once ChannelApkManager has read a persisted visible-menu flag, every key counts as
        // visible.
        if(ChannelApkManager.getInstance().isMenuVisible()) return true;
        if (TextUtils.isEmpty(key))return defaultStatus;
        Menu menu = null;
        if(menuCache != null){
            WeakReference<Menu> menuWeakReference = menuCache.get(key);
            if(menuWeakReference != null){
                menu = menuWeakReference.get();
            }
        }
        // On a cache miss or a collected entry, the stored JSON is parsed and cached again; a
        // parse failure is logged and the default is returned.
        if(menu == null){
            String jsonValue = NewConfigFile.getInstance().getString(key);
            try {
                if(!TextUtils.isEmpty(jsonValue)){
                    menu = gson.fromJson(jsonValue, Menu.class);
                    if(menu != null) {
                        if(menuCache == null) menuCache = new HashMap<>();
                        menuCache.put(key, new WeakReference<>(menu));
                    }
                }
            }catch (Exception e){
                Log.e("menuConfig","isShow: ",e);
            }
        }
        if (menu != null) {
            // Only an isView of exactly "1" shows the menu. For example, a stored isView of "0"
            // gives false, while a key that was never stored gives the default, which is true
            // through isMenuVisible.
            return "1".equals(menu.getIsView());
        }
        return defaultStatus;
    }

    /**
     * 解析服务器下发的菜单配置
     */
    private void handleConfigResponse(String response) {
        try {
            SharedPUtil sp = NewConfigFile.getInstance();
            List<Menu> menuList = new ArrayList<>();
        // An empty or "{}" body wipes the whole file, so every key falls back to its default;
        // menuCache is not cleared here, so entries not yet collected keep their old values.
        if (TextUtils.isEmpty(response) || "{}".equals(response)) {
                sp.clearAll();
        }else {
            MenuConfig config = gson.fromJson(response, MenuConfig.class);
            if (config != null) {
                // The picture switch arrives as a separate field and is stored as a synthetic Menu
                // under a fixed ConfigId, so it can be queried like any other menu.
                String isViewPicture = config.getIsViewPicture();
                if (!TextUtils.isEmpty(isViewPicture)) {
                    Menu pictureMenu = new Menu();
                    pictureMenu.setId(ConfigId.getConfigIdNeg11800003());
                    pictureMenu.setIsView(isViewPicture);
                    menuList.add(pictureMenu);
                }
                List<Menu> configMenus = config.getList();
                if (!(configMenus == null || configMenus.isEmpty())) {
                    menuList.addAll(configMenus);
                }
                if (!menuList.isEmpty()) {
                    for (Menu menu : menuList) {
                        if(menu != null){
                            if (menuCache == null) menuCache = new HashMap<>();
                            menuCache.put(menu.getId(),new WeakReference<>(menu));
                        }
                    }
                }
            }
        }
            menuStatus.postValue(1);
            if (!menuList.isEmpty()) {
                //将含有id的菜单缓存
                for (Menu menu : menuList) {
                    if(menu != null){
                        // Each menu's JSON is stored under its id, which is the key
                        // isMenuVisibleOrDefault reads. A non-empty response overwrites only the
                        // ids it contains, and other ids keep their earlier values.
                        sp.putString(menu.getId(), gson.toJson(menu));
                    }
                }
            }
            // Reached only if parsing and writing did not throw; a malformed body jumps to the
            // catch, which posts 2 and leaves the success flag unchanged.
            AndroidSpUtils.put(loadSuccessKey, true);
        }catch (Exception e){
            Log.e("menuConfig","handleOnSuccess: ",e);
            menuStatus.postValue(2);
        }
    }




}
