/*
 * Shows the anchor picker with a reservation-specific adapter and a title that depends on the
 * match status. It reuses the parent dialog's window setup and shared state. The parent's onCreate
 * calls the initViews override here, so the parent's own adapter is never built. updateMatch then
 * refreshes this class's adapter and title instead.
 */
package com.bm.live2.main.anchor.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.adapter.AnchorReservationSelectAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

//预约选择 模式
public class AnchorReservationSelectDialog extends AnchorSelectDialog {
    private TextView titleView;
    private AnchorReservationSelectAdapter reservationAdapter;

    public AnchorReservationSelectDialog(@NonNull Context context, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    protected void initViews() {
        // titleView is assigned only here, during the first show, which is why updateMatch calls
        // show before setting the title.
        titleView = findViewById(R.id.tv_title);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Status defaults to an empty string when no match has been stored, so the adapter always
        // receives a non-null type.
        String type = "";
        if (match != null)
            type = match.getStatus();
        if (null == anchors)
            anchors = new ArrayList<>();
        reservationAdapter = new AnchorReservationSelectAdapter(anchors, type);

        recyclerView.setAdapter(reservationAdapter);
        if (null != itemClickListener)
            reservationAdapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void updateMatch(MatchInfo match2) {
        if (match2 == null) return;
        match = match2;
        String type = match.getStatus();
        if (null == match.getAnchors())
            anchors = new ArrayList<>();
        else
            anchors = match.getAnchors();
        // On the first call the adapter is still null because initViews has not run yet; show
        // below creates it from the anchors and match already stored.
        if (null != reservationAdapter) {
            reservationAdapter.setType(type);
            reservationAdapter.setNewData(anchors);
            reservationAdapter.notifyDataSetChanged();
        }
        show();
        // Status "1" selects the reserved-anchors title; any other value, null included, gives the
        // choose-an-anchor prompt.
        if ("1".equals(type))
            titleView.setText("已预约开播主播");
        else
            titleView.setText("请选择一个你喜欢的主播");
    }
}
