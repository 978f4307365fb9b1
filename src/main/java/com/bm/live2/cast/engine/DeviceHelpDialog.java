/*
 * Shows the casting help sheet as a full-width bottom dialog whose back button dismisses it. In
 * landscape the scroll area is capped at half the screen height, for example 540 px on a 1080 px
 * tall screen.
 */
package com.bm.live2.cast.engine;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.utils.DisplayUtil;

/**
 * 推屏帮助
 *
 */
public class DeviceHelpDialog extends BaseDialogFragment {

    private ImageView helpBackButton;
    private ScrollView helpScrollView;

    private void onBackClick(View v) {
        super.dismiss();
    }

    @Override
    protected void bindEvent() {
        helpBackButton.setOnClickListener(this::onBackClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g_t;
    }

    @Override
    protected void initData() {
        setFullWidth(true);
        setBottomGravity(true);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams params = helpScrollView.getLayoutParams();
            params.height = DisplayUtil.getScreenHeight(getHostActivity()) / 2;
            helpScrollView.setLayoutParams(params);
        }
    }

    /**
     * The views looked up here are dereferenced by bindEvent and initData, so both need them bound
     * first.
     */
    @Override
    protected void initView() {
        helpBackButton = findView(R.id.iv_help_back);
        helpScrollView = findView(R.id.scrollView);
    }
}
