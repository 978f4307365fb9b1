/*
 * Binds an AlertDialog to its window and to the DialogViewHelper that owns the dialog's views.
 * AlertDialog.Builder collects settings in AlertParams, and AlertParams.apply builds the view
 * helper, sets it as the dialog's content, fills texts and click listeners, then sizes and places
 * the window. findView, setClickListener and setText all go through the view helper, so they can
 * be used only after apply has run.
 */
package com.bm.live2.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;

public class AlertController {
    private final AlertDialog dialog;
    private final Window window;
    /**
     * Stays null until AlertParams.apply sets it; the view methods below depend on it.
     */
    private DialogViewHelper viewHelper;

    public AlertController(AlertDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    private AlertDialog getDialog() {
        return dialog;
    }

    private Window getWindow() {
        return window;
    }

    public <T extends View> T findView(int id) {
        return viewHelper.findCachedView(id);
    }

    public void setClickListener(@IdRes int viewId, View.OnClickListener listener) {
        viewHelper.setOnClickListener(viewId, listener);
    }

    public void setText(@IdRes int viewId, CharSequence text) {
        viewHelper.setText(viewId, text);
    }

    //DialogViewHelper的设置
    public void setViewHelper(DialogViewHelper viewHelper) {
        this.viewHelper = viewHelper;
    }

    //AlertDialog配置类
    static class AlertParams {

        public Context context;
        public int theme;
        //for dismiss cancel
        public boolean cancelable = true;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public CharSequence title;
        public int layoutId;
        public View customView;
        /**
         * Texts and click listeners are keyed by view id, so a second entry for the same id
         * replaces the first.
         */
        public SparseArray<CharSequence> messages = new SparseArray<>();
        public SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int windowAnimations = 0;
        public int gravity = Gravity.CENTER;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public AlertParams(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /**
         * The steps run in order: content view first, then texts and clicks, which look up views
         * inside that content, then the window settings.
         */
        public void apply(AlertController controller) {
            DialogViewHelper viewHelper = null;
            if (layoutId != 0) {
                viewHelper = new DialogViewHelper(context, layoutId);
            }

            // A custom view wins over a layout id when both are set, because it replaces the
            // helper built from the layout.
            if (customView != null) {
                viewHelper = new DialogViewHelper();
                viewHelper.setRootView(customView);
            }

            // With neither a layout id nor a custom view there is nothing to show, so building the
            // dialog fails here.
            if(viewHelper == null){
                throw new IllegalArgumentException("请设置布局view或布局id");
            }
            controller.getDialog().setContentView(viewHelper.getRootView());
            controller.setViewHelper(viewHelper);

            //1 处理text
            int textArraySize = messages.size();
            for (int i = 0; i < textArraySize; i++) {
                controller.setText(messages.keyAt(i), messages.valueAt(i));
            }
            //2 处理click
            int viewListenerArraySize = clickListeners.size();
            for (int i = 0; i < viewListenerArraySize; i++) {
                controller.setClickListener(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }

            //3 配置窗口位置和动画
            Window window = controller.getWindow();
            window.setGravity(this.gravity);

            // Zero keeps the animations from the dialog's theme.
            if (this.windowAnimations != 0) {
                window.setWindowAnimations(this.windowAnimations);
            }

            //设置宽高
            WindowManager.LayoutParams params = window.getAttributes();
            // Width and height default to WRAP_CONTENT; setFullWidth switches only the width to
            // MATCH_PARENT.
            params.width = this.width;
            params.height = this.height;
            window.setAttributes(params);
        }

    }

}
