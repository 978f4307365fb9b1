/*
 * Shows app-wide notices: a centered short toast, a task-complete toast and a member level-up
 * dialog. The toasts are built on the application context with custom inflated layouts, so they do
 * not depend on a foreground activity. The dialog and its detail button use the top activity
 * instead. The single instance comes from a holder class, created lazily on the first getInstance
 * call under the JVM's class-initialization guarantee.
 */
package com.bm.live2.widget.pushView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.ActivityHelper;
import com.bm.live2.common.im.PushMemberBean;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.dialog.AlertDialog;
import com.bm.live2.manager.RouteManager;
import com.bm.live2.utils.AppGlobals;

public class NoticeManager {


    private NoticeManager() {
    }


    public static NoticeManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final NoticeManager instance = new NoticeManager();
    }

    /**
     * Alternates the task toast's offset between calls; false on the first call picks 60 dp.
     */
    private boolean toggleToastPosition = false;

    public void showSimpleToast() {
        AppGlobals appGlobals = AppGlobals.INSTANCE;
        Toast desSTR = new Toast(appGlobals.getApplication());
        LayoutInflater inflaterForDesSTR = (LayoutInflater) appGlobals.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because a toast view has no container to attach to.
        @SuppressLint("InflateParams") View descriptionForDesSTR = inflaterForDesSTR.inflate(R.layout.g_s, null);
        desSTR.setGravity(Gravity.CENTER, 0, 0);
        desSTR.setDuration(Toast.LENGTH_SHORT);
        desSTR.setView(descriptionForDesSTR);
        desSTR.show();
    }

    public void showTaskCompleteToast(String title, String content) {
        AppGlobals appGlobals = AppGlobals.INSTANCE;
        Toast desSTR = new Toast(appGlobals.getApplication());
        LayoutInflater inflaterForDesSTR = (LayoutInflater) appGlobals.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View descriptionForDesSTR = inflaterForDesSTR.inflate(R.layout.g_e, null);

        TextView tv_title = (TextView) descriptionForDesSTR.findViewById(R.id.iv_notice_title);
        TextView tv_content = (TextView) descriptionForDesSTR.findViewById(R.id.tv_notice_content1);

        // The title is wrapped as "complete <title> task" and the content gets a leading " +", so
        // 100 shows " +100".
        tv_title.setText("完成" + title + "任务");
        tv_content.setText(" +" + content);

        // Offsets alternate 60, 20, 60 dp from the top, so consecutive toasts land at different
        // heights.
        if (toggleToastPosition) {
            desSTR.setGravity(Gravity.TOP, 0, DisplayUtil.dpToPx(20.0F));
            toggleToastPosition = false;
        } else {
            desSTR.setGravity(Gravity.TOP, 0, DisplayUtil.dpToPx(60.0F));
            toggleToastPosition = true;
        }

        desSTR.setDuration(Toast.LENGTH_LONG);
        desSTR.setView(descriptionForDesSTR);
        desSTR.show();
    }


    public void showMemberLevelUp(PushMemberBean info) {
        // Non-cancelable, so back presses and outside taps leave it open and only the two buttons
        // dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(ActivityHelper.getTopActivity(),
                R.style.style_dialog_member_level)
                .setLayoutId(R.layout.n_5)
                .setText(R.id.tvTitle, "会员等级上升至Lv" + info.getType())
                .setText(R.id.tvMsg, "恭喜您，你的会员等级由Lv" + info.getRole() + "升至Lv" + info.getType()
                        + "\n可以享受更多会员权益啦!")
                .setCancelable(false)
                .setWindowAnimations(R.style.dialog_from_bottom_anim)
                .setFullWidth()
                .createAndShow();

        // Listeners are attached after createAndShow; both lambdas capture the dialog so each
        // button can dismiss it.
        dialog.setButtonClickListener(R.id.tv_knowed, v -> onKnownClicked(dialog, v));
        dialog.setButtonClickListener(R.id.tv_to_mem_detail, v -> onDetailClicked(dialog, v));
        //根据等级显示不同的图标
        switch (info.getType()) {
            // Type 0 gets one icon, 1 to 3 another and 4 to 6 a third. Any other value, including
            // negatives and 7 or more, falls to the default icon.
            case 0:
                ((ImageView) dialog.getView(R.id.iv_logo)).setImageResource(R.drawable.h_at);
                break;
            case 1:
            case 2:
            case 3:
                ((ImageView) dialog.getView(R.id.iv_logo)).setImageResource(R.drawable.h_ak);
                break;
            case 4:
            case 5:
            case 6:
                ((ImageView) dialog.getView(R.id.iv_logo)).setImageResource(R.drawable.h_a1);
                break;
            default:
                ((ImageView) dialog.getView(R.id.iv_logo)).setImageResource(R.drawable.h_a8);
                break;
        }
    }


    //----------------------------------
    //          点击事件
    //----------------------------------

    private static void onKnownClicked(AlertDialog dialog, View v) {
        dismissDialog(dialog);
    }

    private static void onDetailClicked(AlertDialog dialog, View v) {
        // The route starts from whatever activity is on top when the button is tapped.
        Activity activity = ActivityHelper.getTopActivity();
        RouteManager.navigate(activity, "/USER/MyMemberActivity");
        dismissDialog(dialog);
    }

    //----------------------------------
    //         AlertDialog
    //----------------------------------

    private static void dismissDialog(AlertDialog dialog) {
        // Dismissing only while showing makes a repeated call do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
