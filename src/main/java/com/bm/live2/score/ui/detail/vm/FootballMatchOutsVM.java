/*
 * Loads football match detail data through MatchHttpApi and publishes each result into a LiveData
 * holder that the UI observes. Most loaders hand the API request to onScopeStart along with a
 * ScopeCallback built with this view model. On success they write the data, and on failure they
 * write the error code and message, into the same LiveDataWrap. The team tracking loaders differ:
 * they publish through plain MutableLiveData and drop failures and null results. Statistics, event
 * phrases, event progress and range phrases each reuse one callback field, while the other loaders
 * build a fresh anonymous callback per call.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.FootballMatchEventProgress;
import com.bm.live2.baselib.api.data.FootballMatchEventProgressBarBean;
import com.bm.live2.baselib.api.data.MatchPhraseBean;
import com.bm.live2.baselib.api.data.TeamDataTracking;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.im.entity.EventPhraseBean;
import com.bm.live2.common.im.entity.FootballStatisticsSoccer;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.data.MatchItemBean;

import java.util.List;

public class FootballMatchOutsVM extends BaseViewModel {

    private MatchHttpApi api = new MatchHttpApi();

    /**
     * Package-private and never loaded in this class; ProgressBarCallback fills it through its
     * outer reference.
     */
    LiveDataWrap<List<FootballMatchEventProgressBarBean>> progressBarList = new LiveDataWrap<>();

    public LiveDataWrap<FootballMatchEventProgress> eventProgress = new LiveDataWrap<>();
    // 比赛实体
    public LiveDataWrap<MatchItemBean> matchItem = new LiveDataWrap<>();
    // 统计
    private LiveDataWrap<FootballStatisticsSoccer> statistics = new LiveDataWrap<>();
    // 事件文字直播
    private LiveDataWrap<List<EventPhraseBean>> eventPhrases = new LiveDataWrap<>();
    // 分页加载的短语
    public LiveDataWrap<List<MatchPhraseBean>> pagedMatchPhrases = new LiveDataWrap<>();
    // 按区间加载的短语
    public LiveDataWrap<List<MatchPhraseBean>> rangeMatchPhrases = new LiveDataWrap<>();
    // 主客队分析
    public MutableLiveData<TeamDataTracking> hostTracking = new MutableLiveData<>();
    /**
     * Like hostTracking, this holder carries no error state, and the setValue calls below must run
     * on the main thread under LiveData's rules.
     */
    public MutableLiveData<TeamDataTracking> guestTracking = new MutableLiveData<>();

    public FootballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<List<EventPhraseBean>> getEventPhrases() {
        return eventPhrases;
    }

    public LiveDataWrap<FootballStatisticsSoccer> getStatistics() {
        return statistics;
    }

    /**
     * Passes false as the first argument to fetchTeamDataTracking, where loadGuestTracking passes
     * true. Failures and null beans publish nothing, so hostTracking keeps its last value and
     * observers see no change.
     */
    public void loadHostTracking(List<Integer> outsMatchesIds) {
        onScopeStart(api.fetchTeamDataTracking(false, outsMatchesIds, new ScopeCallback<TeamDataTracking>(this) {
            @Override
            public void onFailed(int code, String message) {
            }

            @Override
            public void onSuccess(TeamDataTracking bean) {
                if (bean != null) {
                    hostTracking.setValue(bean);
                }
            }
        }));
    }

    /**
     * Guest counterpart of loadHostTracking with the same handling: only non-null beans reach
     * guestTracking.
     */
    public void loadGuestTracking(List<Integer> idsGuest) {
        onScopeStart(api.fetchTeamDataTracking(true, idsGuest, new ScopeCallback<TeamDataTracking>(this) {
            @Override
            public void onFailed(int code, String message) {
            }

            @Override
            public void onSuccess(TeamDataTracking bean) {
                if (bean != null) {
                    guestTracking.setValue(bean);
                }
            }
        }));
    }

    public void loadStatistics(int matchId) {
        onScopeStart(api.fetchSoccerStatistics(matchId, statisticsCallback));
    }

    public void loadEventPhrases(int matchId) {
        onScopeStart(api.fetchEventPhrases(matchId, eventPhrasesCallback));
    }

    public void loadEventProgress(int matchId) {
        onScopeStart(api.fetchMatchEventProgress(matchId, eventProgressCallback));
    }

    /**
     * Sends the fixed arguments 1 and 20 on every call, so repeated calls issue the same request;
     * the list, null included, is published as is.
     */
    public void loadPagedMatchPhrases(int matchId) {
        onScopeStart(api.fetchPhrasesByType(matchId, 1, 20, new ScopeCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onFailed(int code, String message) {
                pagedMatchPhrases.setError(code, message);
            }

            @Override
            public void onSuccess(List<MatchPhraseBean> list) {
                pagedMatchPhrases.setData(list);
            }
        }));
    }

    /**
     * newIndex is passed straight to fetchStaticPhrases, and the result lands in rangeMatchPhrases
     * through the shared matchPhrasesCallback.
     */
    public void loadRangeMatchPhrases(int matchId, int newIndex) {
        onScopeStart(api.fetchStaticPhrases(matchId, newIndex, matchPhrasesCallback));
    }

    public void loadMatchItem(String matchId) {
        onScopeStart(api.fetchMatchItemWithFocus(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean item) {
                matchItem.setData(item);
            }

            @Override
            public void onFailed(int code, String message) {
                matchItem.setError(code, message);
            }
        }));
    }

    /**
     * Declared below the constructor, but Java runs field initializers before the constructor
     * body, so these shared callbacks exist before any load method can use them; each instance
     * serves every call of its loader.
     */
    private final ScopeCallback<FootballMatchEventProgress> eventProgressCallback = new ScopeCallback<FootballMatchEventProgress>(this) {
        @Override
        public void onSuccess(FootballMatchEventProgress ret) {
            eventProgress.setData(ret);
        }

        @Override
        public void onFailed(int code, String message) {
            eventProgress.setError(code, message);
        }
    };

    private final ScopeCallback<FootballStatisticsSoccer> statisticsCallback = new ScopeCallback<FootballStatisticsSoccer>(this) {
        @Override
        public void onSuccess(FootballStatisticsSoccer ret) {
            statistics.setData(ret);
        }

        @Override
        public void onFailed(int code, String message) {
            statistics.setError(code, message);
        }
    };

    private final ScopeCallback<List<EventPhraseBean>> eventPhrasesCallback = new ScopeCallback<List<EventPhraseBean>>(this) {

        @Override
        public void onFailed(int code, String message) {
            eventPhrases.setError(code, message);
        }

        @Override
        public void onSuccess(List<EventPhraseBean> list) {
            // A list holding exactly one item with typeId 0 is emptied before publishing: [typeId
            // 0] becomes [], while [typeId 0, typeId 5] or a null list passes through unchanged.
            if (list != null
                    && 1 == list.size()
                    && list.get(0).getTypeId() == 0) {
                list.remove(0);
            }
            eventPhrases.setData(list);
        }
    };

    private final ScopeCallback<List<MatchPhraseBean>> matchPhrasesCallback = new ScopeCallback<List<MatchPhraseBean>>(this) {
        @Override
        public void onFailed(int code, String message) {
            rangeMatchPhrases.setError(code, message);
        }

        @Override
        public void onSuccess(List<MatchPhraseBean> list) {
            rangeMatchPhrases.setData(list);
        }
    };
}
