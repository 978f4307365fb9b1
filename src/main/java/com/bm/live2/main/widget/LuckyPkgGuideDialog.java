/*
 * Builds a white card in code: a centered title over a two-line body that names the two package
 * kinds with the labels from LuckyPkgType. The dialog's window background is transparent, so only
 * the card shows. A tap on the card or outside it dismisses the dialog.
 */
package com.bm.live2.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.base.manager.LuckyPkgType;

/**
 * The guide opened from the lucky-package tip of the live room: what the two kinds of package
 * are. A tap on it closes it.
 */
public class LuckyPkgGuideDialog extends Dialog {

    public LuckyPkgGuideDialog(Context context) {
        super(context);
        // This must run before setContentView, or Android throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 16 dp to pixels; at density 3 this gives 48 px. The same value is the card's
        // padding and the gap above the body.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("玩法说明");
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        content.addView(title);

        TextView body = new TextView(context);
        // The labels are read from LuckyPkgType when the dialog is built, so renaming a kind there
        // changes this text too.
        body.setText(LuckyPkgType.liveRoomLabel + "：直播间内的用户均可领取。\n"
                + LuckyPkgType.fanLabel + "：关注主播的粉丝可领取。");
        body.setTextSize(14);
        body.setTextColor(Color.DKGRAY);
        body.setPadding(0, padding, 0, 0);
        content.addView(body);

        // TextViews are not clickable by default, so taps on the title and body fall through to
        // this container listener.
        content.setOnClickListener(v -> dismiss());
        // WRAP_CONTENT keeps the card only as tall as its text instead of filling the window.
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Clearing the default dialog background leaves only the white card visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
