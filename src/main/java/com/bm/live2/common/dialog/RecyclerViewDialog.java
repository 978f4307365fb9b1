/*
 * Shows a list of strings as a full-width dialog at the bottom of the screen, with a cancel text
 * below the list. onCreate sets up the window and calls initViews, which builds a vertical
 * RecyclerView with the inner adapter and wires the listeners. Tapping an item tints its text, and
 * 200 ms later the adapter restores the colour and raises its item click. The dialog forwards that
 * click to the DialogInterface listener as onItemSelected(item, position) and stays open. Cancel
 * calls onCancel and then dismisses.
 */
package com.bm.live2.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.widget.DialogInterface;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewDialog extends Dialog {
    private Context context;

    private DialogInterface<String> itemClickListener;

    private TextView cancelView;

    /**
     * The constructor replaces this empty list with the list passed in, and the adapter is built
     * from that list in initViews.
     */
    private List<String> data = new ArrayList<>();

    private MyAdapter adapter;


    public RecyclerViewDialog(@NonNull Context context, List<String> data) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.data = data;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o_g);

        // The window's gravity, full width, transparent background and bottom animation style are
        // set here, after setContentView.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom);

        initViews();
    }

    private void initViews() {


        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_share_item_info);
        cancelView = (TextView) findViewById(R.id.tv_cancel_info_share);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));


        adapter = new MyAdapter(data);
        mRecyclerView.setAdapter(adapter);
        bindListeners();
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        // The adapter's item click is raised by dispatchItemClick in MyAdapter after its 200 ms
        // highlight, not directly by the row tap.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        cancelView.setOnClickListener(view -> onCancelClick(view));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null)
            itemClickListener.onItemSelected((String) adapter.getItem(position), position);
    }

    private void onCancelClick(View view) {
        // Unlike an item selection, cancel also dismisses, and it runs the callback before
        // dismiss().
        if (itemClickListener != null)
            itemClickListener.onCancel();
        dismiss();
    }

    public void setOnItemClickListener(DialogInterface<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * cancelView is set only in initViews during onCreate, so a call made before the dialog is
     * first shown changes nothing; any exception from the colour lookup is swallowed and the
     * colour stays as it was.
     */
    public void setCancelTextColor(@ColorRes int color) {
        if (cancelView != null) {
            try {
                cancelView.setTextColor(ContextCompat.getColor(context, color));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 内部自持的adapter
     */
    static class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        MyAdapter(@Nullable List<String> data) {
            super(R.layout.j_a, data);
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, String item, int position) {
            TextView textReasonView = baseViewHolder.getView(R.id.tv_reason);
            textReasonView.setText(item);
            // The click listener is put on the text view with the position captured at bind time,
            // so a tap on the text goes through onReasonClick.
            textReasonView.setOnClickListener(view -> onReasonClick(textReasonView, position, view));
        }

        // Highlight the clicked item briefly before dispatching the click
        private void onReasonClick(TextView textReasonView, int pos, View view) {
            // With no item click listener set, the tap does nothing at all: no highlight and no
            // dispatch.
            final OnItemClickListener listener = getOnItemClickListener();
            if (listener != null) {
                textReasonView.setTextColor(textReasonView.getResources().getColor(R.color.color_theme_text_color));
                textReasonView.postDelayed(() -> dispatchItemClick(textReasonView, listener, view, pos), 200);
            }
        }


        private void dispatchItemClick(TextView textReasonView, OnItemClickListener listener, View view, int pos) {
            // The text colour is set back before the listener runs, so the highlight lasts about
            // 200 ms.
            textReasonView.setTextColor(textReasonView.getResources().getColor(R.color.skin_505B71_CCFFFFFF));
            listener.onItemClick(this, view, pos);
        }
    }

}
