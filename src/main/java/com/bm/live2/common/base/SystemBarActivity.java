/*
 * Base activity that styles the status and navigation bars through ImmersionBar, both after
 * setContentView and before async loading, unless a subclass turns it off with hasImmersionBar. In
 * day mode the colors and font come from overridable hooks. Night mode uses fixed dark values.
 * initViewData gives the optional title bar a mode number that depends on night mode.
 */
package com.bm.live2.common.base;

import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.graphics.ColorUtils;

import com.bm.live2.baselib.R;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.skin.SkinUpdateManager;
import com.gyf.immersionbar.ImmersionBar;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class SystemBarActivity extends BaseActivity {

    protected boolean hasImmersionBar() {
        return true;
    }

    @Override
    protected void doAfterSetcontentView() {
        if(hasImmersionBar()) {
            initImmersionBar();
        }
    }

    @Override
    protected void doBeforeAsyncLoad() {
        super.doBeforeAsyncLoad();
        if(hasImmersionBar()) {
            initImmersionBar();
        }
    }

    @ColorRes
    protected int getStatusBarColor(){
        return R.color.white;
    }

    @ColorRes
    protected int getNavigationBarColor(){
        if(SkinUpdateManager.getInstance().isNightMode()){
            return R.color.color_181920;
        }else{
            return R.color.white;
        }
    }

    protected boolean getStatusBarDarkFont(){
        return true;
    }

    protected void initImmersionBar() {
        // Night mode skips the color hooks and uses a black status bar with light icons.
        if(SkinUpdateManager.getInstance().isNightMode()){
            ImmersionBar.with(SystemBarActivity.this)
                    .statusBarColor(R.color.color_black_real)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_181920)
                    .init();
        }else{
            ImmersionBar.with(SystemBarActivity.this)
                    .statusBarColor(getStatusBarColor())
                    .navigationBarColor(getNavigationBarColor())
                    .statusBarDarkFont(getStatusBarDarkFont())
                    .init();
        }
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // The default getCommonTitleBar returns null, so this is skipped unless a subclass
        // supplies a title bar; it gets mode 1 at night and 0 by day.
        if(getCommonTitleBar() != null){
            if(SkinUpdateManager.getInstance().isNightMode()){
                getCommonTitleBar().setStatusBarMode(1);
            }else{
                getCommonTitleBar().setStatusBarMode(0);
            }
        }
    }

    /**
     * 判断颜色是不是淡色
     */
    protected boolean isLightColor(@ColorInt int color){
        // Luminance runs from 0 to 1, so white (1.0) counts as light and black (0.0) does not.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    protected CommonTitleBar getCommonTitleBar() {
        return null;
    }

    protected void setStatusBarColor(@ColorRes int color) {
        // Makes the status bar translucent so the tint view from SystemBarTintManager shows
        // beneath it, as a separate route from ImmersionBar.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(
                this);
        // 激活状态栏
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(color);
    }
}
