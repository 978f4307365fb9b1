/*
 * A paged list of material for one match. load builds its query from the LoadMoreVM page
 * parameters plus a MaterialParams that is created lazily. getMatchOds asks for match details and
 * publishes true to hasOds, tagged with the match time, when odds exist. setMaterialParams
 * replaces the parameters but keeps a previously set anchor user id when the new ones lack it.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.BeforePublishDetailBean;
import com.bm.live2.material.model.entity.MaterialData;
import com.bm.live2.material.model.entity.OddInfoBean;

import java.util.List;
import java.util.Map;

public class MatchMaterialVM extends LoadMoreVM<MaterialData> {
    private MaterialApi httpApi;
    private MaterialParams materialParams;
    /**
     * 该比赛是否有赔率
     * tag 为比赛时间
     */
    public LiveDataWrap<Boolean> hasOds = new LiveDataWrap<>();

    public MatchMaterialVM(@NonNull Application application) {
        super(application);
        httpApi = new MaterialApi();
    }

    /**
     * 获取比赛信息
     */
    public void getMatchOds(String id) {
        // Only a non-empty odds list publishes a value; a null body, a null or empty list, or a
        // failure leaves hasOds unchanged.
        onScopeStart(httpApi.beforePublishGetDetail(id, new ApiCallback<BeforePublishDetailBean>() {
            @Override
            public void onSuccess(BeforePublishDetailBean oddsBean) {
                if (oddsBean != null) {
                    List<OddInfoBean> ods = oddsBean.getOds();
                    if (ods != null && !ods.isEmpty()) {
                        String matchTm = "";
                        if (oddsBean.getMatch() != null) {
                            matchTm = oddsBean.getMatch().getMatchTime();
                        }
                        // The tag is the match's time, or an empty string when the match object is
                        // null.
                        hasOds.setDataWithTag(true, matchTm);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {

            }
        }));

    }

    public MaterialParams getMaterialParams() {
        // Lazy creation means this never returns null, so load and the carry-over check can call
        // it freely.
        if (materialParams == null) {
            materialParams = new MaterialParams();
        }

        return materialParams;
    }

    @Override
    protected void load() {
        Map<String, String> m = getParams();

        // orderType and payType are sent only when non-empty; otherwise the key is left out of the
        // query.
        if (!TextUtils.isEmpty(getMaterialParams().getOrderType())) {
            m.put("orderType", getMaterialParams().getOrderType());
        }

        if (!TextUtils.isEmpty(getMaterialParams().getPayType())) {
            m.put("payType", getMaterialParams().getPayType());
        }

        // matchId goes through DefaultV.nonNull, but anchorUserId is put as-is and may be a null
        // map value.
        m.put("matchId", DefaultV.nonNull(getMaterialParams().getMatchId()));
        m.put("anchorUserId", getMaterialParams().getAnchorUserId());

        onScopeStart(httpApi.getAnchorMatchMaterial(m, getScopeCallback()));
    }

    public void setMaterialParams(MaterialParams materialParams) {
        // A null argument is swapped for fresh, empty parameters.
        if (materialParams == null) {
            materialParams = new MaterialParams();
        }

        // The passed object itself is changed: for example, with old anchor id "42" and a new
        // empty one, the new params get "42" before they are stored.
        if (this.materialParams != null
                && StringUtils.isNullOrEmpty(materialParams.getAnchorUserId())
                && !StringUtils.isNullOrEmpty(this.materialParams.getAnchorUserId())) {
            materialParams.setAnchorUserId(this.materialParams.getAnchorUserId());
        }

        this.materialParams = materialParams;
    }
}
