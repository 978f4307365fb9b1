/*
 * Adds the shared title bar setup on top of BaseRefreshActivity: a subclass returns the bar from
 * getCommonTitleBar and the text from getTitleText, and initTitleBar fills in the center text and
 * custom view, routes bar clicks and applies the visibility from isTitleBarVisible.
 */
package com.bm.live2.common.base.template;

import android.view.View;

import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.widget.CommonTitleBar;

/**
 * <ul>
 * <li>标题布局</li>
 * </ul>
 */
abstract class TitleBarActivity extends BaseRefreshActivity {

    /**
     * 必须返回正确的titleBar
     */
    @Override
    protected abstract CommonTitleBar getCommonTitleBar();

    /**
     * 是否需要显示标准头部布局，默认显示
     */
    protected boolean isTitleBarVisible() {
        return true;
    }

    protected void initTitleBar() {
        // When getCommonTitleBar returns null the whole setup is skipped, with no error.
        if (getCommonTitleBar() != null) {
            if (getCommonTitleBar().getCenterTextView() != null) {
                getCommonTitleBar().getCenterTextView().setText(getTitleText());
            }
            View centerCustomerView = getCommonTitleBar().getCenterCustomView();
            if (centerCustomerView != null) {
                getCommonTitleBar().setCenterView(centerCustomerView);
            }
            getCommonTitleBar().setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View view, int action, String extra) {
                    // 动作1~4退出页面，动作9为菜单点击
                    switch (action) {
                        // Any other action code is ignored; exitPage only calls finish by default
                        // and onTitleBarMenuClick does nothing, so subclasses override them to
                        // change the result.
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            exitPage();
                            break;
                        case 9:
                            onTitleBarMenuClick();
                            break;
                        default:
                            break;
                    }
                }
            });
            // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
            if (isTitleBarVisible()) {
                getCommonTitleBar().setVisibility(View.VISIBLE);
            } else {
                getCommonTitleBar().setVisibility(View.GONE);
            }
        }
    }

    protected abstract String getTitleText();

    protected void exitPage() {
        finish();
    }

    protected void onTitleBarMenuClick() {
    }
}
