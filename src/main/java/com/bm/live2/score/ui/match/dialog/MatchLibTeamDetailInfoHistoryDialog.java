package com.bm.live2.score.ui.match.dialog;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.HistoryHonor;
import com.bm.live2.baselib.api.data.MatchLibTeamBaseInfo;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.bm.live2.score.ui.match.score.adapter.MatchLibTeamDetailInfoHisteryDialogAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing a team's historical honours. The list is passed in through the
 * constructor and kept in the arguments, so a dialog the system restores shows it again.
 */
public class MatchLibTeamDetailInfoHistoryDialog extends BaseDialogFragment {

    MatchLibTeamDetailInfoHisteryDialogAdapter adapter;
    RecyclerView historyList;
    List<HistoryHonor> honors;


    public MatchLibTeamDetailInfoHistoryDialog() {
    }

    public MatchLibTeamDetailInfoHistoryDialog(List<HistoryHonor> honors) {
        Bundle args = new Bundle();
        args.putSerializable("honors", (Serializable) honors);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_hg;
    }

    @Override
    protected void initData() {
        // The adapter is created in initView, so this relies on initView having run first.
        honors = (List<HistoryHonor>) getArguments().getSerializable("honors");
        adapter.setNewData(honors);

    }

    @Override
    protected void initView() {
        adapter=new MatchLibTeamDetailInfoHisteryDialogAdapter(new ArrayList<>());
        historyList = findView(R.id.rc_history);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        historyList.setLayoutManager(manager);
        historyList.setAdapter(adapter);

        ImageView logo=findView(R.id.tv_logo);

        // The logo comes from the host activity, so the dialog only works when shown from
        // MatchLibTeamDetailActivity. Until its team info has loaded (or again after the activity
        // is recreated) there is no logo to show.
        MatchLibTeamBaseInfo baseInfo = ((MatchLibTeamDetailActivity)getActivity()).getViewModel().baseInfo.getData();
        ImgLoadUtil.loadWithoutPlaceholder(getContext(), baseInfo == null ? null : baseInfo.getLogoUrl(),logo);

    }

    @Override
    protected void bindEvent() {

    }
}
