/*
 * A paged ranking-list ViewModel that also loads ranking rules. setParams writes filter values
 * into a map that persists between loads. Each load merges the LoadMoreVM page parameters into
 * that map and sends a GET to URL_PROPHECY_INDEX_PAGE_NEW, parsing a ProphecyListBean on a
 * background scheduler and delivering it on the main thread to the scope callback. Errors go to an
 * ExpertCelebrityErrorHandler built with this instance. handleLoadError is the static entry that
 * passes an ErrorInfo on to the scope callback's onFailed.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import capture.utils.SchedulersUtils;

import com.bm.live2.base.user.bean.AttentionResult;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.http.InforMationHttpApi;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.MaterialRankRule;
import com.bm.live2.material.model.entity.ProphecyListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * 名人堂列表
 */
public class ExpertCelebrityVM extends LoadMoreVM<ProphecyListBean.RankingBean> {
    private MaterialApi materialApi;

    /**
     * 专家排行榜规则
     */
    public MutableLiveData<LiveDataResult<MaterialRankRule>> rankRuleData = new MutableLiveData<>();

    /**
     * Never cleared: putAll and put only add or overwrite keys, so filters set earlier stay in
     * every later request until they are overwritten.
     */
    private Map<String, String> map;

    private InforMationHttpApi inforMationHttpApi;

    public ExpertCelebrityVM(@NonNull Application application) {
        super(application);

        map = new HashMap<>();
        this.inforMationHttpApi = new InforMationHttpApi();
        this.materialApi = new MaterialApi();
    }


    /**
     * 关注某一个用户
     */
    public void attentionAction(int userId, boolean attention, final ApiCallback<AttentionResult> attentionCallback) {
        // A true value follows and false unfollows; the callback gets the AttentionResult
        // directly.
        if (attention) {
            onScopeStart(inforMationHttpApi.attention(userId, attentionCallback));
        } else {
            onScopeStart(inforMationHttpApi.cancelAttention(userId, attentionCallback));
        }
    }

    /**
     * 获取排行榜规则
     */
    public void getRankRule(String id) {
        LiveDataResult<MaterialRankRule> liveDataResult = new LiveDataResult<>();
        liveDataResult.setData(null);

        // The result is posted to rankRuleData, either as the rule bean or as the server's error
        // code and message.
        onScopeStart(materialApi.getMaterialRankRule(id, new ApiCallback<MaterialRankRule>() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                LiveDataResult<MaterialRankRule> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errorCode, errorMessage);
                rankRuleData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(MaterialRankRule ruleBean) {
                LiveDataResult<MaterialRankRule> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(ruleBean);
                rankRuleData.setValue(liveDataResult);
            }
        }));

    }

    @Override
    protected void load() {
        Map<String, String> m = getParams();

        // Page keys from getParams overwrite the previous page's values in the shared map, while
        // filter keys from setParams remain.
        map.putAll(m);
        Log.i("LDF", "ExpertCelebrityVM load: "+map.toString());
        // The request is subscribed on the background scheduler and observed on the Android main
        // thread, so the success and error handlers can touch LiveData directly.
        onScopeStart(inforMationHttpApi
                .getApi(RxHttp.get(MaterialApi.URL_PROPHECY_INDEX_PAGE_NEW))
                .addAll(map)
                .asResponse(ProphecyListBean.class)
                .subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                                LiveDataResult<MaterialRankRule> liveDataResult = new LiveDataResult<>();
                                liveDataResult.setData(null);
                                // The whole ProphecyListBean is handed to the LoadMoreVM scope
                                // callback.
                                getScopeCallback().onSuccess(bean);
                        },
                        new ExpertCelebrityErrorHandler(ExpertCelebrityVM.this)));
    }

    /**
     * 设置参数
     */
    public void setParams(String rankTypeEnum, String dateRange, String leagueId, String sportId) {
        map.put("rankTypeEnum", rankTypeEnum);
        map.put("dateRange", dateRange);
        // playType is always DEFAULT, whatever the caller passes.
        map.put("playType", "DEFAULT");
        // labelType is "1" only when rankTypeEnum is null or empty; for example, rankTypeEnum ""
        // gives labelType "1", and any non-empty value gives "".
        map.put("labelType", TextUtils.isEmpty(rankTypeEnum)?"1":"");
        map.put("sportId", sportId);

        // leagueId is written only when non-empty and never removed, so a league chosen earlier
        // stays in effect when a later call passes an empty leagueId.
        if (!TextUtils.isEmpty(leagueId)) {
            map.put("leagueId", leagueId);
        }
    }

    /**
     * Declared to throw Exception, which is why handleLoadError needs the try block.
     */
    private void onLoadError(ErrorInfo errorInfo) throws Exception {
        getScopeCallback().onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * 供加载失败的回调调用，异常原样抛出
     */
    public static void handleLoadError(ExpertCelebrityVM vm, ErrorInfo errorInfo) {
        // Any Throwable is rethrown unchanged through sneakyThrow, so a checked exception leaves
        // this method without being declared or wrapped.
        try {
            vm.onLoadError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
