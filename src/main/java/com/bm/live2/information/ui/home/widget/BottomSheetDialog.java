/*
 * Shows a full-width dialog anchored to the bottom of the window, with a list of options and a
 * cancel button. onCreate sets the content view and window attributes, then initViews finds the
 * views and fills the list from createItems. Listeners are bound last, because binding needs both
 * the adapter and the cancel view. Tapping a row's root passes its ItemBean to the listener given
 * at construction, and any child click or the cancel button dismisses the dialog.
 */
package com.bm.live2.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.information.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetDialog extends Dialog {
    public static class ItemBean {
        public String index;
        public String title;
    }

    private Context context;

    private BottomSheetItemClickListener itemClickListener;

    private BottomSheetAdapter adapter;

    public interface BottomSheetItemClickListener {
        void onItemClick(ItemBean item);
    }

    private TextView cancelView;

    public BottomSheetDialog(@NonNull Context context, BottomSheetItemClickListener itemClickListener) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    /**
     * The loop runs once, so the list always holds one item with index "0" and its title from
     * R.string.m_e.
     */
    public static List<ItemBean> createItems() {
        List<ItemBean> list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            ItemBean bean = new ItemBean();
            bean.index = String.valueOf(i);
            if (i == 0) {
                bean.title = AppUtils.getString2(R.string.m_e);
            } else if (i == 1){
                bean.title = AppUtils.getString2(R.string.b_k);
            }

            list.add(bean);
        }

        return list;
    }

    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.rv_share_item_info);
        cancelView = findViewById(R.id.tv_cancel_info_share);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        List<ItemBean> items = createItems();
        adapter = new BottomSheetAdapter(items);
        recyclerView.setAdapter(adapter);
        bindListeners();
    }

    /**
     * Only clicks on the row root reach the listener, and only when the item is an ItemBean;
     * dismiss runs for any child click, after the listener returns.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.ll_share_root_view) {
            Object itemData = adapter.getItem(position);
            if (itemData instanceof ItemBean) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick((ItemBean) itemData);
                }
            }
        }

        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_0);
        // If any step throws, the trace is printed and the dialog still shows, possibly without
        // its list or listeners.
        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;    //出現在底部
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;    //填充父窗口
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.dialog_bottom);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
