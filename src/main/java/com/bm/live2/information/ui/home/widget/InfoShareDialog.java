/*
 * Bottom sheet that shows share targets in a four-column grid, where picking a target shows a
 * toast and a cancel button closes the sheet. onCreate stores the dialog's context, sets the
 * layout and window placement, then runs initViews. initViews builds the entry list, attaches the
 * adapter and wires both click handlers through initListener. An exception thrown during that
 * setup is printed and swallowed, so the entries or the cancel button may stay unwired.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.adapter.InfoShareAdapter;
import com.bm.live2.information.ui.home.bean.InfoShareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoShareDialog extends Dialog {
    /**
     * Set in onCreate, not in the constructor, so it is null until the dialog is first created;
     * the grid and the toasts depend on that order.
     */
    private Context context;
    private InfoShareAdapter shareAdapter;
    private TextView tv_cancel_info_share;

    public InfoShareDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    private void initViews() {
        RecyclerView rv_share_item = (RecyclerView) findViewById(R.id.rv_share_item_info);
        tv_cancel_info_share = findViewById(R.id.tv_cancel_info_share);
        // The five entries from initData fill one row of four, and the fifth sits alone on a
        // second row.
        rv_share_item.setLayoutManager(new GridLayoutManager(context,4));
        List<InfoShareBean> list = initData();
        shareAdapter = new InfoShareAdapter(list);
        rv_share_item.setAdapter(shareAdapter);
        initListener();
    }

    private void initListener() {
        shareAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter,view,position));
        tv_cancel_info_share.setOnClickListener(view -> onCancelClick(view));
    }

    /**
     * Ids run from 1 to 5 and are the only thing onItemChildClick uses to tell entries apart.
     */
    private List<InfoShareBean>  initData(){
        List<InfoShareBean> infoShareBeanList = new ArrayList<>();
        for(int i=0;i<5;i++){
            InfoShareBean shareBean = new InfoShareBean();
            shareBean.setId(i+1);
            infoShareBeanList.add(shareBean);
        }
        return infoShareBeanList;
    }
    /**
     * Reacts only to taps on an entry's root view. Ids 1 to 4 each show their own message, and any
     * other id (with initData that means 5) shows the default one.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position){
        if (view.getId() == R.id.ll_share_root_view) {
            Object item = adapter.getItem(position);
            if(item instanceof InfoShareBean){
                InfoShareBean share = (InfoShareBean)item;
                int id = share.getId();
                switch (id) {
                    case 1:
                        ToastUtils.showToast(context, AppUtils.getString2(R.string.m_s), Toast.LENGTH_SHORT);
                        break;
                    case 2:
                        ToastUtils.showToast(context, AppUtils.getString2(R.string.m_f), Toast.LENGTH_SHORT);
                        break;
                    case 3:
                        ToastUtils.showToast(context, AppUtils.getString2(R.string.m_h), Toast.LENGTH_SHORT);
                        break;
                    case 4:
                        ToastUtils.showToast(context, AppUtils.getString2(R.string.m_i), Toast.LENGTH_SHORT);
                        break;
                    default:
                        ToastUtils.showToast(context, AppUtils.getString2(R.string.m_j), Toast.LENGTH_SHORT);
                        break;
                }
            }
        }
    }
    private void onCancelClick(View view){
        this.dismiss();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        setContentView(R.layout.o_u);
        try {
            setCanceledOnTouchOutside(true);
            // BOTTOM gravity with MATCH_PARENT width holds the sheet full-width against the bottom
            // edge of the screen.
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            //设置动画
            dialogWindow.setWindowAnimations(R.style.dialog_bottom);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
