/*
 * Shows one system message passed in the launching intent under the "info" key. initView looks up
 * the title bar and three text views, initData fills them from the message, and bindEvent lets the
 * title bar close the screen.
 */
package com.bm.live2.user.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.data.SystemMessagerBean;

public class MessageDetailsActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private TextView titleView;
    private TextView createTsView;
    private TextView contentView;

    private SystemMessagerBean messageBean;

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 from the title bar finishes the activity; any other action is
                // ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_3l;
    }

    @Override
    protected void initData() {
        // A missing extra leaves messageBean null, so the three text views keep their layout
        // defaults instead of throwing. The views must already have been found by initView.
        messageBean = getIntent().getParcelableExtra("info");
        if (messageBean != null) {
            titleView.setText(messageBean.getTitle());
            createTsView.setText(messageBean.getCreateTs());
            contentView.setText(messageBean.getContent());
        }

    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        titleView = (TextView) findViewById(R.id.tvTitle);
        createTsView = (TextView) findViewById(R.id.tvCreateTs);
        contentView = (TextView) findViewById(R.id.tvContent);

    }

    @Override
    protected void processClick(View view) {

    }
}
