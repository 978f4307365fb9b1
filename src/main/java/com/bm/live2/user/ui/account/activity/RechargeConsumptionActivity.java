/*
 * Wallet records screen with pages for recharge and spending, plus a third exchange page when
 * ChannelInfoManager's gift exchange switch is on. start packs the initial tab and the chargeBack
 * flag into the intent, and getIntentData reads them back. initData builds parallel title and
 * fragment lists, wires them to the pager and tab layout, and selects the initial tab. The
 * top-right recharge icon shows only on the first tab when recharge display is enabled. Its click
 * either opens the wallet or closes the screen, depending on chargeBack.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.common.widget.viewpager.NoScrollViewPager;
import com.bm.live2.manager.ChannelInfoManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.widget.QzWdRecordFragment;
import com.bm.live2.user.widget.RechargeFragment;
import com.bm.live2.user.widget.SpendFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值
 */
@Route(path = "/USER/RechargeConsumptionActivity")
public class RechargeConsumptionActivity extends SystemBarActivity {

    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private int initialIndex;//默认的index类型，0代表充值，1代表消费
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ImageView backView, rechargeView;
    private boolean chargeBack;//充值页面按钮的行为，true：主动关闭当前页面，false：跳转到充值中心
    /**
     * @param c           上下文
     * @param chargeBack  充值页面按钮的行为，true：主动关闭当前页面，false：跳转到充值中心
     * @param flagSegment 默认的index类型，0代表充值，1代表消费
     */
    public static void start(Context c, boolean chargeBack, int flagSegment) {
        Intent intent = new Intent();
        intent.setClass(c, RechargeConsumptionActivity.class);
        // These extra keys must match the ones read in getIntentData.
        intent.putExtra("indexType", flagSegment);
        intent.putExtra("chargeBack", chargeBack);
        c.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rechargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With chargeBack false the icon opens the wallet through RouterIntent; with true
                // it just finishes, returning to whichever screen started this one.
                if (!chargeBack)
                    RouterIntent.openWallet(RechargeConsumptionActivity.this);
                else
                    finish();
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // Absent extras fall back to tab 0 and chargeBack false, which gives the
            // wallet-opening behaviour.
            initialIndex = getIntent().getIntExtra("indexType", 0);
            chargeBack = getIntent().getBooleanExtra("chargeBack", false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_nj;
    }

    @Override
    protected void initData() {
        // titles and fragments stay index-aligned. Each title must be added in the same order as
        // its fragment, since setViewPager labels the pages by position.
        titles.add("充值");
        titles.add("消费");
        fragments.add(new RechargeFragment());
        fragments.add(SpendFragment.newInstance(1));
        if (ChannelInfoManager.instance.isGiftExchangeSwitchOn()){
            titles.add("兑换");
            fragments.add(new QzWdRecordFragment());
        }
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
        // initialIndex is not range-checked here; a value of 2 only points at a page when the
        // exchange tab was added.
        tabLayout.setCurrentTab(initialIndex);
        // With recharge display on and initialIndex 1, the icon starts hidden and appears once the
        // user selects tab 0.
        rechargeView.setVisibility(
                ChannelInfoManager.instance.isShowRecharge() && initialIndex == 0 ? View.VISIBLE : View.GONE);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Each tab selection vibrates once and recomputes the icon's visibility from the
                // new position.
                VibratorManager.instance.vibrate();
                rechargeView.setVisibility(
                        ChannelInfoManager.instance.isShowRecharge() && position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        View topStatusView2 = findView(R.id.statusView);
        int statusBarHeight2 = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = topStatusView2.getLayoutParams();
        // The status bar is made transparent in initImmersionBar, so this spacer is sized to the
        // status bar height to keep the header below it.
        layoutParams.height = statusBarHeight2;
        topStatusView2.setLayoutParams(layoutParams);

        backView = (ImageView) findViewById(R.id.iv_attention_back);
        rechargeView = findViewById(R.id.iv_recharge);
        tabLayout = findViewById(R.id.x_tab_layout_attention);
        viewPager = findViewById(R.id.vp_attention);
        // Here this visibility depends on isShowRecharge alone. The tab position is taken into
        // account in initData for the initial tab, and in b on each selection.
        rechargeView.setVisibility(ChannelInfoManager.instance.isShowRecharge() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void processClick(View view) {

    }
}
