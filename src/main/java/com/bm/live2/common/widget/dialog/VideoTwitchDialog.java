/*
 * Shows a single-choice list dialog backed by VideoTwitchAdapter. The items, title, selected index
 * and listener are set before showing. onCreate creates the adapter in initViews, pushes the
 * stored title, cancel text, items and selection in bindData, then wires the taps. Both a cancel
 * tap and an item tap close the dialog. The listener receives the tapped position, or -1 for
 * cancel, and is not called when the already selected row is tapped again.
 */
package com.bm.live2.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoTwitchDialog extends Dialog {

    private String title;
    private String cancelText;

    private TextView titleView;
    private TextView cancelView;
    private RecyclerView recyclerView;
    private VideoTwitchAdapter adapter;

    private onOnclickListener itemListener;
    private onOnclickListener cancelListener;

    private List<String> items;
    /**
     * -1 means no row is checked; it is passed to the adapter in bindData and updated on each new
     * selection.
     */
    private int selectedIndex = -1;

    public VideoTwitchDialog(Context context) {
        super(context, R.style.VideoDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_h);
        setCanceledOnTouchOutside(false);
        initViews();
        // initViews must run first, because bindData and bindListeners both use the adapter it
        // creates.
        bindData();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
    }

    private void bindData() {
        if (title != null) {
            titleView.setText(title);
        }
        if (cancelText != null) {
            cancelView.setText(cancelText);
        }

        // 列表信息更新
        if (adapter != null) {
            adapter.setCheckedPosition(selectedIndex);
            // Pushes the same items list the adapter was built with; a list set after onCreate is
            // not shown.
            adapter.setNewData(items);
        }
    }

    private void bindListeners() {
        cancelView.setOnClickListener(view -> {
            onCancelClick(view);
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onItemClick(adapter1, view, position);
        });
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.titleTv);
        cancelView = (TextView) findViewById(R.id.cancelTv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // A null list becomes an empty one, so the adapter and bindData work with an empty list.
        if (items == null) {
            items = new ArrayList<>();
        }

        adapter = new VideoTwitchAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 取消按钮点击事件监听
     */
    private void onCancelClick(View view) {
        // The dialog closes before the listener runs, and -1 marks a cancel rather than a row
        // position.
        dismiss();
        if (cancelListener != null) {
            cancelListener.onClick(-1);
        }
    }

    /**
     * 列表项点击监听
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the row that is already selected only closes the dialog, with no callback.
        dismiss();
        if (selectedIndex == position) {
            return;
        }
        selectedIndex = position;
        // Updates the check mark and redraws the list, then reports the new position to the
        // listener.
        this.adapter.setCheckedPosition(position);
        this.adapter.notifyDataSetChanged();
        if (itemListener != null) {
            itemListener.onClick(position);
        }
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setItemOnclickListener(onOnclickListener listener) {
        this.itemListener = listener;
    }

    /**
     * 设置dialog的title
     */
    public void setDialogTitle(String titleStr) {
        title = titleStr;
    }

    public interface onOnclickListener {
        void onClick(int position);
    }
}
