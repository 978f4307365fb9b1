package com.bm.live2.score.ui.match.dialog;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.HistoryHonor;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.bm.live2.score.ui.match.score.adapter.MatchLibTeamDetailInfoHisteryDialogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing a team's historical honours. The list is passed in through the
 * constructor.
 */
public class MatchLibTeamDetailInfoHistoryDialog extends BaseDialogFragment {

    MatchLibTeamDetailInfoHisteryDialogAdapter adapter;
    RecyclerView historyList;
    List<HistoryHonor> honors;


    public MatchLibTeamDetailInfoHistoryDialog(List<HistoryHonor> honors) {
        this.honors = honors;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_hg;
    }

    @Override
    protected void initData() {
        // The adapter is created in initView, so this relies on initView having run first.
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

        // The logo comes from the host activity. The dialog therefore only works when shown from
        // MatchLibTeamDetailActivity after its team info has loaded.
        ImgLoadUtil.loadWithoutPlaceholder(getContext(),
                ((MatchLibTeamDetailActivity)getActivity()).getViewModel().baseInfo.getData().getLogoUrl(),logo);

    }

    @Override
    protected void bindEvent() {

    }
}
