/*
 * A ViewModel for material analysis. getAnalysisData posts a SpaceAnalysisBean or an error to
 * analysisData. getRecentResult counts an author's recent results as win, push or lose and posts a
 * tinted summary to trendData. On the trend path failure and empty data both post a zero summary
 * as data rather than an error, so the trend view always gets text.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.MaterialTrend;
import com.bm.live2.material.model.entity.SpaceAnalysisBean;

import java.util.List;

/**
 * @Description: 解析料子的viewmodel
 */
public class MaterialAnaVM extends BaseViewModel {
    public MutableLiveData<LiveDataResult<SpaceAnalysisBean>> analysisData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<SpannableStringBuilder>> trendData = new MutableLiveData<>();

    private MaterialApi api;

    public MaterialAnaVM(@NonNull Application application) {
        super(application);
        this.api = new MaterialApi();
    }

    /**
     * 数量大于 0 时返回其文本，否则返回空串
     */
    private String toResult(int count) {
        // For example, a count of 3 gives "3", while 0 or a negative count gives "", which
        // setMatchchReuslt later shows as "0".
        String result = "";
        if (count > 0) {
            result += count;
        }
        return result;
    }

    /**
     * 获取空间分析数据
     */
    public void getAnalysisData(String homeLeagueId, String leagueId) {
        onScopeStart(api.spaceAnalysis(homeLeagueId, leagueId, new ApiCallback<SpaceAnalysisBean>() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                LiveDataResult<SpaceAnalysisBean> liveDataResult = new LiveDataResult<>();
                // The error code is always -1, whatever code the server returned.
                liveDataResult.setError(-1, errorMessage);
                analysisData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(SpaceAnalysisBean spaceAnalysisBeans) {
                if (spaceAnalysisBeans != null) {
                    LiveDataResult<SpaceAnalysisBean> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(spaceAnalysisBeans);
                    analysisData.setValue(liveDataResult);
                } else {
                    // A null body is sent through onFailed with code -1 and an empty message.
                    onFailed(-1, "");
                }
            }
        }));
    }

    /**
     * 获取近期走势
     */
    public void getRecentResult(String anchorId) {
        onScopeStart(api.getMaterialTrend(anchorId, new ApiCallback<List<MaterialTrend>>() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                LiveDataResult<SpannableStringBuilder> liveDataResult = new LiveDataResult<>();
                // Empty inputs turn into "0赢   0走   0输", posted as data, not as an error.
                liveDataResult.setData(setMatchchReuslt("", "", ""));
                trendData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<MaterialTrend> materialTrendBeans) {
                // A null or empty list falls through to onFailed and gets the same zero summary.
                if (materialTrendBeans != null && !materialTrendBeans.isEmpty()) {
                    int win = 0;
                    int push = 0;
                    int lose = 0;
                    for (MaterialTrend bean : materialTrendBeans) {
                        // Null entries are skipped and not counted.
                        if (bean == null) {
                            continue;
                        }
                        // 1、2 记为赢，5 记为走，3、4、7 记为输
                        int result = StringParser.parseIntOrDefault(bean.getProphecyResult(), -1);
                        if (result == 1 || result == 2) {
                            win++;
                        } else if (result == 5) {
                            push++;
                        } else if (result == 3 || result == 4 || result == 7) {
                            lose++;
                        }
                    }

                    LiveDataResult<SpannableStringBuilder> liveDataResult = new LiveDataResult<>();
                    // Each count goes through toResult, so zeros become "" here and are shown
                    // again as "0".
                    liveDataResult.setData(setMatchchReuslt(toResult(win), toResult(push), toResult(lose)));
                    trendData.setValue(liveDataResult);
                } else {
                    onFailed(-1, "");
                }
            }
        }));
    }

    /**
     * 设置比赛结果 赢走输
     */
    public SpannableStringBuilder setMatchchReuslt(String left, String middle, String right) {
        // Builds three segments, each tinted with its own fixed color through TextTinter and
        // separated by three spaces; an empty or null part is shown as "0".
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(TextTinter.tint((TextUtils.isEmpty(left) ? "0" : left) + "赢", Color.parseColor("#e82d2d")));
        sb.append("   ");
        sb.append(TextTinter.tint((TextUtils.isEmpty(middle) ? "0" : middle) + "走", Color.parseColor("#b6bccb")));
        sb.append("   ");
        sb.append(TextTinter.tint((TextUtils.isEmpty(right) ? "0" : right) + "输", Color.parseColor("#43d06b")));

        return sb;
    }
}
