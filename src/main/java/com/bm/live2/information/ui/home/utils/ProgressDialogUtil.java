package com.bm.live2.information.ui.home.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A plain progress dialog while an image is prepared for the article editor.
 */
public class ProgressDialogUtil {

    private ProgressDialogUtil() {
    }

    /** Shows a non-cancelable spinner with the message; null when the activity is finishing. */
    public static ProgressDialog showProgress(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
