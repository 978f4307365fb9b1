/*
 * Bottom dialog hosting a MaterialZoneFilterView given by the caller. On creation it inflates its
 * frame, sets full width and bottom gravity, and moves the filter view from any current parent
 * into its container, pinned to the bottom. show() does nothing without a filter view; otherwise
 * it opens the dialog and then calls show on the filter view.
 */
package com.bm.live2.material.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bm.live2.baselib.R;

/**
 * ClassName: MaterialFilterDialog
 * Description: 情报-赛事过滤筛选dialog
 */

public class MaterialFilterDialog extends Dialog {
    private MaterialZoneFilterView zoneFilterView;

    /**
     * Uses the common_dialog style from the baselib R imported above.
     */
    public MaterialFilterDialog(Activity context, MaterialZoneFilterView zoneFilterView) {
        this(context, R.style.common_dialog);

        this.zoneFilterView = zoneFilterView;
    }

    public MaterialFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void onSetup() {

    }


    /**
     * Detaching from the old parent first is required because an Android view can have only one
     * parent; addView throws IllegalStateException otherwise.
     */
    private void attachFilterView() {
        if (zoneFilterView == null) {
            return;
        }
        ViewGroup container = findViewById(R.id.layout_container);
        ViewParent parent = zoneFilterView.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup nParent = (ViewGroup) parent;
            nParent.removeView(zoneFilterView);
        }
        // The filter view spans the container's width, wraps its own height and sits at the
        // bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        container.addView(zoneFilterView, params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.n_0);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        setCancelable(true);
        attachFilterView();
        onSetup();
    }

    /**
     * Returning early without a filter view means onCreate never runs with nothing to attach.
     */
    @Override
    public void show() {
        if (zoneFilterView == null) {
            return;
        }
        super.show();
        zoneFilterView.show();
    }

}
