/*
 * Extends the shared info dialog with an expanded flag that decides, when the dialog is created,
 * whether the center divider and the cancel view are shown or removed from the layout.
 */
package com.bm.live2.material.view.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.bm.live2.information.ui.home.widget.ComInfoDialog;

public class MaterialToastDialog extends ComInfoDialog {
    private boolean expanded = false;

    public MaterialToastDialog(@NonNull Context context, String message) {
        super(context, message);
    }

    public MaterialToastDialog(@NonNull Context context, String message, boolean expanded) {
        this(context, message);
        // The flag must be set before onCreate runs, because it is read only there.
        this.expanded = expanded;
    }
    private void updateVisibility(){
        if (expanded){
            centerLine.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
        }else{
            // GONE also frees the space these views would take, not just hides them.
            centerLine.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateVisibility();
    }
}
