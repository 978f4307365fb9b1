/*
 * A centered, full-width dialog for blocking a user: it shows a list of block durations, then lets
 * the user confirm the block, decline it, or open the block history. The constructor only stores
 * the list and the user name. onCreate sets the layout and window, then initViews wires the
 * adapter and the click handlers. Tapping an item records its position, enables the confirm button
 * and marks that row in the adapter. Each of the three buttons passes the recorded position to the
 * ClickListener given through setClickListener; with no listener set, taps do nothing.
 */
package com.bm.live2.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.information.R;
import com.bm.live2.information.data.SelectData;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * <p>描述：禁封@某人对话框</p>
 */
public class CommunityPostBlockDialog extends Dialog {

    private Context context;
    private ClickListener clickListener;
    private List<SelectData> dataList;
    private String userName;

    private CommunitySelectDialogAdapter adapter;
    private ImageView historyView;
    private TextView cancelView;
    private TextView sureView;
    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Starts at 0 and changes only on an item tap, so onCancel and onHistory report 0 if pressed
     * before anything is chosen.
     */
    private int selectedIndex;// 记录选中的Item下标

    public CommunityPostBlockDialog(@NonNull Context context, List<SelectData> dataList, String userName) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.dataList = dataList;
        this.userName = userName;
    }

    private void initViews() {
        titleView = findViewById(R.id.tvTitle);
        titleView.getPaint().setFakeBoldText(true);
        historyView = findViewById(R.id.ivBlockHistory);
        cancelView = findViewById(R.id.tvCancel);
        sureView = findViewById(R.id.tvSure);
        recyclerView = findViewById(R.id.rvContent);

        // true turns on duration mode, so every option except "永久" is shown with a "天" suffix.
        adapter = new CommunitySelectDialogAdapter(dataList, true);
        recyclerView.setAdapter(adapter);

        titleView.setText("禁封@" + userName);
        cancelView.setText("暂不封禁");
        // Confirm starts disabled, so onBlock can only be reached after a duration has been
        // tapped.
        setSureEnabled(false);

        // 列表点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Store the position first, then enable confirm and let the adapter clear every
                // other row's flag and mark this one.
                selectedIndex = position;
                setSureEnabled(true);
                // Qualified with the outer class because the parameter named adapter hides the
                // field.
                CommunityPostBlockDialog.this.adapter.selectItem(position);
            }
        });

        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onHistory(selectedIndex);
                }
            }
        });

        cancelView.setOnClickListener(this::onCancelClick);
        sureView.setOnClickListener(this::onSureClick);
    }

    private void onCancelClick(View view) {
        if (clickListener != null) {
            clickListener.onCancel(selectedIndex);
        }
    }

    private void onSureClick(View view) {
        if (clickListener != null) {
            clickListener.onBlock(selectedIndex);
        }
    }

    private void setSureEnabled(boolean enabled) {
        sureView.setEnabled(enabled);
        // Disabled state is also shown visually: half opacity when disabled, full opacity when
        // enabled.
        sureView.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById there looks inside it.
        setContentView(R.layout.x_y);
        // Any exception from window setup or view binding is printed and swallowed, so the dialog
        // still shows, but views after the failing step stay unwired.
        try {
            // Outside touches don't close the dialog; CENTER gravity with MATCH_PARENT width makes
            // it span the screen width, centered vertically.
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
     * Each callback receives the current selectedIndex; none of the handlers dismiss the dialog,
     * so the listener decides when to close it.
     */
    public interface ClickListener {
        void onBlock(int index); // 确定封禁

        void onCancel(int index); // 暂不封禁

        void onHistory(int index); // 查看封禁记录
    }
}
