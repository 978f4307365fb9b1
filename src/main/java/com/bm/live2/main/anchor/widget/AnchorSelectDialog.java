/*
 * Bottom-anchored, full-width dialog that lists the anchors of a MatchInfo in a RecyclerView and
 * forwards item clicks to the listener passed to the constructor. Callers hand data to
 * updateMatch, which stores the match and its anchor list and then shows the dialog. The first
 * show runs onCreate, which sets the layout and window attributes and calls initViews to build the
 * adapter from the stored fields. Later updateMatch calls push new data into that existing
 * adapter. Subclasses share anchors, match and the listener, and can override initViews to install
 * a different adapter.
 */
package com.bm.live2.main.anchor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.adapter.AnchorSelectAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnchorSelectDialog extends Dialog {
    /**
     * Set to an empty list whenever the match has no anchors, so initViews and updateMatch never
     * pass null to an adapter.
     */
    protected List<AnchorInfo2> anchors;
    private AnchorSelectAdapter adapter;
    protected MatchInfo match;
    protected BaseQuickAdapter.OnItemClickListener itemClickListener;
    private Context context;

    public AnchorSelectDialog(@NonNull Context context, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public MatchInfo getMatch() {
        return match;
    }

    protected void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        String type = "";

        if (null == anchors)
            anchors = new ArrayList<>();
        if (match != null)
            type = match.getStatus();
        adapter = new AnchorSelectAdapter(anchors, type);

        recyclerView.setAdapter(adapter);
        if (null != itemClickListener)
            adapter.setOnItemClickListener(itemClickListener);
    }

    public void updateMatch(MatchInfo match2) {
        // A null match is ignored entirely: the previous data stays in place and the dialog is not
        // shown.
        if (match2 == null) return;
        if (null == match2.getAnchors())
            anchors = new ArrayList<>();
        else
            anchors = match2.getAnchors();
        // match and anchors must both be stored before show below, because the first show runs
        // initViews, which reads them.
        match = match2;
        String type = match.getStatus();
        if (null != adapter) {
            adapter.setType(type);
            adapter.setNewData(anchors);
            adapter.notifyDataSetChanged();
        }
        // Dialog.show runs onCreate only the first time, so later calls just redisplay the dialog
        // with the adapter updated above.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_o);

        // Any exception from window setup or initViews is caught and printed, so the dialog still
        // appears, possibly without its list.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
            initViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void show() {
        super.show();

    }
}
