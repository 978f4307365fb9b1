/*
 * Shows one of two fixed text pages chosen by the integer "type" extra. A value of 0, also the
 * default when the extra is missing, selects one pair of title and content strings; every other
 * value selects the second pair. Title bar index 2 closes the screen.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;

public class TermsServiceActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private TextView contentView;

    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, TermsServiceActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }


    @Override
    public int getLayoutId() {
        return R.layout.h_lt;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        contentView = findViewById(R.id.tvContent);

    }

    @Override
    protected void bindEvent() {
        // The lambda forwards to onTitleBarClick, where only index 2 finishes the activity.
        titleBar.setListener((v, which, view) -> onTitleBarClick(v,which,view));
    }

    private void onTitleBarClick(View v, int which, String view) {
        if (which == 2)
            finish();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        TextView textView = titleBar.getCenterTextView();
        // The title is set only when the title bar has a center text view, and inside try/catch,
        // so a failure there is logged and the content is still set. The content string has no
        // such guard.
        if (type == 0) {
            if (textView != null) {
                try {
                    textView.setText(getResources().getString(R.string.h_of));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            contentView.setText(getResources().getString(R.string.h_oh));
        } else {
            if (textView != null) {
                try {
                    textView.setText(getResources().getString(R.string.h_oi));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            contentView.setText(getResources().getString(R.string.h_oj));
        }

    }
}
