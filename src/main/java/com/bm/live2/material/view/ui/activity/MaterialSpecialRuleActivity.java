/*
 * Shows a static, portrait-only rules page. The rule text is set in initView, and the content root
 * is pushed below the title bar and status bar. The static launch method opens the page from a
 * Fragment or an Activity, and the close button finishes it; initData, bindEvent and processClick
 * do nothing.
 */
package com.bm.live2.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.information.R;

public class MaterialSpecialRuleActivity extends SystemBarActivity {


    /**
     * 处理关闭窗口事件
     */
    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * Does nothing for a null owner or for one that is neither a Fragment nor an Activity. A
     * Fragment starts the page through its own startActivity, using its host activity as the
     * Intent context.
     */
    public static void launch(LifecycleOwner owner) {
        if (owner == null) return;
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, MaterialSpecialRuleActivity.class);
            fragment.startActivity(intent);
        } else if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Intent intent = new Intent(activity, MaterialSpecialRuleActivity.class);
            activity.startActivity(intent);
        }
    }


    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        try {
            // If the orientation request throws, the stack trace is printed and setup goes on
            // without the portrait lock.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.w_f;
    }

    @Override
    protected void initView() {
        try {
            // 内容区域位于标题栏与状态栏之下
            int titileHeight = ScreenUtils.dipToPxInt(getContext(), 44.0F);
            int statusHeight = StatusBarUtils.getStatusBarHeight(this);
            // For example, at a density of 3 the 44dp bar is 132px, so with a 72px status bar the
            // top margin becomes 204px.
            int topHeight = titileHeight + statusHeight;
            View view = findView(R.id.root_view);
            // The cast expects root_view to sit in a FrameLayout; any exception in this block is
            // printed and the view keeps its layout margin.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = topHeight;
            view.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.ivClose).setOnClickListener(MaterialSpecialRuleActivity.this::onCloseClicked);

        TextView textView = (TextView) findView(R.id.tv_tv_rule);

        // The rule text is a fixed literal joined with two StringChartEncrypt constants, so
        // changing a rule means editing these lines.
        String text = "·初级专家无法发布收费方案，用户不抽成；\n" +
                "·中级专家发布的收费方案用户可提成方案金额50%；\n" +
                "·高级专家发布的收费方案用户可提成方案金额60%;\n" +
                "·资深专家发布的收费方案用户可提成方案金额70%；\n" +
                "·媒体大咖、退役球员、专业彩民发布的收费方案用户可提成方案金额的70%。\n" +
                "注：(不中" + StringChartEncrypt.fh + "球钻的方案当" + StringChartEncrypt.hong_d + "时，用户获得相应提成，黑单时用户支付的球钻" + StringChartEncrypt.fh + "到用户账户)";
        textView.setText(text);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

}
