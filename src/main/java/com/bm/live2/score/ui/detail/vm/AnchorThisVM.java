/*
 * Loads the anchor group for a match and posts each outcome as a LiveDataResult in
 * anchorGroupResult, picking the endpoint by match type. It also resolves stream URLs by handing
 * the caller's callback straight to the live API.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.anchor.MatchAnchorGroup;
import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.score.R;

/**
 * <p>
 * Title: 赛事直播主播共同主播VM
 * </p>
 * <p>
 * Description: 赛事直播主播共同主播VM
 * </p>
 */
public class AnchorThisVM extends BaseViewModel {
    private MatchHttpApi matchApi = new MatchHttpApi();
    private LiveHttpApi liveApi = new LiveHttpApi();
    /**
     * Carries either the anchor group or an error code and message. Both endpoints write here, so
     * whichever response arrives last is the one observed.
     */
    public MutableLiveData<LiveDataResult<MatchAnchorGroup>> anchorGroupResult = new MutableLiveData<>();

    public AnchorThisVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载这场比赛主播
     *
     * @param matchId 比赛id
     */
    public void loadAnchorGroup(int matchId, int matchType) {
        // Type 1 goes to the e-sports endpoint through loadMatchAnchorGroup; any other value uses
        // the live-match anchors endpoint, with the id sent as a string.
        if (matchType == 1) {
            loadMatchAnchorGroup(matchId);
        } else {
            matchApi.fetchLiveMatchAnchors(matchId + "", new ScopeCallback<MatchAnchorGroup>(this) {
                @Override
                public void onSuccess(MatchAnchorGroup matchAnchorGroup) {
                    LiveDataResult<MatchAnchorGroup> result = new LiveDataResult<>();
                    MatchAnchorGroup anchorGroup = matchAnchorGroup;
                    anchorGroup.setOtherMatchList(matchAnchorGroup.getOtherMatchList());
                    anchorGroup.setMatchList(matchAnchorGroup.getMatchList());
                    result.setData(anchorGroup);
                    anchorGroupResult.setValue(result);
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    LiveDataResult<MatchAnchorGroup> result = new LiveDataResult<>();
                    // An empty server message falls back to the e_p string.
                    result.setError(errorCode, TextUtils.isEmpty(error) ? AppUtils.getString2(R.string.e_p) : error);
                    anchorGroupResult.setValue(result);
                }
            });
        }
    }

    /**
     * Handles results the same way as the other branch, but calls the e-sports live endpoint.
     */
    public void loadMatchAnchorGroup(int matchId) {
        matchApi.fetchEsportMatchLive(matchId + "", new ScopeCallback<MatchAnchorGroup>(this) {
            @Override
            public void onSuccess(MatchAnchorGroup matchAnchorGroup) {
                LiveDataResult<MatchAnchorGroup> result = new LiveDataResult<>();
                MatchAnchorGroup anchorGroup = matchAnchorGroup;
                anchorGroup.setOtherMatchList(matchAnchorGroup.getOtherMatchList());
                anchorGroup.setMatchList(matchAnchorGroup.getMatchList());
                result.setData(anchorGroup);
                anchorGroupResult.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String error) {
                LiveDataResult<MatchAnchorGroup> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(error) ? AppUtils.getString2(R.string.e_p) : error);
                anchorGroupResult.setValue(result);
            }
        });
    }

    /**
     * @param callback 回调接口
     */
    public void loadAnchorUrl(boolean directFlag, String src, String lineNo, final LifecycleCallback<String> callback) {
        // directFlag chooses between the direct URL request, which sends only src, and the line
        // URL request, which also sends lineNo. Nothing is stored here; the answer reaches the
        // caller only through callback.
        if (directFlag) {
            liveApi.fetchDirectUrl(src, callback);
        } else {
            liveApi.fetchLineUrl(src, lineNo, callback);
        }
    }
}
