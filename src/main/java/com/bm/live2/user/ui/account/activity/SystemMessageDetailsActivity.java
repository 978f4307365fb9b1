/*
 * Displays the content text of a single system message that the caller passes in the intent under
 * the "info" key; title bar index 2 closes it.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.data.MySystemMessageInfo;

public class SystemMessageDetailsActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private TextView contentView;

    private MySystemMessageInfo info;

    /**
     * The message object travels as a Serializable extra, so its type must stay serializable for
     * getSerializableExtra to return it.
     */
    public static void start(Activity activity, MySystemMessageInfo info) {
        Intent intent = new Intent();
        intent.setClass(activity, SystemMessageDetailsActivity.class);
        intent.putExtra("info", info);
        activity.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.h_l8;
    }

    @Override
    protected void initData() {
        // contentView is assigned in initView, so this needs initView to have run first; with no
        // "info" extra, the text is left as laid out.
        info = (MySystemMessageInfo) getIntent().getSerializableExtra("info");
        if (info != null) {
            contentView.setText(info.getContent());
        }
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        contentView = findViewById(R.id.tvContent);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int which, String view) {
                if (which == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }


    /**
     * Exposes the title bar to the base class.
     */
    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }
}
