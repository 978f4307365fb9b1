/*
 * Settings screen with one switch for personalized push. bindEvent loads the switch state from the
 * SpUtil key personalized_push, each click writes the new state back, and the title bar's action 2
 * closes the screen.
 */
package com.bm.live2.user.ui.account.activity;

import android.view.View;
import android.widget.CheckBox;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.hook.HookUtil;
import com.bm.live2.user.R;

/**
 * 个性推送设置
 */
public class PersonalizedPushActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private CheckBox pushCheckBox;


    @Override
    public int getLayoutId() {
        return R.layout.h_lg;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        // Returns null until initView has run, since the field is only set there.
        return titleBar;
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        pushCheckBox = (CheckBox) findView(R.id.cb_setting_float_play);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        pushCheckBox.setOnClickListener(view -> onPushCheckClick(view));
        pushCheckBox.setChecked(SpUtil.getBoolean("personalized_push"));
        HookUtil.hookCheckedChangeListener(pushCheckBox);
    }

    /**
     * 点击开关选项
     */
    private void onPushCheckClick(View view) {
        // A click listener runs after the CheckBox has toggled, so isChecked already holds the new
        // value; going from unchecked to checked stores true.
        SpUtil.putBoolean("personalized_push", pushCheckBox.isChecked());
    }

}
