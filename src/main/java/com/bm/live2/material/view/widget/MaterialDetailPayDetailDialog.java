/*
 * Bottom-sheet dialog listing purchase records in a RecyclerView. showData stores the list and pay
 * type and shows the dialog; the first show runs onCreate, which sets a full-width bottom window
 * and calls initViews to build the adapter from what was stored. Later showData calls push the new
 * list and pay type into the existing adapter before showing.
 */
package com.bm.live2.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialBuy;
import com.bm.live2.material.view.ui.adapter.MaterialDetailPayDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialDetailPayDetailDialog extends Dialog {

    private Context context;
    /**
     * Starts empty so initViews has a list even when showData was never called.
     */
    protected List<MaterialBuy> buyList = new ArrayList<>();
    private MaterialDetailPayDetailAdapter adapter;
    /**
     * Held so a pay type given before onCreate reaches the adapter once initViews creates it.
     */
    private String payType;

    public MaterialDetailPayDetailDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    protected void initViews() {
        findViewById(R.id.iv_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list field is protected, so it is re-created here if it was set to null.
        if (buyList == null) {
            buyList = new ArrayList<>();
        }
        adapter = new MaterialDetailPayDetailAdapter(buyList);
        if (payType != null) {
            adapter.setPayType(payType);
        }
        recyclerView.setAdapter(adapter);

    }

    /**
     * A null list is ignored and the dialog is not shown. payType is kept and reaches the adapter
     * now if it exists, or when onCreate builds it.
     */
    public void showData(List<MaterialBuy> list, String payType) {
        if (list == null) {
            return;
        }
        this.buyList = list;
        this.payType = payType;
        // The adapter exists only after onCreate; on the first call this block is skipped and
        // initViews picks up the stored values instead.
        if (adapter != null) {
            adapter.setPayType(payType);
            adapter.setNewData(buyList);
            adapter.notifyDataSetChanged();
        }
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.x_8);

        // If window setup throws, the exception is printed and initViews is skipped too, leaving
        // adapter null.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
