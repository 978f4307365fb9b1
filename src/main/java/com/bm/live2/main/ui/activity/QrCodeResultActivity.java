/*
 * Shows the page opened after a failed QR scan. The rescan button and title-bar action 2 both just
 * finish this activity, which returns to the scanner left below it. The title bar's status-bar
 * mode follows night mode, and applySkin resets the navigation bar colour when the skin changes.
 */
package com.bm.live2.main.ui.activity;

import android.view.View;
import android.widget.Button;

import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.main.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.gyf.immersionbar.ImmersionBar;

public class QrCodeResultActivity extends BaseRefreshActivity implements SkinCompatSupportable {
    @Override
    public int getLayoutId() {
        return R.layout.p_h;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        Button btnRescan = (Button) findView(R.id.btn_qr_code_rescan);
        CommonTitleBar tbTitleBar = (CommonTitleBar) findView(R.id.tb_qr_code_result);
        // Mode 1 is used in night mode and mode 0 otherwise.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            tbTitleBar.setStatusBarMode(1);
        } else {
            tbTitleBar.setStatusBarMode(0);
        }
        //顶部菜单
        tbTitleBar.setListener((v, action, extra) -> onTitleBarAction(v, action, extra));
        //重新扫描：返回扫码页面
        btnRescan.setOnClickListener(view -> onRescanClick(view));
    }

    /**
     * Finishing returns to the scanner screen that launched this page.
     */
    private void onRescanClick(View view) {
        finish();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void processClick(View v) {
    }
    private void onTitleBarAction(View v, int action, String extra) {
        // Other title-bar actions are ignored.
        if (action == 2) {
            //恢复主界面
            finish();
        }
    }

    @Override
    public void applySkin() {
        ImmersionBar.with(this).navigationBarColor(R.color.black_00).init();
    }
}
