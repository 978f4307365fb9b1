/*
 * Shows a notice settings screen with a single switch and a title bar. initView finds the views,
 * and bindEvent sets the switch to checked and forwards every toggle to onNoticeSwitchChanged.
 * Only a title bar click of type 2 closes the screen.
 */
package com.bm.live2.user.ui.account.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.SuperTextView;
import com.bm.live2.user.R;

public class AccountNoticeActivity extends SystemBarActivity {

    SuperTextView noticeSwitch;
    CommonTitleBar titleBar;

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int verticalType, String tag) {
                // Only type 2 finishes the screen here, while the other screens also accept type
                // 1.
                if (verticalType == 2) {
                    finish();
                }
            }
        });
        // The switch is checked before the listener is attached, so this initial value never
        // reaches onNoticeSwitchChanged.
        noticeSwitch.setSwitchChecked(true);
        noticeSwitch.setOnSwitchCheckedChangeListener((buttonView, isChecked) -> onNoticeSwitchChanged(buttonView, isChecked));
    }

    @Override
    protected void processClick(android.view.View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.h_5t;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // bindEvent uses both views, so they must be found before it runs.
        noticeSwitch = findViewById(R.id.stvNotice);
        titleBar = findViewById(R.id.commonTitleBar);
    }

    private static void onNoticeSwitchChanged(CompoundButton buttonView, boolean isChecked){

    }

}
