/*
 * A ViewModel for a material detail screen. Each request method wraps an API call in onScopeStart
 * and posts a LiveDataResult, holding either data or an error code and message, into its own
 * MutableLiveData. The material id is read from params at call time, so setParams, or filling
 * getParams(), must come before getMaterialDetail or getPayList. Follow and like actions hand
 * their callbacks straight to the API and publish nothing here.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.information.data.MaterialDetailParams;
import com.bm.live2.information.http.InforMationHttpApi;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.MaterialAuthorSchemeList;
import com.bm.live2.material.model.entity.MaterialBuy;
import com.bm.live2.material.model.entity.MaterialBuyList;
import com.bm.live2.material.model.entity.MaterialData;
import com.bm.live2.material.model.entity.MaterialDetail;
import com.bm.live2.material.model.entity.ProphecyListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailMaterialVM extends BaseViewModel {
    /**
     * Serves the detail, purchase, ranking, scheme, buyer-list and like requests.
     */
    private final MaterialApi httpApi;

    /**
     * 料子详情数据
     */
    public MutableLiveData<LiveDataResult<MaterialDetail>> materialData = new MutableLiveData<>();

    /**
     * 该专家的其他近期实力
     */
    public MutableLiveData<LiveDataResult<List<MaterialData>>> otherSchemeData = new MutableLiveData<>();

    /**
     * 热门专家
     */
    public MutableLiveData<LiveDataResult<List<ProphecyListBean.RankingBean>>> hotExpertData = new MutableLiveData<>();

    /**
     * 购买人列表
     */
    public MutableLiveData<LiveDataResult<List<MaterialBuy>>> buyListData = new MutableLiveData<>();

    /**
     * 购买人列表是否请求成功
     */
    public boolean buyListReq = false;

    /**
     * 购买的料子详情
     */
    public MutableLiveData<LiveDataResult<MaterialDetail>> buyData = new MutableLiveData<>();

    /**
     * Used only by attentionAction for follow and unfollow calls.
     */
    private final InforMationHttpApi infoApi;
    /**
     * Starts as an empty MaterialDetailParams and is read afresh on each request, so replacing it
     * affects later calls only.
     */
    private MaterialDetailParams params;

    public DetailMaterialVM(@NonNull Application application) {
        super(application);
        this.httpApi = new MaterialApi();
        this.infoApi = new InforMationHttpApi();

        params = new MaterialDetailParams();
    }

    /**
     * A true value sends a follow request and false an unfollow; the caller's callback receives
     * the result directly.
     */
    public void attentionAction(int userId, boolean attention, final ApiCallback attentionCallback) {
        if (attention) {
            onScopeStart(infoApi.attention(userId, attentionCallback));
        } else {
            onScopeStart(infoApi.cancelAttention(userId, attentionCallback));
        }
    }

    /**
     * 用户点击购买操作
     */
    public void buy(String id) {
        // The purchase result is posted to buyData, not materialData, so purchase and plain detail
        // loads are observed separately.
        onScopeStart(httpApi.postMaterialBuy(id, new ApiCallback<MaterialDetail>() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                LiveDataResult<MaterialDetail> liveDataResult = new LiveDataResult<>();
                // A null or empty server message is replaced with fixed fallback text, so the
                // error result always carries text to show.
                String error = TextUtils.isEmpty(errorMessage) ? "网络出了小差，连接失败~" : errorMessage;
                liveDataResult.setError(errorCode, error);
                buyData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(MaterialDetail confirmOpenBean) {
                LiveDataResult<MaterialDetail> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(confirmOpenBean);
                buyData.setValue(liveDataResult);
            }
        }));
    }

    /**
     * 获取热门专家
     */
    public void getHotExpert() {
        // A fixed query for the first page of five weekly entries, with playType DEFAULT,
        // labelType 1 and an empty rankTypeEnum.
        Map<String, String> m = new HashMap<>();
        m.put("dateRange", "WEEK");
        m.put("pageNum", "1");
        m.put("pageSize", "5");
        m.put("playType", "DEFAULT");
        m.put("rankTypeEnum", "");
        m.put("labelType", "1");

        onScopeStart(httpApi.getRanks(m, new ApiCallback<List<ProphecyListBean.RankingBean>>() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> liveDataResult = new LiveDataResult<>();
                String error = TextUtils.isEmpty(errorMessage) ? "网络异常" : errorMessage;
                liveDataResult.setError(errorCode, error);
                hotExpertData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<ProphecyListBean.RankingBean> rankingBean) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> liveDataResult = new LiveDataResult<>();
                // A null or empty list is posted as an error with code Integer.MIN_VALUE and the
                // text "暂无数据", so observers handle "no experts" on the error path.
                if (rankingBean == null || rankingBean.isEmpty()) {
                    liveDataResult.setError(Integer.MIN_VALUE, "暂无数据");
                } else {
                    liveDataResult.setData(rankingBean);
                }

                hotExpertData.setValue(liveDataResult);
            }
        }));
    }

    /**
     * 获取料子详情
     */
    public void getMaterialDetail() {
        onScopeStart(httpApi.getMaterialDetail(params.getId(), new ApiCallback<MaterialDetail>() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                LiveDataResult<MaterialDetail> liveDataResult = new LiveDataResult<>();
                // The server message is passed through as-is and may be empty, unlike in buy.
                liveDataResult.setError(errorCode, errorMessage);
                materialData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(MaterialDetail materialData) {
                LiveDataResult<MaterialDetail> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(materialData);
                // The qualified field name is needed because the parameter materialData shadows
                // the LiveData field.
                DetailMaterialVM.this.materialData.setValue(liveDataResult);
            }
        }));
    }

    /**
     * 获取作者的其他方案
     */
    public void getOtherScheme(String anchorId, String matchId) {
        // Requests page 1 with page size 1, so at most one other scheme is asked for.
        Map<String, String> m = new HashMap<>();
        m.put("pageNum", "1");
        m.put("pageSize", "1");

        onScopeStart(httpApi.getMaterialAuthorSchemeList(anchorId, matchId, m, new ApiCallback<MaterialAuthorSchemeList>() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                LiveDataResult<List<MaterialData>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errorCode, errorMessage);
                otherSchemeData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(MaterialAuthorSchemeList schemeListBean) {
                // A null body becomes an empty list; a non-null body posts its list field even if
                // that field is null.
                if (schemeListBean != null) {
                    List<MaterialData> materialList = schemeListBean.list;
                    LiveDataResult<List<MaterialData>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(materialList);
                    otherSchemeData.setValue(liveDataResult);
                } else {
                    LiveDataResult<List<MaterialData>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(new ArrayList<>());
                    otherSchemeData.setValue(liveDataResult);
                }

            }
        }));
    }

    public MaterialDetailParams getParams() {
        return params;
    }

    /**
     * 获取料子购买列表
     */
    public void getPayList() {
        // Only the first page of up to 20 buyers is fetched, and no later pages are requested
        // here.
        Map<String, String> m = new HashMap<>();
        m.put("pageNum", "1");
        m.put("pageSize", "20");
        onScopeStart(httpApi.getMaterialBuyList(params.getId(), m, new ApiCallback<MaterialBuyList>() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                LiveDataResult<List<MaterialBuy>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errorCode, errorMessage);
                buyListData.setValue(liveDataResult);
                // buyListReq is a plain field, not LiveData: it turns false on failure and true
                // after any success, including a null body, so callers must read it themselves.
                buyListReq = false;
            }

            @Override
            public void onSuccess(MaterialBuyList buyListBeans) {
                if (buyListBeans != null) {
                    List<MaterialBuy> infoList = buyListBeans.list;
                    LiveDataResult<List<MaterialBuy>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(infoList);
                    buyListData.setValue(liveDataResult);
                } else {
                    LiveDataResult<List<MaterialBuy>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(new ArrayList<>());
                    buyListData.setValue(liveDataResult);
                }

                buyListReq = true;
            }
        }));
    }

    /**
     * 点赞接口
     */
    public void like(String id, ApiCallback<String> callback) {
        // Forwards the like request; the result reaches the caller's callback, not any LiveData
        // here.
        onScopeStart(httpApi.postMaterialLike(id, callback));
    }

    public void setParams(MaterialDetailParams params) {
        this.params = params;
    }
}
