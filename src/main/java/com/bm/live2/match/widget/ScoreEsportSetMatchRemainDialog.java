/*
 * Shows a bottom-anchored dialog with three options for the match-notice scope: all matches,
 * followed matches, or off. After the layout is set, selectCurrentOption wires each option to
 * onClick and checks the one that matches the mode stored in MatchNoticeManager. A click maps the
 * view to mode 1, 2 or 3, passes that mode's scope label to the optional listener, stores the mode
 * and closes the dialog.
 */
package com.bm.live2.match.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.widget.CheckableTextView;
import com.bm.live2.manager.MatchNoticeManager;
import com.bm.live2.match.R;

public class ScoreEsportSetMatchRemainDialog extends Dialog implements View.OnClickListener {

    public ScoreEsportSetMatchRemainDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * Only checks the option for the stored mode and unchecks none. A stored mode outside 1–3
     * leaves every option unchecked.
     */
    private void selectCurrentOption() {
        CheckableTextView byAll = findViewById(R.id.tv_all);
        CheckableTextView byCare = findViewById(R.id.tv_attention);
        CheckableTextView close = findViewById(R.id.tv_close);

        byAll.setOnClickListener(this);
        byCare.setOnClickListener(this);
        close.setOnClickListener(this);

        // 1: all matches, 2: followed matches, 3: off
        switch (MatchNoticeManager.getNoticeMode()) {
            case 1:
                byAll.setChecked(true);
                break;
            case 2:
                byCare.setChecked(true);
                break;
            case 3:
                close.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Starts at 1, so a click from any view ID other than the three options is treated as "all
        // matches".
        int mode = 1;
        if (v.getId() == R.id.tv_all) {
            mode = 1;

        } else if (v.getId() == R.id.tv_attention) {
            mode = 2;
        } else if (v.getId() == R.id.tv_close) {
            mode = 3;
        }
        // The listener receives the label before the new mode is saved. With no listener set, the
        // mode is only stored.
        if (listener != null) {
            listener.onSelected(MatchNoticeManager.getScopeLabel(mode));
        }
        MatchNoticeManager.setNoticeMode(mode);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_g);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        selectCurrentOption();
    }


    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Optional. It must be set before the user clicks for the label to be delivered.
     */
    private OnSelectedListener listener;

    public interface OnSelectedListener {
        void onSelected(String selectedOption);
    }
}
