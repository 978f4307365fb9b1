/*
 * Loads the basketball match-library info page by firing three requests (match plans, survey
 * digits and survey details) and posting each outcome to LiveData fields inherited from
 * BaseMatchLibInfoVM. load sets pendingRequestCount to 3, and each callback calls
 * onRequestFinished once, whether it succeeds or fails. It also turns bar statistics into grouped
 * BarInfo lists, with percentages relative to each group's maximum. Season team stats are ordered
 * from the getWRate, getAttack and getDefend values.
 */
package com.bm.live2.score.ui.match.score.presenter;

import android.app.Application;
import android.graphics.Point;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.BaseMatchLibInfoVM;
import com.bm.live2.baselib.api.data.MatchLibInfoBarStat;
import com.bm.live2.baselib.api.data.MatchLibInfoBarStatItem;
import com.bm.live2.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.bm.live2.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.bm.live2.baselib.api.data.MatchPlanBean;
import com.bm.live2.baselib.api.data.SoccerSurveyDigital;
import com.bm.live2.baselib.api.data.SoccerSurveyInfo;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchLibInfoBasketballVM extends BaseMatchLibInfoVM {

    public MatchLibInfoBasketballVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取赛程
     */
    private void loadMatchPlans(String aid) {
        // The callbacks here wrap data or error exactly as received, with no null check and no
        // fallback message, and call onRequestFinished before posting.
        onScopeStart(matchHttpApi.fetchMatchPlans(aid, new ScopeCallback<List<MatchPlanBean>>(this) {
            @Override
            public void onSuccess(List<MatchPlanBean> data) {
                onRequestFinished();
                LiveDataResult<List<MatchPlanBean>> liveDataResult  = new LiveDataResult<>();
                liveDataResult.setData(data);
                matchPlanResult.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                onRequestFinished();
                LiveDataResult<List<MatchPlanBean>> liveDataResult  = new LiveDataResult<>();
                liveDataResult.setError(errorCode, errorMsg);
                matchPlanResult.setValue(liveDataResult);
            }
        }));
    }

    /**
     * 获取调查简要统计，篮球详情用soccer接口
     */
    private void loadSurveyDigital2(String aid) {
        // Posts to surveyDigitalResult; the data is fetched through fetchBasketballSurveyDigital.
        onScopeStart(matchHttpApi.fetchBasketballSurveyDigital(aid, new ScopeCallback<SoccerSurveyDigital>(this) {
            @Override
            public void onSuccess(SoccerSurveyDigital data) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyDigital> liveDataResult  = new LiveDataResult<>();
                liveDataResult.setData(data);
                surveyDigitalResult.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyDigital> liveDataResult  = new LiveDataResult<>();
                liveDataResult.setError(errorCode, errorMsg);
                surveyDigitalResult.setValue(liveDataResult);
            }
        }));
    }

    /**
     * 获取调查详情，篮球详情用soccer接口
     */
    private void loadSurveyInfo2(String aid) {
        // Fetched through fetchSoccerSurveyInfo and posted to surveyInfoResult.
        onScopeStart(matchHttpApi.fetchSoccerSurveyInfo(aid, new ScopeCallback<SoccerSurveyInfo>(this) {
            @Override
            public void onSuccess(SoccerSurveyInfo data) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyInfo> liveDataResult  = new LiveDataResult<>();
                liveDataResult.setData(data);
                surveyInfoResult.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyInfo> liveDataResult  = new LiveDataResult<>();
                liveDataResult.setError(errorCode, errorMsg);
                surveyInfoResult.setValue(liveDataResult);
            }
        }));
    }

    public void load(String aid) {
        // Nothing is started when canRequest() returns false. The count is set to 3 before any
        // request goes out, one for each loader called below.
        if (canRequest()) {
            pendingRequestCount = 3;
            loadMatchPlans(aid);
            loadSurveyDigital2(aid);
            loadSurveyInfo2(aid);
        }
    }

    /**
     * Builds up to three bar groups in the order quarter, gap, win. A group whose source list is
     * null or empty is left out, so the outer list holds 0 to 3 lists and a group's index is not
     * fixed.
     */
    @Override
    public List<List<BarInfo>> buildBarInfo(MatchLibInfoBarStat barStatInfo) {
        List<List<BarInfo>> tagInfos = new ArrayList<>();

        List<BarInfo> scoreCount = new ArrayList<>();
        List<MatchLibInfoBarStatItem> data = barStatInfo.getQuarter();
        if (data != null && !data.isEmpty()) {
            List<Float> temp = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                temp.add(StringParser.parseFloat(data.get(i).getValue()));
            }
            // Percentages are relative to the largest value in the group: values 20, 50 and 100
            // give 0.2, 0.5 and 1.0. When the maximum is not above zero no percent is set, which
            // also keeps the division from running with a zero divisor.
            float max = Collections.max(temp);
            for (int i = 0; i < data.size(); i++) {
                MatchLibInfoBarStatItem value = data.get(i);
                BarInfo item = new BarInfo();
                item.setContent(value.getDesc());
                if (max > 0) {
                    item.setPercent(StringParser.parseFloat(value.getValue()) / max);
                }
                // The first four quarter bars get one colour pair and any later ones another; each
                // pair is carried as the two ints of a Point.
                if (i < 4) {
                    item.setContentBGColor(new Point(-1283992, -33411));
                } else {
                    item.setContentBGColor(new Point(-9592321, -7291393));
                }
                item.setName(value.getName());
                // Type values 0, 1 and 3 mark the quarter, gap and win groups respectively.
                item.setType(0);
                scoreCount.add(item);
            }
        }

        List<BarInfo> goals = new ArrayList<>();
        data = barStatInfo.getGap();
        if (data != null && !data.isEmpty()) {
            List<Float> temp = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                temp.add(StringParser.parseFloat(data.get(i).getValue()));
            }
            float max = Collections.max(temp);
            for (int i = 0; i < data.size(); i++) {
                MatchLibInfoBarStatItem value = data.get(i);
                BarInfo item = new BarInfo();
                item.setContent(value.getDesc());
                if (max > 0) {
                    item.setPercent(StringParser.parseFloat(value.getValue()) / max);
                }
                // Every gap bar, and every win bar below, uses the same colour pair as the first
                // four quarter bars.
                item.setContentBGColor(new Point(-1283992, -33411));
                item.setName(value.getName());
                item.setType(1);
                goals.add(item);
            }
        }

        List<BarInfo> throwBalls = new ArrayList<>();
        data = barStatInfo.getWin();
        if (data != null && !data.isEmpty()) {
            List<Float> temp = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                temp.add(StringParser.parseFloat(data.get(i).getValue()));
            }
            float max = Collections.max(temp);
            for (int i = 0; i < data.size(); i++) {
                MatchLibInfoBarStatItem value = data.get(i);
                BarInfo item = new BarInfo();
                item.setContent(value.getDesc());
                if (max > 0) {
                    item.setPercent(StringParser.parseFloat(value.getValue()) / max);
                }
                item.setContentBGColor(new Point(-1283992, -33411));
                item.setName(value.getName());
                item.setType(3);
                throwBalls.add(item);
            }
        }

        if (!scoreCount.isEmpty()) {
            tagInfos.add(scoreCount);
        }
        if (!goals.isEmpty()) {
            tagInfos.add(goals);
        }
        if (!throwBalls.isEmpty()) {
            tagInfos.add(throwBalls);
        }

        return tagInfos;
    }

    // 按胜率、进攻、防守的顺序加入
    @Override
    public List<MatchLibInfoSeasonTeamStatItem> buildSeasonTeamItems(MatchLibInfoSeasonTeamStat data) {
        List<MatchLibInfoSeasonTeamStatItem> items = new ArrayList<>();
        // Each non-null item gets its name set on the object itself before being added, so the
        // source stat object changes too. Null items are skipped, so the list may hold fewer than
        // three entries or none.
        MatchLibInfoSeasonTeamStatItem value = data.getWRate();
        if (value != null) {
            value.setName(StringChartEncrypt.sl);
            items.add(value);
        }
        value = data.getAttack();
        if (value != null) {
            value.setName("进攻");
            items.add(value);
        }
        value = data.getDefend();
        if (value != null) {
            value.setName("防守");
            items.add(value);
        }
        return items;
    }
}
