/*
 * Feeds the search screen two LiveData streams: local search history and popular searches from the
 * server. History is a JSON string array stored through SpUtil under key_live_search_history;
 * getHistory parses it via RxScheduler into historyData, clearHistory empties both historyData and
 * the stored value, and getHot posts the server list or an error to hotData.
 */
package com.bm.live2.main.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.live.data.entity.LiveSearchPopular;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.baserx.RxScheduler;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LiveSearchPopular>>> historyData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<LiveSearchPopular>>> hotData = new MutableLiveData<>();

    public LiveSearchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns an empty list when nothing is stored, the JSON cannot be parsed, or it has no
     * entries; otherwise each stored string, for example ["a","b"], becomes a LiveSearchPopular
     * whose content is that string, giving two items.
     */
    private List loadHistory() throws Exception {
        String history = SpUtil.getStringOrDefault("key_live_search_history", "");
        if (!TextUtils.isEmpty(history)) {
            List<String> list = null;
            try {
                list = new Gson().fromJson(history, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                List<LiveSearchPopular> lst = new ArrayList<>();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    LiveSearchPopular pp = new LiveSearchPopular();
                    pp.setContent(list.get(i));
                    lst.add(pp);
                }
                return lst;
            }
        }
        return new ArrayList();
    }

    private void postHistory(List list) {
        LiveDataResult<List<LiveSearchPopular>> ld = new LiveDataResult<>();
        ld.setData(list);
        historyData.setValue(ld);
    }

    public void clearHistory() {
        LiveDataResult<List<LiveSearchPopular>> ld = new LiveDataResult<>();
        // Observers get the empty list first; the stored value is then blanked, which the isEmpty
        // check in loadHistory turns into an empty list on the next read.
        ld.setData(new ArrayList<>());
        historyData.setValue(ld);
        SpUtil.putString("key_live_search_history", "");
    }

    public void getHistory() {
        // The result of loadHistory is handed to postHistory, which wraps it in a LiveDataResult
        // for historyData.
        RxScheduler.schedule(() -> loadHistory(), (List list) -> postHistory(list));
    }

    public void getHot() {
        onScopeStart(api.getPopularSearches(new ScopeCallback<List<LiveSearchPopular>>(this) {

            @Override
            public void onFailed(int errcode, String message) {
                LiveDataResult<List<LiveSearchPopular>> ld = new LiveDataResult<>();
                ld.setError(errcode, message);
                hotData.setValue(ld);
            }

            @Override
            public void onSuccess(List<LiveSearchPopular> list) {
                LiveDataResult<List<LiveSearchPopular>> ld = new LiveDataResult<>();
                ld.setData(list);
                hotData.setValue(ld);
            }
        }));
    }
}
