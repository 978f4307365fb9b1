/*
 * Shows a list of LuckyBox entries as a four-column grid in a full-width dialog anchored to the
 * bottom of the screen. Data and the item click listener can arrive before or after onCreate
 * builds the adapter. Before that they are held in fields that initRecycler hands over. After it
 * they go straight to the adapter. refreshCountdown updates one cell's timer text in place instead
 * of rebinding the list. Most public steps catch any exception, print it and carry on.
 */
package com.bm.live2.main.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.entity.LuckyBox;
import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LuckyBoxDialog extends Dialog {
    private Context context;
    private RecyclerView recyclerView;
    private LuckyBoxAdapter adapter;
    private List<LuckyBox> boxes;
    private BaseQuickAdapter.OnItemClickListener itemClickListener;

    public LuckyBoxDialog(@NonNull Activity context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    /**
     * Runs only from onCreate, after setContentView, so the RecyclerView lookup can find its view.
     */
    private void initRecycler() {
        recyclerView = findViewById(R.id.rv_share_item_info);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // With no data set yet, the adapter starts on an empty list.
        if (boxes == null) {
            boxes = new ArrayList<>();
        }
        adapter = new LuckyBoxAdapter(boxes);
        // Applies a listener that was registered before the adapter existed.
        if (itemClickListener != null) {
            adapter.setOnItemClickListener(itemClickListener);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Before the first show, onCreate has not run and adapter is null, so setData only stores the
     * list. show then creates the dialog and initRecycler picks that list up.
     */
    public void showWithData(List<LuckyBox> boxes) {
        setData(boxes);
        show();
    }

    public void refreshCountdown(int pos) {
        try {
            if (adapter != null) {
                // A null result, such as for a cell that is not laid out, leaves everything as it
                // is. Only the text is changed. Colour, background and image stay as the adapter
                // last bound them.
                TextView textView = (TextView) adapter.getViewByPosition(recyclerView, pos, R.id.tv_box);
                if (textView != null) {
                    // An out-of-range pos throws here and is caught below, so a bad index only
                    // prints a stack trace.
                    LuckyBox box = adapter.getData().get(pos);
                    textView.setText(DateUtil.formatTime(StringParser.parseLong(box.getOpenTime()), "mm:ss"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null input becomes an empty list, so the adapter never receives null.
     */
    public void setData(List<LuckyBox> data) {
        try {
            if (data == null) {
                data = new ArrayList<>();
            }
            if (adapter == null) {
                // Stored until initRecycler builds the adapter.
                boxes = data;
            } else {
                adapter.setNewData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            // Any exception thrown while dismissing is printed and not passed to the caller.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.t_p);
        // If any step in this block throws, the rest is skipped, initRecycler included. adapter
        // then stays null and later setData calls only store into boxes.
        try {
            this.setCanceledOnTouchOutside(true);
            Window window = this.getWindow();
            WindowManager.LayoutParams wmlp = window.getAttributes();
            // Bottom gravity, full width and a zero dim amount make the dialog a strip along the
            // bottom with no darkening behind it.
            wmlp.gravity = Gravity.BOTTOM;
            wmlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            wmlp.dimAmount = 0f;
            window.setAttributes(wmlp);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
            initRecycler();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is kept for a later initRecycler and is also applied at once if the adapter
     * already exists.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (adapter != null) {
            adapter.setOnItemClickListener(itemClickListener);
        }
    }
}
