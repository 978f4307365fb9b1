/*
 * Holds a MatchHttpApi and uploads a settings map for a sport type. On success it copies the same
 * map into local storage for that type and publishes it through resultLiveData; on failure it
 * publishes an error instead.
 */
package com.bm.live2.score.ui.match.score.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.data.SettingData;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.utils.ScoreSettingHelper;

/**
 * 设置保存
 */
public class SettingVm extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();
    /**
     * Observers receive the uploaded map itself on success, or an error code and message on
     * failure.
     */
    public LiveDataWrap<SimpleArrayMap<String, SettingData>> resultLiveData = new LiveDataWrap<>();

    public SettingVm(@NonNull Application application) {
        super(application);
    }

    /**
     * 保存设置
     */
    public void saveSetting(int settingType, SimpleArrayMap<String, SettingData> builder, boolean about) {
        // Local storage is written only inside onSuccess, so a failed upload leaves the stored
        // settings as they were.
        onScopeStart(api.uploadSettingsSelect(settingType, builder, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // Falls back to a fixed message when the server returns an empty or null one.
                resultLiveData.setError(code, TextUtils.isEmpty(msg) ? "保存失败" : msg);
            }
            @Override
            public void onSuccess(String data) {
                // Types 1, 2, 5 and 3 each go to their own ScoreSettingHelper saver. Any other
                // type, such as 4, saves nothing locally but still posts the map below.
                if (settingType == 1) {
                    ScoreSettingHelper.saveFootballSettingsFromMap(builder);
                } else if (settingType == 2) {
                    ScoreSettingHelper.saveBasketSettingsFromMap(builder);
                } else if(settingType == 5){
                    ScoreSettingHelper.saveTennisSettingsFromMap(builder);
                }else if (settingType == 3){
                    ScoreSettingHelper.saveBaseSettingsFromMap(builder);
                }
                resultLiveData.setData(builder);
            }
        }));
    }

}
