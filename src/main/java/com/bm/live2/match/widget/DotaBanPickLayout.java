/*
 * Shows a two-team draft summary: logos, names, scores, the match clock, banned and picked heroes
 * in four horizontal lists, and achievement tags. setMatchInfo must run first, because it stores
 * the match, picks the ban slot count and builds the four adapters over the shared name lists.
 * setPickData returns at once while matchInfo is null; otherwise it refills those lists in place,
 * notifies the adapters and rebuilds the tags. Host and away entries are told apart by team id,
 * and each side's camp chooses the background colour of its name and tags.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.AchieveEnum;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.dota.DotaBanPick;
import com.bm.live2.match.ui.adapter.dota.DotaBanPickRcvAdapter;
import com.bm.live2.match.util.ImgUtil;
import com.bm.live2.match.util.MatchUtil;
import com.bm.live2.utils.NumUtil;
import com.bm.live2.utils.ViewUtil;
import com.google.android.flexbox.FlexboxLayout;
import org.apache.commons.codec.binary.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DOTA 禁选英雄布局
 */

public class DotaBanPickLayout extends LinearLayout {

    private ImageView leftLogoView;
    private TextView leftNameView;
    private ImageView rightLogoView;
    private TextView rightNameView;
    private TextView leftScoreView;
    private TextView rightScoreView;
    private TextView matchTimeView;
    private RecyclerView leftBanList;
    private RecyclerView rightBanList;
    private RecyclerView leftPickList;
    private RecyclerView rightPickList;
    private FlexboxLayout leftAchieveLayout;
    private FlexboxLayout rightAchieveLayout;
    private DotaBanPickRcvAdapter leftBanAdapter;
    private DotaBanPickRcvAdapter rightBanAdapter;
    private DotaBanPickRcvAdapter leftPickAdapter;
    private DotaBanPickRcvAdapter rightPickAdapter;
    /**
     * The adapters hold these lists by reference, so they are cleared and refilled rather than
     * replaced.
     */
    private final List<String> leftBanNames = new ArrayList<>();
    private final List<String> rightBanNames = new ArrayList<>();
    private final List<String> leftPickNames = new ArrayList<>();
    private final List<String> rightPickNames = new ArrayList<>();
    private MatchInfo matchInfo;
    /**
     * Together with camp, this chooses the team colours; it also sets the ban slot count.
     */
    private int matchType = 0;
    public DotaBanPickLayout(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the layout into this view and binds its children. Each constructor runs it.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.r_i, this);
        leftLogoView = findViewById(R.id.iv_left_team_logo);
        leftNameView = findViewById(R.id.tv_left_team_name);
        rightLogoView = findViewById(R.id.iv_right_team_logo);
        rightNameView = findViewById(R.id.tv_right_team_name);
        leftScoreView = findViewById(R.id.tv_left_score);
        rightScoreView = findViewById(R.id.tv_right_score);
        matchTimeView = findViewById(R.id.tv_match_time);
        leftBanList = findViewById(R.id.rcv_left_ban);
        rightBanList = findViewById(R.id.rcv_right_ban);
        leftPickList = findViewById(R.id.rcv_left_pick);
        rightPickList = findViewById(R.id.rcv_right_pick);
        leftAchieveLayout = findViewById(R.id.fl_left_achieve);
        rightAchieveLayout = findViewById(R.id.fl_right_achieve);
    }

    /**
     * An entry whose team id equals the host id goes left; any other entry goes right. With more
     * than one entry per side, the last one wins. A missing side is replaced by an empty
     * DotaBanPick so the rest of the method can read it.
     */
    public void setPickData(List<DotaBanPick> data) {
        if (data == null || data.isEmpty() || matchInfo == null) {
            return;
        }
        DotaBanPick hostBPick = null;
        DotaBanPick awayBPick = null;
        for (DotaBanPick item : data) {
            if (StringUtils.equals(item.getTeamId(), matchInfo.getHostId())) {
                hostBPick = item;
            } else {
                awayBPick = item;
            }
        }
        if (hostBPick == null) {
            hostBPick = new DotaBanPick();
        } else {
            matchTimeView.setText(NumUtil.formatClock(hostBPick.getTimePlayed()));
        }
        if (awayBPick == null) {
            awayBPick = new DotaBanPick();
        } else {
            // When both sides exist, the away entry's time is the one left showing, because it is
            // set second.
            matchTimeView.setText(NumUtil.formatClock(awayBPick.getTimePlayed()));
        }
        leftScoreView.setText(String.valueOf(hostBPick.getScore()));
        rightScoreView.setText(String.valueOf(awayBPick.getScore()));

        int camp = hostBPick.getCamp();
        int camp2 = awayBPick.getCamp();
        // Background colours come from MatchUtil by match type and camp, drawn with corner radius
        // 3.
        GradientDrawable hostDrawable = ImgUtil.createSolidRoundDrawable(MatchUtil.getTeamBgColor(matchType,camp), 3);
        GradientDrawable awayDrawable = ImgUtil.createSolidRoundDrawable(MatchUtil.getTeamBgColor(matchType,camp2), 3);

        if (hostDrawable != null) {
            leftNameView.setBackground(hostDrawable);
        }
        if (awayDrawable != null) {
            rightNameView.setBackground(awayDrawable);
        }

        // 获取禁选英雄和选英雄数据
        DotaBanPick.BanPick banPickHost = hostBPick.getBanPick();
        if (banPickHost != null) {
            // A list is updated only once its adapter exists and the incoming list is non-null; a
            // null list keeps the previous names.
            if (leftBanAdapter != null && banPickHost.getTeamSmallBanList() != null) {
                leftBanNames.clear();
                leftBanNames.addAll(banPickHost.getTeamSmallBanList());
                leftBanAdapter.notifyDataSetChanged();
            }
            if (leftPickAdapter != null && banPickHost.getTeamSmallPickList() != null) {
                leftPickNames.clear();
                leftPickNames.addAll(banPickHost.getTeamSmallPickList());
                leftPickAdapter.notifyDataSetChanged();
            }
        }
        DotaBanPick.BanPick banPickAway = awayBPick.getBanPick();
        if (banPickAway != null) {
            if (rightBanAdapter != null && banPickAway.getTeamSmallBanList() != null) {
                rightBanNames.clear();
                rightBanNames.addAll(banPickAway.getTeamSmallBanList());
                rightBanAdapter.notifyDataSetChanged();
            }
            if (rightPickAdapter != null && banPickAway.getTeamSmallPickList() != null) {
                rightPickNames.clear();
                rightPickNames.addAll(banPickAway.getTeamSmallPickList());
                rightPickAdapter.notifyDataSetChanged();
            }
        }
        // Tags are removed on every call so repeated updates don't accumulate. Each achievement id
        // becomes one tag text via AchieveEnum.getDesc.
        leftAchieveLayout.removeAllViews();
        List<Integer> achieveListHost = hostBPick.getAchieveList();
        if (achieveListHost != null && !achieveListHost.isEmpty()) {
            for (Integer achieveList : achieveListHost) {
                String achieveDesc = AchieveEnum.getDesc(achieveList);
                leftAchieveLayout.addView(createAchieveView(achieveDesc, camp));
            }
        }
        rightAchieveLayout.removeAllViews();
        List<Integer> achieveListAway = awayBPick.getAchieveList();
        if (achieveListAway != null && !achieveListAway.isEmpty()) {
            for (Integer achieveList : achieveListAway) {
                String achieveDesc = AchieveEnum.getDesc(achieveList);
                rightAchieveLayout.addView(createAchieveView(achieveDesc, camp2));
            }
        }
    }

    /**
     * The TextView is detached from its inflated parent first, since Android refuses to add a view
     * that already has a parent.
     */
    private TextView createAchieveView(String str, int camp) {

        TextView item = (TextView) View.inflate(getContext(), R.layout.u_h, null)
                .findViewById(R.id.tv_dota_achieve_host);
        item.setText(str);
        ViewUtil.removeFromParent(item);

        GradientDrawable drawable = ImgUtil.createSolidRoundDrawable(MatchUtil.getTeamBgColor(matchType,camp), 2);
        if (drawable != null) {
            item.setBackground(drawable);
        }
        return item;
    }

    /**
     * A null match is ignored. Ban slots are 7 for DOTA, 4 for KOG and 5 otherwise, while pick
     * slots are always 5. Left lists use reverseLayout, so their first item sits at the far end
     * from the right-side lists.
     */
    public void setMatchInfo(MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        this.matchInfo = matchInfo;
        matchType = matchInfo.getMatchType();
        ImgLoadUtil.loadWithHolder1t(getContext(), matchInfo.getHostLogo(), leftLogoView);
        leftNameView.setText(matchInfo.getHostName());
        ImgLoadUtil.loadWithHolder1t(getContext(), matchInfo.getAwayLogo(), rightLogoView);
        rightNameView.setText(matchInfo.getAwayName());
        int banNum;
        if (matchType == MatchEnum.DOTA.code){
            banNum = 7;
        }else if (matchType == MatchEnum.KOG.code){
            banNum = 4;
        }else {
            banNum = 5;
        }

        leftBanAdapter = new DotaBanPickRcvAdapter(getContext(), leftBanNames, true,banNum);
        leftBanList.setAdapter(leftBanAdapter);
        leftBanList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));

        rightBanAdapter = new DotaBanPickRcvAdapter(getContext(), rightBanNames, true,banNum);
        rightBanList.setAdapter(rightBanAdapter);
        rightBanList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        leftPickAdapter = new DotaBanPickRcvAdapter(getContext(), leftPickNames, false, 5);
        leftPickList.setAdapter(leftPickAdapter);
        leftPickList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));

        rightPickAdapter = new DotaBanPickRcvAdapter(getContext(), rightPickNames, false, 5);
        rightPickList.setAdapter(rightPickAdapter);
        rightPickList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public DotaBanPickLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DotaBanPickLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
