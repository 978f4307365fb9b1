/*
 * A read-only notice dialog that shows a title, a time, a duration and a styled remaining-time
 * text, and is closed through its close icon. The constructor stores the four values. onCreate
 * sets the layout, centers the window at full width, then initViews copies the values into their
 * TextViews. Nothing is reported back to the caller.
 */
package com.bm.live2.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.information.R;

/**
 * <p>描述：禁封提示对话框</p>
 */
public class CommunityPostBlockTipDialog extends Dialog {

    private String title;// 标题
    private String time;
    private String duration;
    /**
     * Kept as a SpannableString so the caller's styling spans survive when it is set on the
     * TextView.
     */
    private SpannableString remain;
    private Context context;

    private TextView titleView;

    public CommunityPostBlockTipDialog(@NonNull Context context, String title, String time, String duration, SpannableString remain) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.title = title;
        this.time = time;
        this.duration = duration;
        this.remain = remain;
    }

    private void initViews() {
        titleView = findViewById(R.id.tvTitle);
        ImageView ivClose = findViewById(R.id.ivClose);
        TextView timeView = findViewById(R.id.tvTime);
        TextView durationView = findViewById(R.id.tvDuration);
        TextView remainView = findViewById(R.id.tvRemain);

        titleView.setText(title);
        timeView.setText(time);
        durationView.setText(duration);
        remainView.setText(remain);

        titleView.getPaint().setFakeBoldText(true);

        // The close icon is the only control in the dialog; it dismisses without any callback.
        ivClose.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_g);
        // Exceptions from window setup or view binding are printed and swallowed, so a failure
        // leaves later views unfilled instead of crashing.
        try {
            // Outside touches don't close the dialog; the window is centered and spans the screen
            // width.
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
