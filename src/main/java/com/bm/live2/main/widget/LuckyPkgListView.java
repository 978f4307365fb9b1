/*
 * Shows the lucky package queue in a RecyclerView and forwards back and close taps to a listener
 * as codes 3 and 0. The adapter starts empty. Callers replace its data with setNewData or ask for
 * a redraw with notifyDataChanged.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.entity.LuckyPkg;
import com.bm.live2.main.R;
import com.bm.live2.main.manager.LuckyPkgManager;
import com.bm.live2.main.ui.adapter.LuckyPkgListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LuckyPkgListView extends RelativeLayout {

    private TextView backText;
    private ImageView closeButton;
    private RecyclerView recyclerView;
    private LuckyPkgListAdapter adapter;

    private LuckyPkgManager.OnViewClickListener listener;
    /**
     * Kept for initViews, which inflates with it; it is assigned before initViews runs.
     */
    private Context context;


    public LuckyPkgListView(Context context) {
        // Both shorter constructors chain to the three-argument one, so every path stores the
        // context, inflates and binds listeners exactly once.
        this(context, null);
    }

    public LuckyPkgListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyPkgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        backText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(3);
                }
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(0);
                }
            }
        });
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.m_1, this, true);
        backText = findViewById(R.id.tv_back);
        closeButton = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.rv_lucky_result_list);
        // Starts with an empty list so the view can be shown before data arrives.
        adapter = new LuckyPkgListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }


    /**
     * Redraws every row from the adapter's current data without replacing it.
     */
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    public void setNewData(List<LuckyPkg> packageModels) {
        // A null list is ignored and the rows already shown stay; an empty list is passed on.
        if (packageModels == null) {
            return;
        }
        if (adapter != null) {
            adapter.setNewData(packageModels);
        }

    }

    public void setOnViewClickListener(LuckyPkgManager.OnViewClickListener listener) {
        this.listener = listener;
    }

}
