package com.bm.live2.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bm.live2.main.R;

/**
 * Centered, undimmed dialog whose content view is supplied by the caller.
 */
public class LuckyPkgDialog extends Dialog {
    private View contentView;

    public LuckyPkgDialog(@NonNull Context context, View contentView) {
        super(context, R.style.common_dialog);
        this.contentView = contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null contentView leaves the dialog without content.
        if (contentView != null) {
            setContentView(contentView);
        }
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wmlp = window.getAttributes();
            wmlp.gravity = Gravity.CENTER;
            wmlp.dimAmount = 0f;
            // Assigning replaces every flag already on the window with this one alone. Touches
            // outside the dialog then pass to the windows behind it, and the dialog is told of them
            // so cancel-on-touch-outside still closes it.
            wmlp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            window.setAttributes(wmlp);
        }
        initContent();
    }

    private void initContent() {}
}
