/*
 * A centered, full-width dialog for picking the reason a post is deleted, then confirming or
 * cancelling. The constructor stores the reason list. onCreate sets the layout and window, then
 * initViews binds the adapter and the buttons. Tapping a reason records its position, enables
 * confirm and has the adapter mark only that row. Cancel and confirm pass the recorded position to
 * the SureOrCancelListener given through setListener; with no listener set, the buttons do
 * nothing.
 */
package com.bm.live2.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.information.R;
import com.bm.live2.information.data.SelectData;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * <p>描述：删除帖子原因选择对话框</p>
 */
public class CommunityPostDeleteDialog extends Dialog {

    private Context context;
    private SureOrCancelListener listener;
    private List<SelectData> dataList;

    private CommunitySelectDialogAdapter adapter;
    private TextView cancelView;
    private TextView sureView;
    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Defaults to 0 and changes only on an item tap, so onCancel reports 0 if no reason was
     * tapped.
     */
    private int selectedIndex;// 记录选中的index

    public CommunityPostDeleteDialog(@NonNull Context context, List<SelectData> dataList) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.dataList = dataList;
    }

    private void initViews() {
        titleView = findViewById(R.id.tvTitle);
        titleView.getPaint().setFakeBoldText(true);
        cancelView = findViewById(R.id.tvCancel);
        sureView = findViewById(R.id.tvSure);
        recyclerView = findViewById(R.id.rvContent);

        // false selects plain mode, so the reason texts are shown as given, with no "天" suffix.
        adapter = new CommunitySelectDialogAdapter(dataList, false);
        recyclerView.setAdapter(adapter);

        // Confirm starts disabled and half transparent, so onSure can only fire after a reason is
        // picked.
        setSureEnabled(false);

        // 列表点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Record the index before the adapter updates, so a later confirm reports this
                // row.
                selectedIndex = position;
                setSureEnabled(true);
                // The outer class name is needed because the parameter named adapter hides the
                // field.
                CommunityPostDeleteDialog.this.adapter.selectItem(position);
            }
        });

        cancelView.setOnClickListener(this::onCancelClick);
        sureView.setOnClickListener(this::onSureClick);
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel(selectedIndex);
        }
    }

    private void onSureClick(View view) {
        if (listener != null) {
            listener.onSure(selectedIndex);
        }
    }

    private void setSureEnabled(boolean enabled) {
        sureView.setEnabled(enabled);
        sureView.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public void setListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before initViews, since its lookups search this content.
        setContentView(R.layout.x_u);
        // Failures during window setup or binding are printed and swallowed, leaving later views
        // unwired.
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Neither callback dismisses the dialog; the listener must close it.
     */
    public interface SureOrCancelListener {
        void onCancel(int index);// 取消

        void onSure(int index);// 确定
    }
}
