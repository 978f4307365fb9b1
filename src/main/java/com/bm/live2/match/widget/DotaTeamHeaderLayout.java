/*
 * Builds a match header with a team row of logos and names, a center table of four labelled
 * description rows per side, a player row of avatars and names, and a RecyclerView whose adapter
 * the caller supplies. setTeam and setCenter hide or show their section from flags in the data,
 * while setPlayer only fills views. The adapter passed in is kept, so the caller can fetch it back
 * through getPercentRcvAdapter.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.MatchDesc;
import com.bm.live2.match.model.MatchDescRes;
import com.bm.live2.match.model.MatchDescTeam;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Header data view, which includes team data and player data
 */
public class DotaTeamHeaderLayout extends LinearLayout {

    private ConstraintLayout matchTeamLayout;
    private ConstraintLayout matchCenterLayout;
    private ImageView leftTeamLogo;
    private TextView leftTeamName;
    private ImageView rightTeamLogo;
    private TextView rightTeamName;

    private ImageView leftAvatar;
    private TextView leftPlayerName;
    private ImageView rightAvatar;
    private TextView rightPlayerName;

    private TextView leftDesc0;
    private TextView leftDesc1;
    private TextView leftDesc2;
    private TextView leftDesc3;
    private TextView rightDesc0;
    private TextView rightDesc1;
    private TextView rightDesc2;
    private TextView rightDesc3;

    private RecyclerView percentRecycler;
    /**
     * Kept only so getPercentRcvAdapter can return whatever setPercentAdapter last accepted.
     */
    private BaseQuickAdapter percentAdapter;

    public DotaTeamHeaderLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // r_3 holds all three sections; each child is found once here and reused by the setters.
        LayoutInflater.from(getContext()).inflate(R.layout.r_3, this);

        matchTeamLayout = findViewById(R.id.cl_match_team);
        matchCenterLayout = findViewById(R.id.cl_match_center);
        leftTeamLogo = findViewById(R.id.iv_left_team_logo);
        leftTeamName = findViewById(R.id.tv_left_team_name);
        rightTeamLogo = findViewById(R.id.iv_right_team_logo);
        rightTeamName = findViewById(R.id.tv_right_team_name);

        leftAvatar = findViewById(R.id.iv_left_avatar);
        leftPlayerName = findViewById(R.id.tv_left_player_name);
        rightAvatar = findViewById(R.id.iv_right_avatar);
        rightPlayerName = findViewById(R.id.tv_right_player_name);

        // The four center labels are local. They get fixed text once below and are never changed
        // again, while leftDescN and rightDescN hold each side's value for the matching row.
        TextView desc0 = findViewById(R.id.tv_center_0);
        TextView desc1 = findViewById(R.id.tv_center_1);
        TextView desc2 = findViewById(R.id.tv_center_2);
        TextView desc3 = findViewById(R.id.tv_center_3);
        leftDesc0 = findViewById(R.id.tv_left_0);
        leftDesc1 = findViewById(R.id.tv_left_1);
        leftDesc2 = findViewById(R.id.tv_left_2);
        leftDesc3 = findViewById(R.id.tv_left_3);
        rightDesc0 = findViewById(R.id.tv_right_0);
        rightDesc1 = findViewById(R.id.tv_right_1);
        rightDesc2 = findViewById(R.id.tv_right_2);
        rightDesc3 = findViewById(R.id.tv_right_3);

        percentRecycler = findViewById(R.id.rcv_percent);

        // These calls assume the layout contains all four center views; a missing one throws a
        // NullPointerException here.
        desc0.setText("战队简称");
        desc1.setText("战队全称");
        desc2.setText("所在地区");
        desc3.setText("所在赛区");
    }

    /********************************************** Public Method **********************************************/

    public BaseQuickAdapter getPercentRcvAdapter() {
        // Returns null until setPercentAdapter has accepted an adapter.
        return percentAdapter;
    }

    public void setCenter(MatchDescRes descRes) {
        if (descRes == null) {
            return;
        }
        if (matchCenterLayout == null) {
            return;
        }
        // Visibility is set on every call, so a later call with isShowCenter true brings a hidden
        // section back.
        if (!descRes.isShowCenter()) {
            matchCenterLayout.setVisibility(View.GONE);
            return;
        } else {
            matchCenterLayout.setVisibility(View.VISIBLE);
        }
        MatchDesc leftDescData = descRes.getHost();
        MatchDesc rightDescData = descRes.getAway();

        // A missing side is replaced by a default MatchDesc, so both columns are still written and
        // the other side's values show.
        if (leftDescData == null) {
            leftDescData = new MatchDesc();
        }
        if (rightDescData == null) {
            rightDescData = new MatchDesc();
        }

        leftDesc0.setText(leftDescData.getDesc0());
        leftDesc1.setText(leftDescData.getDesc1());
        leftDesc2.setText(leftDescData.getDesc2());
        leftDesc3.setText(leftDescData.getDesc3());
        rightDesc0.setText(rightDescData.getDesc0());
        rightDesc1.setText(rightDescData.getDesc1());
        rightDesc2.setText(rightDescData.getDesc2());
        rightDesc3.setText(rightDescData.getDesc3());
    }

    public void setPercentAdapter(BaseQuickAdapter adapter) {
        if (percentRecycler == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // The recycler is shown only once a non-null adapter arrives; a null adapter keeps the
        // previous adapter and visibility.
        percentRecycler.setVisibility(View.VISIBLE);
        this.percentAdapter = adapter;
        percentRecycler.setAdapter(percentAdapter);
        // A new LinearLayoutManager is set on each call, which lays the items out as a vertical
        // list.
        percentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setPlayer(MatchDescTeam descTeam) {
        if (descTeam == null) {
            return;
        }
        // Only the left name view is checked; the avatars and the right name view must be present
        // alongside it.
        if (leftPlayerName == null) {
            return;
        }
        ImgLoadUtil.loadWithHolder1t(getContext(), descTeam.getLeftUrl(), leftAvatar);
        leftPlayerName.setText(descTeam.getLeftName());
        ImgLoadUtil.loadWithHolder1t(getContext(), descTeam.getRightUrl(), rightAvatar);
        rightPlayerName.setText(descTeam.getRightName());
    }

    public void setTeam(MatchDescTeam descTeam) {
        if (matchTeamLayout == null) {
            return;
        }
        if (descTeam == null) {
            return;
        }
        // The same MatchDescTeam type carries an isShowTeam flag here that hides the whole team
        // row and skips loading; setPlayer ignores that flag.
        if (!descTeam.isShowTeam()) {
            matchTeamLayout.setVisibility(View.GONE);
            return;
        } else {
            matchTeamLayout.setVisibility(View.VISIBLE);
        }

        // The left and right url and name fill the team row the same way setPlayer fills the
        // player row from those fields.
        ImgLoadUtil.loadWithHolder1t(getContext(), descTeam.getLeftUrl(), leftTeamLogo);
        leftTeamName.setText(descTeam.getLeftName());
        ImgLoadUtil.loadWithHolder1t(getContext(), descTeam.getRightUrl(), rightTeamLogo);
        rightTeamName.setText(descTeam.getRightName());
    }

    /********************************************** Constructor **********************************************/

    public DotaTeamHeaderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public DotaTeamHeaderLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
