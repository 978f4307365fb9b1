/*
 * Lists a player's match records in a vertical RecyclerView and hides itself when there are none.
 * setData can be called repeatedly: the adapter is created on the first call and reused, and its
 * list is cleared each time so new records replace the old ones instead of adding to them.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.match.R;
import com.bm.live2.match.model.PlayerDetailInfoData;
import com.bm.live2.match.model.PlayerDetailMatchRecord;
import com.bm.live2.match.ui.adapter.PlayerMatchRecordAdapter;

import java.util.List;

/**
 * 比赛记录布局
 */
public class PlayerMatchHistoryLayout extends RelativeLayout {

    public PlayerMatchHistoryLayout(Context context) {
        super(context);
        initView();
    }

    public PlayerMatchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerMatchHistoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private RecyclerView recyclerView;
    private PlayerMatchRecordAdapter adapter;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.a_f, this, true);
        recyclerView = findViewById(R.id.rcv_match_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(PlayerDetailInfoData data) {
        if (data == null) {
            data = new PlayerDetailInfoData();
        }
        // A null data is treated as an empty object, which takes the hidden path below when its
        // matchRecord is null or empty.
        List<PlayerDetailMatchRecord> list = data.matchRecord;
        if (adapter == null) {
            adapter = new PlayerMatchRecordAdapter();
            recyclerView.setAdapter(adapter);
        }
        adapter.getData().clear();
        if (list == null || list.isEmpty()) {
            // The empty path notifies the adapter itself so rows from an earlier call go away
            // before the view is hidden.
            adapter.notifyDataSetChanged();
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        adapter.addData(list);
    }

}
