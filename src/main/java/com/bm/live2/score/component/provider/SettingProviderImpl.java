/*
 * Loads per-sport push settings and saves them through ScoreSettingHelper; ARouter registers the
 * class as a setting provider. applySetting first reads a per-sport boolean preference. When that
 * preference is false, the locally built defaults are saved at once. Otherwise the settings list
 * is requested for the sport and the current user, and applySportSettings saves it on the main
 * thread. Request failures travel through SettingErrorHandler to an empty hook.
 */
package com.bm.live2.score.component.provider;

import android.content.Context;

import androidx.collection.SimpleArrayMap;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.data.SettingData;
import com.bm.live2.baselib.provider.ISettingProvider;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.utils.ScoreSettingHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

@Route(path = "/MATCH/setting")
public class SettingProviderImpl implements ISettingProvider {

    MatchHttpApi api = new MatchHttpApi();

    /**
     * SettingErrorHandler calls this on a failed request; it delegates to the empty hook below, so
     * no settings are saved.
     */
    public static void onSettingError(ErrorInfo errorInfo) {
        logSettingError(errorInfo);
    }

    // request errors are ignored
    private static void logSettingError(ErrorInfo errorInfo) {
    }

    /**
     * Maps a sport id to its save call: 1 to saveFootballSettings, 2 to saveBasketSettings, 5 to
     * saveTennisSettings and 3 to saveBaseSettings. Any other id falls through the switch, and the
     * list is dropped.
     */
    private static void applySportSettings(int sportId, List<SettingData> settings) {
        switch (sportId) {
            case 1:
                ScoreSettingHelper.saveFootballSettings(settings);
                break;
            case 2:
                ScoreSettingHelper.saveBasketSettings(settings);
                break;
            case 5:
                ScoreSettingHelper.saveTennisSettings(settings);
                break;
            case 3:
                ScoreSettingHelper.saveBaseSettings(settings);
                break;
        }
    }


    @Override
    public void init(Context context) {

    }

    @Override
    public void applySetting(int sportId) {
        String key = "";
        // The sport id picks the preference key, using the same ids as the branches in
        // applySportSettings.
        switch (sportId) {
            case 1:
                key = "f_attMatchPush";
                break;
            case 2:
                key = "b_attMatchPush_basket";
                break;
            case 5:
                key = "t_attMatchPush_tenis";
                break;
            case 3:
                key = "base_t_attMatchPush_Base";
                break;
        }
        // A missing preference counts as true, so by default the server list is requested.
        boolean attMatchPush = SpUtil.getBooleanOrDefault(key, true);
        // flag off: use the local default settings
        if (!attMatchPush) {
            // Each branch copies the map values into the list in the SimpleArrayMap's index order
            // and then saves the list; a map of 4 entries yields a list of 4 settings. An id other
            // than 1, 2, 3 or 5 builds and saves nothing.
            List<SettingData> settings = new ArrayList<>();
            if (sportId == 1) {
                SimpleArrayMap<String, SettingData> settingMap = ScoreSettingHelper.buildFootballSettings();
                int size = settingMap.size();
                for (int i = 0; i < size; i += 1) {
                    settings.add(settingMap.get(settingMap.keyAt(i)));
                }
                ScoreSettingHelper.saveFootballSettings(settings);
            } else if (sportId == 2) {
                SimpleArrayMap<String, SettingData> settingMap = ScoreSettingHelper.buildBasketSettings();
                int size = settingMap.size();
                for (int i = 0; i < size; i += 1) {
                    settings.add(settingMap.get(settingMap.keyAt(i)));
                }
                ScoreSettingHelper.saveBasketSettings(settings);
            } else if (sportId == 5) {
                SimpleArrayMap<String, SettingData> settingMap = ScoreSettingHelper.buildTennisSettings();
                int size = settingMap.size();
                for (int i = 0; i < size; i += 1) {
                    settings.add(settingMap.get(settingMap.keyAt(i)));
                }
                ScoreSettingHelper.saveTennisSettings(settings);
            } else if (sportId == 3) {
                SimpleArrayMap<String, SettingData> settingMap = ScoreSettingHelper.buildBaseSettings();
                int size = settingMap.size();
                for (int i = 0; i < size; i += 1) {
                    settings.add(settingMap.get(settingMap.keyAt(i)));
                }
                ScoreSettingHelper.saveBaseSettings(settings);
            }
        } else {
            // A logged-in user is identified by the uid as a Long; otherwise the device's Android
            // ID is sent as the userId.
            Object userId = LoginManager.isLogin() ? Long.valueOf(LoginManager.getUid2()) : AppUtils.getAndroidId();
            // The list is parsed on the IO scheduler and applied on the main thread. The lambda
            // captures sportId, so the response is saved under the sport that was requested.
            api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchPushSetListUrl))
                    .add("sportId", sportId)
                    .add("userId", userId)
                    .asResponseList(SettingData.class)
                    .subscribeOn(SchedulersUtils.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(settingData -> applySportSettings(sportId, settingData), new SettingErrorHandler());
        }
    }
}
