/*
 * Bottom-anchored dialog that asks whether to delete one message or all of them and passes the
 * choice to SureListener. The choice lives in selectedIndex, 0 for single and 1 for all, and the
 * two tab views toggle it together with their selected state and a trailing indicator icon. Taps
 * on the background view, the content container or the close text dismiss the dialog, while
 * confirm reports the index and then dismisses.
 */
package com.bm.live2.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.bm.live2.utils.CacheVideoHeightManager;

public class DeleteMessageDialog extends Dialog {
    /**
     * Reset to 0 in initViews, so each creation starts on the single option.
     */
    private int selectedIndex = 0;
    private SureListener listener;

    public DeleteMessageDialog(@NonNull Context context) {
        super(context, R.style.LiveGiftDialog);
    }

    private void initViews() {
        TextView closeTv = findViewById(R.id.tv_close);
        TextView singleTv = findViewById(R.id.tv_single);
        TextView allTv = findViewById(R.id.tv_all);
        TextView confirmTv = findViewById(R.id.tv_confirm);
        View bgView = findViewById(R.id.view_bg);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Offsets the background's top by the cached video height minus 2; for example a height of
        // 600 gives a top margin of 598.
        params.setMargins(0, CacheVideoHeightManager.getVideoHeight() - 2, 0, 0);
        bgView.setLayoutParams(params);
        bgView.setOnClickListener(this::onBackgroundClicked);
        // Clicks on the content container dismiss too; child views with their own listeners, such
        // as the tabs and confirm, take their clicks first.
        findViewById(R.id.rl_content).setOnClickListener(this::onContentClicked);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Drawable indicatorIcon = getContext().getResources().getDrawable(R.drawable.n_qd);
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to
        // its minimum size once and the drawable is shared by both tabs.
        indicatorIcon.setBounds(0, 0, indicatorIcon.getMinimumWidth(), indicatorIcon.getMinimumHeight());
        selectedIndex = 0;
        singleTv.setSelected(true);
        setTabIndicator(singleTv, indicatorIcon);
        singleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 0;
                singleTv.setSelected(true);
                setTabIndicator(singleTv, indicatorIcon);
                allTv.setSelected(false);
                setTabIndicator(allTv, null);
            }
        });

        allTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 1;
                singleTv.setSelected(false);
                setTabIndicator(singleTv, null);
                allTv.setSelected(true);
                setTabIndicator(allTv, indicatorIcon);
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedIndex is only ever 0 or 1 here, so the listener check decides: without a
                // listener, confirm neither reports nor dismisses.
                if (selectedIndex != -1 && listener != null) {
                    listener.onSure(selectedIndex);
                    dismiss();
                }
            }
        });
    }

    private void onBackgroundClicked(View view) {
        dismiss();
    }

    private void onContentClicked(View view) {
        dismiss();
    }

    /**
     * Passing null removes the right-hand icon; the other three sides are always cleared.
     */
    private void setTabIndicator(TextView tv, Drawable iconDrawable) {
        tv.setCompoundDrawables(null, null, iconDrawable, null);
    }

    public void setSureListener(SureListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_k);
        try {
            // Outside touches do not close the dialog, but back press still cancels it.
            setCanceledOnTouchOutside(false);
            setCancelable(true);
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public interface SureListener {
        void onSure(int selectedIndex);
    }

}
