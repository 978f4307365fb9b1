/*
 * Builds dialogs with a fluent Builder. Each setter only records a value in
 * AlertController.AlertParams; create makes the dialog, has the params build and fill its views
 * through the controller, then applies the cancel, listener and title settings. After creation,
 * getView and setButtonClickListener reach the same cached views through the controller.
 */
package com.bm.live2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public class AlertDialog extends Dialog {

    private final AlertController controller;

    /**
     * The controller is bound to this dialog's own window when the dialog is constructed, and the
     * Builder applies the params to it straight away.
     */
    protected AlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        controller = new AlertController(this, getWindow());
    }

    public <T extends View> T getView(int id) {
        return controller.findView(id);
    }

    public void setButtonClickListener(int buttonId, View.OnClickListener listener) {
        controller.setClickListener(buttonId, listener);
    }

    public static class Builder {
        private final AlertController.AlertParams params;

        public Builder(Context context, int themeId) {
            params = new AlertController.AlertParams(context, themeId);
        }

        public AlertDialog create() {
            //1、创建Dialog,并把AlertParams应用给Dialog
            AlertDialog dialog = new AlertDialog(params.context, params.theme);
            // Views and window settings go first, so the content exists before the dialog is
            // configured or shown.
            params.apply(dialog.controller);

            //2、配置AlertParams中的一些属性
            dialog.setCancelable(params.cancelable);
            // A cancelable dialog is also closed by a touch outside it; otherwise the
            // outside-touch setting is left as it is.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }

            // Null listeners are passed through too, which leaves the dialog with no cancel or
            // dismiss listener.
            dialog.setOnCancelListener(params.onCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }

            dialog.setTitle(params.title);
            return dialog;
        }

        //宽度铺满屏幕
        public Builder setFullWidth(){
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            return this;
        }

        //设置动画类型和效果，附加到dialog
        public Builder setWindowAnimations(int styleAnimation) {
            params.windowAnimations = styleAnimation;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /**
         * Clearing the custom view makes the layout id the one that apply uses.
         */
        public Builder setLayoutId(@LayoutRes int layoutId) {
            params.customView = null;
            params.layoutId = layoutId;
            return this;
        }

        /**
         * The view with this id must have a public setText(CharSequence); DialogViewHelper calls
         * it by reflection when the dialog is created.
         */
        public Builder setText(@IdRes int viewId, CharSequence text) {
            params.messages.put(viewId, text);
            return this;
        }

        public AlertDialog createAndShow(){
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

}
