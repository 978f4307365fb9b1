/*
 * Pages through notifications one at a time in a dialog that can't be cancelled, rendering each
 * body as HTML and collecting the ids shown. bindEvent wires the bottom button and clicks it at
 * once, so the first notification appears as soon as the dialog is set up. Each click removes the
 * head of the list passed to the constructor, so the caller's list is consumed. When it is empty,
 * the dialog dismisses and hands the collected ids to the listener.
 */
package com.bm.live2.main.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bm.live2.baselib.data.live.data.entity.Notification;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.main.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationDialog extends BaseDialogFragment {
    private TextView tv_notif_title;
    private TextView tv_content;
    private TextView tv_bottom_btn;
    private List<Notification> notifications;
    /**
     * Ids of every notification displayed, in display order, as strings.
     */
    private List<String> readIds = new ArrayList<>();
    private OnReadFinishListener finishListener;

    public NotificationDialog(List<Notification> data) {
        this.notifications = data;

    }

    private void onBottomButtonClick(View view) {
        showNext();
    }

    private void showNext() {
        // Also reached on the first click when the list is null or empty, which closes the dialog
        // at once and reports an empty id list.
        if (notifications == null || notifications.isEmpty()) {
            dismiss();
            if (finishListener != null) {
                finishListener.onReadFinished(readIds);
            }
            return;
        }
        // The label reflects whether another entry remains after this one.
        tv_bottom_btn.setText(notifications.size() > 1 ? "下一条" : "我知道了");
        Notification notification = notifications.get(0);
        tv_notif_title.setText(notification.getTitle());
        // The flag-taking fromHtml overload exists from API 24; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_content.setText(Html.fromHtml(notification.getContent(), Html.FROM_HTML_MODE_COMPACT));
        } else {

            tv_content.setText(Html.fromHtml(notification.getContent()));
        }
        readIds.add(String.valueOf(notification.getId()));
        // Removing the head makes the next click show the following entry.
        notifications.remove(0);

    }

    @Override
    protected void initDialogWindow() {
        if (getDialog() == null) {
            return;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps are ignored, so the button is the only way through the list.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        tv_bottom_btn.setOnClickListener(v -> onBottomButtonClick(v));
        // Shows the first notification without waiting for user input.
        tv_bottom_btn.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_p;
    }


    @Override
    protected void initView() {
        setFullWidth(true);
        tv_notif_title = findView(R.id.tv_notif_title);
        tv_content = findView(R.id.tv_content);
        tv_bottom_btn = findView(R.id.tv_bottom_btn);


    }

    public void setListener(OnReadFinishListener listener) {
        this.finishListener = listener;
    }

    public interface OnReadFinishListener {
        void onReadFinished(List<String> ids);
    }
}
