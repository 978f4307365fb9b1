/*
 * Builds the lineup table for one side of a match from two requests. loadMatchLineup turns the
 * match lineup into rows for the side chosen by setHostSide, and loadPlayerList fetches the team's
 * player list. Both publish a FootballPlayerListBean to the single lineupData field and keep their
 * row lists for the getters. Each load stores its arguments, so loadAll can repeat both requests
 * with the same ids. hostSide is read when the lineup response arrives, so it must be set before
 * then.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.FootballLineupThisMatchData;
import com.bm.live2.baselib.api.data.FootballPlayerListBean;
import com.bm.live2.baselib.api.data.MatchLineup;
import com.bm.live2.baselib.api.data.MatchLineupItemBean;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.LinkedList;
import java.util.List;

/**
 * 阵容
 *
 */
public class FootballLineupTableVM extends BaseViewModel {

    /**
     * Shared by both loads, so observers receive one value for each response from either request.
     */
    public LiveDataWrap<FootballPlayerListBean> lineupData = new LiveDataWrap<>();

    private MatchHttpApi httpApi = new MatchHttpApi();

    private int lineupMatchId;
    private String matchId;
    private int lineupType;
    /**
     * Rows built by loadMatchLineup for whichever side hostSide selected; null until that response
     * arrives.
     */
    private List<FootballLineupThisMatchData> hostLineup;
    /**
     * Rows built by loadPlayerList; null until a response with a non-null list arrives.
     */
    private List<FootballLineupThisMatchData> guestLineup;

    public FootballLineupTableVM(@NonNull Application application) {
        super(application);
    }

    public List<FootballLineupThisMatchData> getGuestLineup() {
        return guestLineup;
    }

    public List<FootballLineupThisMatchData> getHostLineup() {
        return hostLineup;
    }

    /**
     * 获取本场阵容
     */
    public void loadMatchLineup(int lineupMatchId) {
        this.lineupMatchId = lineupMatchId;
        httpApi.fetchMatchLineup(lineupMatchId, new ScopeCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup matchLineup) {
                FootballPlayerListBean bean = new FootballPlayerListBean();

                List<FootballLineupThisMatchData> currentLineup = new LinkedList<>();
                String coachName;
                String coachPic;
                List<MatchLineupItemBean> playerList;
                if (hostSide) {
                    coachName = matchLineup.getHostCoachName();
                    coachPic = matchLineup.getHostTeamLogo();
                    playerList = matchLineup.getHostTeamMatchLineupList();
                } else {
                    coachName = matchLineup.getGuestCoachName();
                    coachPic = matchLineup.getGuestTeamLogo();
                    playerList = matchLineup.getGuestTeamMatchLineupList();
                }
                // An empty coach name shows as "-" after the fixed label prefix; coachPic takes
                // the team logo.
                bean.coachName = "教练：" + (TextUtils.isEmpty(coachName) ? "-" : coachName);
                bean.coachPic = coachPic;
                if (playerList != null && playerList.size() > 0) {
                    // The type-3 row is prepended only when the side has players, so an empty
                    // lineup gives an empty list with no leading row.
                    currentLineup.add(new FootballLineupThisMatchData(3));
                    for (int i = 0; i < playerList.size(); i++) {
                        MatchLineupItemBean item = playerList.get(i);
                        FootballLineupThisMatchData itemData = new FootballLineupThisMatchData();
                        itemData.shirtNumber = item.getShirtNumber();
                        itemData.name = item.getPlayerName();
                        itemData.position = item.getPositionOften();
                        itemData.substitute = item.getSubstitute();
                        itemData.playTimeTotal = item.playTime;
                        itemData.events = item.getEvents();
                        itemData.upTimeList = item.getUpTimeList();
                        itemData.downTimeList = item.getDownTimeList();
                        currentLineup.add(itemData);
                    }
                }
                bean.list = currentLineup;
                hostLineup = currentLineup;
                lineupData.setData(bean);
            }

            @Override
            public void onFailed(int code, String message) {
                lineupData.setError(code, message);
            }
        });
    }

    /**
     * 获取场上球员
     */
    public void loadPlayerList(String matchId, int type) {
        this.matchId = matchId;
        this.lineupType = type;
        httpApi.fetchTeamPlayerList(matchId, type, new ScopeCallback<FootballPlayerListBean>(this) {
            @Override
            public void onSuccess(FootballPlayerListBean bean) {
                if (bean.list != null) {
                    List<FootballLineupThisMatchData> oftenLineup = new LinkedList<>();
                    //常用球员
                    oftenLineup.add(new FootballLineupThisMatchData(4));
                    for (int i = 0; i < bean.list.size(); i++) {
                        FootballLineupThisMatchData itemData = bean.list.get(i);
                        itemData.currentType = 2;
                        oftenLineup.add(itemData);
                    }
                    guestLineup = oftenLineup;
                }
                lineupData.setData(bean);
            }

            @Override
            public void onFailed(int code, String message) {
                lineupData.setError(code, message);
            }
        });
    }

    private boolean hostSide;

    public void setHostSide(boolean hostSide) {
        this.hostSide = hostSide;
    }

    /**
     * Repeats both loads with the last stored arguments; before either has run, these are 0, null
     * and 0.
     */
    public void loadAll() {
        loadMatchLineup(lineupMatchId);
        loadPlayerList(matchId, lineupType);

    }
}
