/*
 * Loads ranking lists (world football, FIFA, FIBA) and the selector items shown with them,
 * publishing both through LiveDataWrap. loadRanks is the entry point: it fetches the selector
 * items only when none are held yet, then chains into requestRanks, which builds the request
 * parameters for the chosen rank type and posts the ranks or an error. If the selector fetch
 * fails, no rank request is made for that call. The confederations map gives display labels for
 * confederation codes, with ALL standing for every country.
 */
package com.bm.live2.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.FifaRankData;
import com.bm.live2.baselib.api.data.SelectItem;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.ui.match.score.activity.MatchLibDetailRankActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 排行榜主信息
 */
public class MatchLibDetailRankVM extends BaseViewModel {

    private MatchHttpApi httpApi = new MatchHttpApi();

    public LiveDataWrap<List<FifaRankData>> rankList = new LiveDataWrap<>();
    public LiveDataWrap<List<SelectItem>> selectItems = new LiveDataWrap<>();

    /**
     * Public and mutable; filled once in the constructor with seven code-to-label entries.
     */
    public Map<String,String> confederations;

    public MatchLibDetailRankVM(@NonNull Application application) {
        super(application);
        confederations = new HashMap<>();
        confederations.put("ALL", "全部国家");
        confederations.put("UEFA", "欧洲");
        confederations.put("AFC", "亚洲");
        confederations.put("CAF", "非洲");
        confederations.put("CONMEBOL", "南美洲");
        confederations.put("CONCACAF", "北美洲");
        confederations.put("OFC", "大洋洲");
    }

    /**
     * confederation must be non-null, since equals is called on it; ALL is translated to an empty
     * string before it is sent.
     */
    private void requestRanks(String confederation, int pageNum, int pageSize, int gender,int rankType){
        if (confederation.equals("ALL")) confederation="";
        Map<String, Object> map = new HashMap<>();
        // Only world football sends paging; FIFA and FIBA send gender instead, and any other
        // rankType leaves the map empty.
        if(rankType == MatchLibDetailRankActivity.RankType.TYPE_WORLD_FOOTBALL){
            map.put("confederation",confederation);
            map.put("pageNum",pageNum);
            map.put("pageSize",pageSize);
        }else if(rankType == MatchLibDetailRankActivity.RankType.TYPE_FIFA){
            map.put("confederation",confederation);
            map.put("gender",gender);
        }else if(rankType == MatchLibDetailRankActivity.RankType.TYPE_FIBA){
            map.put("confederation",confederation);
            map.put("gender",gender);
        }

        httpApi.fetchFifaRank(map,rankType, new ScopeCallback<List<FifaRankData>>(this) {
            @Override
            public void onSuccess(List<FifaRankData> ranks) {
                        LiveDataResult<List<FifaRankData>> result = new LiveDataResult<>();
                        result.setData(ranks);
                        // Success sets the successed flag explicitly and replaces the whole value,
                        // whereas failure goes through rankList.setError.
                        result.setSuccessed(true);
                        rankList.setValue(result);
                    }

                    @Override
            public void onFailed(int code, String msg) {
                        rankList.setError(code, TextUtils.isEmpty(msg)?"网络异常,请稍后再试":msg);
                    }
                });
    }

    public void loadRanks(String confederationCode, int pageNum, int pageSize, int gender,int rankType) {
        // Selector items act as a cache: null or empty triggers a fetch, so a first call makes two
        // requests in sequence and later calls only one; an empty successful response causes a
        // refetch every time.
        if (selectItems.getData() ==null || selectItems.getData().size() == 0){
            httpApi.fetchSelectItems(new ScopeCallback<List<SelectItem>>(this) {
                @Override
                public void onSuccess(List<SelectItem> selectItem) {
                    selectItems.setData(selectItem);
                    // Ranks are requested only after the items have been stored, so the selector
                    // data is in place before rank results arrive.
                    requestRanks(confederationCode,pageNum,pageSize,gender,rankType);
                }

                @Override
                public void onFailed(int code, String msg) {
                    // On failure requestRanks is not called, so rankList is left unchanged for
                    // this call.
                    selectItems.setError(code, TextUtils.isEmpty(msg)?"网络异常,请稍后再试":msg);
                }
            });
        }else {
            requestRanks(confederationCode,pageNum,pageSize,gender,rankType);
        }
    }
}
