/*
 * Keeps a most-recent-first list of searched specials in shared preferences as Gson JSON, and
 * loads a hot list from the server, publishing each through LiveData. historyData receives results
 * from getHistory, updateHistory and clearHistory, and hotData receives results from getHot. Reads
 * and writes of the stored list run on a worker thread via RxScheduler, and their results are set
 * on the main thread. Any path that leaves the history empty posts an error result rather than an
 * empty list, so observers see a missing list as an error state.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.baserx.OnRxSubListener;
import com.bm.live2.common.baserx.RxScheduler;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.MaterialSpecialSearch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MaterialSpecialSearchHistoryVM extends BaseViewModel {
    private MaterialApi api = new MaterialApi();
    /**
     * Preference key holding the whole history as one JSON array string; an empty string means
     * there is no history.
     */
    private static final String KEY_SEARCH_MATERIAL_SPECIAL_HISTORY = "KEY_SEARCH_MATERIAL_SPECIAL_HISTORY";
    /**
     * Holds either the history list or an error result when the history is empty or has been
     * cleared.
     */
    public MutableLiveData<LiveDataResult<List<MaterialSpecialSearch>>> historyData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MaterialSpecialSearch>>> hotData = new MutableLiveData<>();

    public MaterialSpecialSearchHistoryVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns a new mutable list that is never null: an absent or empty string, a JSON null, or
     * JSON that Gson cannot parse all give an empty list, and a parse failure is only printed.
     */
    private List<MaterialSpecialSearch> getLocalHistory() {
        List<MaterialSpecialSearch> historyList = new ArrayList<>();
        String historyString = SpUtil.getStringOrDefault(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY, "");
        if (!TextUtils.isEmpty(historyString)) {
            try {
                List<MaterialSpecialSearch> temp = new Gson().fromJson(historyString, new TypeToken<List<MaterialSpecialSearch>>() {
                }.getType());
                if (temp != null) {
                    historyList.addAll(temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return historyList;

    }

    /**
     * Runs on the calling thread with no worker hop, and LiveData's setValue must be called from
     * the main thread.
     */
    public void clearHistory() {
        SpUtil.putString(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY, "");
        LiveDataResult<List<MaterialSpecialSearch>> dataResult = new LiveDataResult<>();
        // Code -1 with an empty message marks the cleared state for observers.
        dataResult.setError(-1, "");
        historyData.setValue(dataResult);
    }

    public void getHistory() {
        RxScheduler.schedule(new OnRxSubListener<List<MaterialSpecialSearch>>() {
            @Override
            public List<MaterialSpecialSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new OnRxMainListener<List<MaterialSpecialSearch>>() {
            @Override
            public void onMainThread(@NonNull List<MaterialSpecialSearch> data) {
                LiveDataResult<List<MaterialSpecialSearch>> dataResult = new LiveDataResult<>();
                // An empty stored list is posted as an error with a fixed message, not as an empty
                // data list.
                if (data != null && !data.isEmpty()) {
                    dataResult.setData(data);
                } else {
                    dataResult.setError(-1, "网络异常,请稍后再试");
                }
                historyData.setValue(dataResult);

            }
        });
    }

    /**
     * Fetches the hot list through onScopeStart. A null payload goes through onFailed, so
     * onFailed(-1, "") posts code -1 with the default message that replaces an empty msg.
     */
    public void getHot() {
        onScopeStart(api.getMaterialHotSpecial(new ApiCallback<List<MaterialSpecialSearch>>() {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<MaterialSpecialSearch>> dataResult = new LiveDataResult<>();
                dataResult.setError(code, TextUtils.isEmpty(msg) ? "网络出小差，连接失败～" : msg);
                hotData.setValue(dataResult);
            }

            @Override
            public void onSuccess(List<MaterialSpecialSearch> data) {
                LiveDataResult<List<MaterialSpecialSearch>> dataResult = new LiveDataResult<>();
                if (data != null) {
                    dataResult.setData(data);
                    hotData.setValue(dataResult);
                } else {
                    onFailed(-1, "");
                }
            }
        }));
    }

    /**
     * Moves mss to the front of the stored history, drops earlier entries with the same nickname,
     * keeps at most ten, then saves and publishes the result. A null mss or an empty nickname is
     * ignored entirely.
     */
    public void updateHistory(MaterialSpecialSearch mss) {
        if (null == mss || TextUtils.isEmpty(mss.getNickname())) {
            return;
        }
        RxScheduler.schedule(new OnRxSubListener<List<MaterialSpecialSearch>>() {
            @Override
            public List<MaterialSpecialSearch> onSubThread() {
                List<MaterialSpecialSearch> historyList = getLocalHistory();
                try {
                    Iterator iterator = historyList.iterator();
                    while (iterator.hasNext()) {
                        MaterialSpecialSearch temp = (MaterialSpecialSearch) iterator.next();
                        // Entries match by nickname only, and null entries read from storage stay
                        // in place.
                        if (null != temp && mss.getNickname().equals(temp.getNickname())) {
                            iterator.remove();
                        }
                    }
                    // With stored [A, B, C] and mss matching B, the loop leaves [A, C] and this
                    // step gives [B, A, C].
                    historyList.add(0, mss);
                    // If there are eleven entries after the insert, the last and oldest one is cut
                    // off before saving.
                    if (historyList.size() > 10) {
                        historyList = historyList.subList(0, 10);
                    }
                    SpUtil.putString(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY, new Gson().toJson(historyList));
                } catch (Exception e) {
                    // A failure is only printed; the list as modified so far is still returned and
                    // published, whether or not it was saved.
                    e.printStackTrace();
                }
                return historyList;
            }
        }, new OnRxMainListener<List<MaterialSpecialSearch>>() {
            @Override
            public void onMainThread(@NonNull List<MaterialSpecialSearch> data) {
                LiveDataResult<List<MaterialSpecialSearch>> dataResult = new LiveDataResult<>();
                if (data != null && !data.isEmpty()) {
                    dataResult.setData(data);
                } else {
                    dataResult.setError(-1, "");
                }
                historyData.setValue(dataResult);
            }
        });
    }
}
