/*
 * Builds a bottom dialog in code: a vertical white panel holding a RecyclerView of report reasons
 * and a cancel row, with the window pinned to the bottom at full width on a transparent
 * background. The dialog owns the reasons list and shares that same instance with the
 * TipOffAdapter, so setReasons refills it in place and then notifies the adapter. A tap on a
 * reason or on cancel goes to the single listener field, which either setter replaces.
 */
package com.bm.live2.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.widget.DialogInterface;
import com.bm.live2.information.ui.personal.adapter.TipOffAdapter;
import com.bm.live2.information.ui.personal.bean.community.ReportAuthorReason;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing the report reasons; a tap on one goes to the listener with the reason and
 * its position, "取消" closes it (the listener's onCancel).
 */
public class TipOffDialog extends Dialog {
    /**
     * The same instance the adapter reads. It is cleared and refilled, never swapped, so the
     * adapter always sees current data.
     */
    private final List<ReportAuthorReason> reasons = new ArrayList<>();
    private final TipOffAdapter adapter = new TipOffAdapter(reasons);
    private DialogInterface<ReportAuthorReason> listener;

    public TipOffDialog(Context context) {
        super(context);
        init(context);
    }

    public TipOffDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        // Must run before setContentView, because a window feature can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        // 12dp in pixels on every side, for example 36px at density 3.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> {
            // Dismisses before calling onCancel, so the listener runs while the dialog is already
            // closing.
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The bounds check against the current list drops any position outside it, so get
            // never throws here.
            if (listener != null && position >= 0 && position < reasons.size()) {
                listener.onItemSelected(reasons.get(position), position);
            }
        });
        // getWindow can return null; in that case the dialog keeps the default window placement
        // and size.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setReasons(List<ReportAuthorReason> list) {
        reasons.clear();
        if (list != null) {
            reasons.addAll(list);
        }
        // Notifies only after the refill; a null list leaves the dialog empty.
        adapter.notifyDataSetChanged();
    }

    public List<ReportAuthorReason> getReasons() {
        // Returns the live list the adapter shows, not a copy; changes made through it appear only
        // after the adapter is notified.
        return reasons;
    }

    public void setOnItemSelectedListener(DialogInterface<ReportAuthorReason> listener) {
        this.listener = listener;
    }

    /**
     * Sets the same field as setOnItemSelectedListener, so whichever setter is called last wins.
     */
    public void setOnReasonClickListener(DialogInterface<ReportAuthorReason> listener) {
        this.listener = listener;
    }
}
