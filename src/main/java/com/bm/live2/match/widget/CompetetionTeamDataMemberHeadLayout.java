/*
 * Shows a team's player roster beneath an extra-data header. setPlayerList posts the building of
 * player cells to the header view's message queue. Each cell is inflated from a layout whose first
 * three children are the avatar, the name and the position. Tapping a cell opens
 * PlayerDetailActivity for that player and team. setExtData forwards a string list to the
 * PlayerExtHeaderLayout and records the match type.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.CompetetionDataBean;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.match.R;
import com.bm.live2.match.ui.activity.PlayerDetailActivity;
import com.bm.live2.utils.DpUtil;

import java.util.List;

/** 赛事 战队数据 头部 内容 - 战队成员 */
public class CompetetionTeamDataMemberHeadLayout extends LinearLayout {

    private LinearLayout playerContainer;
    private PlayerExtHeaderLayout playerExtHeader;
    private int matchType;

    public CompetetionTeamDataMemberHeadLayout(Context context) {
        super(context);
        initViews();
    }

    public CompetetionTeamDataMemberHeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CompetetionTeamDataMemberHeadLayout(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.a_t, this, true);
        playerExtHeader = findViewById(R.id.player_ext);
        playerContainer = findViewById(R.id.clayout);
    }

    /**
     * The player and team ids are converted to strings before being passed to start.
     */
    private void onPlayerClick(int matchTypeCode, CompetetionDataBean.TeamPlayer player, View clickView) {
        PlayerDetailActivity.start(getContext(), matchTypeCode,String.valueOf(player.id), String.valueOf(player.teamId));
    }

    /**
     * The gap width assumes five 64dp avatars with four gaps across the screen width less 16dp. On
     * a 1080px screen at density 3 that is (1080 - 48 - 960) / 4 = 18px. Cells are appended
     * without clearing the container, so each call adds to whatever is already shown.
     */
    private void addPlayerViews(List list, int matchType) {
        int headImgWieth = DpUtil.dp2px(64);
        int leftRightMargin = DpUtil.dp2px(16);
        int spaceWidth = (ScreenUtils.getScreenWidth(getContext()) - leftRightMargin - headImgWieth * 5) / 4;
        //最多只要6个
        int max = Math.min(list.size(), 6);
        LayoutParams memberParams = new LayoutParams(DpUtil.dp2px(64), LayoutParams.WRAP_CONTENT);
        memberParams.leftMargin=spaceWidth;
        for (int i = 0; i < max; i++) {
            LinearLayout clayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.a_n, null);
            CompetetionDataBean.TeamPlayer playerData = (CompetetionDataBean.TeamPlayer) list.get(i);
            // Children are addressed by index: 0 is the avatar, 1 the name and 2 the position. The
            // position text is hidden for CS matches, and its wording depends on whether the match
            // is LOL.
            ImgLoadUtil.loadWithHolder19(getContext(), playerData.picUrl, (ImageView) clayout.getChildAt(0));
            ((TextView) clayout.getChildAt(1)).setText(playerData.getPlayerName());
            ((TextView) clayout.getChildAt(2)).setVisibility(matchType== MatchEnum.CS.code?GONE:VISIBLE);
            ((TextView) clayout.getChildAt(2)).setText(playerData.getPostionDes(matchType== MatchEnum.LOL.code));
            // The first cell gets no left gap. The rest share one LayoutParams instance that
            // carries the 64dp width and the computed gap.
            if (i != 0) {
                clayout.setLayoutParams(memberParams);
            }
            clayout.setOnClickListener((view->this.onPlayerClick(matchType, playerData, view)));
            playerContainer.addView(clayout);
        }
    }

    public void setExtData(List<String> dataList,int matchType) {
        this.matchType=matchType;
        playerExtHeader.setDataList(dataList);
    }

    /**
     * Null or empty lists are ignored. The build runs later through post, so the cells appear
     * after the current message finishes rather than during this call.
     */
    public void setPlayerList(int matchType, List<CompetetionDataBean.TeamPlayer> playerList) {
        if (playerList != null && playerList.size() > 0) {
            playerExtHeader.post(() -> addPlayerViews(playerList, matchType));
        }
    }

    public PlayerExtHeaderLayout getPlayerExt() {
        return playerExtHeader;
    }
}
