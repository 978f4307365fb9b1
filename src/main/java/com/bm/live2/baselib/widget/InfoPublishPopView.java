package com.bm.live2.baselib.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The "publish" pop-up of the information pages: shown under the publish button, it offers an
 * article and a video, and opens the matching editor (by its ARouter path) for the user uid.
 * Tapping an entry or outside the pop-up closes it.
 */
public class InfoPublishPopView {

    public static final String PATH_ARTICLE = "/INFORMATION/PublishArticleActivity";
    public static final String PATH_VIDEO = "/INFORMATION/PublishVideoActivity";

    private final Activity activity;
    private final String uid;
    private final PopupWindow popupWindow;

    public InfoPublishPopView(Activity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(createEntry("发文章", PATH_ARTICLE));
        content.addView(createEntry("发视频", PATH_VIDEO));
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView createEntry(String text, String path) {
        TextView entry = new TextView(activity);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        entry.setPadding(padding * 2, padding, padding * 2, padding);
        entry.setGravity(Gravity.CENTER);
        entry.setText(text);
        entry.setOnClickListener(v -> {
            dismiss();
            ARouter.getInstance().build(path).withString("uid", uid).navigation(activity);
        });
        return entry;
    }

    /** Shows the pop-up below anchor; nothing happens once the activity is finishing. */
    public void show(View anchor) {
        if (activity.isFinishing() || anchor == null) {
            return;
        }
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public String getUid() {
        return uid;
    }
}
