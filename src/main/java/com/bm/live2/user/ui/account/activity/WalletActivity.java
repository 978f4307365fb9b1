/*
 * Shows the user's balance above a ViewPager2 with a pay page and, when the channel's
 * gift-exchange switch is on, an exchange page. One submit button changes its label and action
 * with the selected page. start passes uid and mount as extras; initView reads them, shows the
 * starting balance, builds the fragments and tab listeners, and selects the pay tab. bindEvent
 * subscribes to WalletVM: amountResult refreshes the balance, and wdResult closes the loading
 * dialog that an exchange submit opens. Page selection, tab clicks and the submit handler all
 * treat index 0 as pay and any other index as exchange.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.base.ViewPager2FragmentStateAdapter;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.manager.ChannelInfoManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.Amount;
import com.bm.live2.user.ui.account.activity.vm.WalletVM;
import com.bm.live2.user.ui.account.fragment.WalletTabExchangeFragment;
import com.bm.live2.user.ui.account.fragment.WalletTabFragment;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户钱包页面
 *
 */
@Route(path = "/USER/WalletActivity")
public class WalletActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private TextView balanceView;
    private ViewPager2 viewPager;
    private TextView tabOneText;
    private TextView tabTwoText;
    private TextView tabTwoTipText;
    private View tabOneView;
    private View tabTwoView;
    private Button submitButton;

    private WalletVM walletVM;
    /**
     * Time of the last accepted submit tap, in epoch milliseconds. It starts at 0, so the first
     * tap always passes the debounce.
     */
    private long lastClickTime;
    private long uid;
    /**
     * Balance in hundredths, as received from the caller. initView divides it by 100 for display.
     */
    private double mount;
    private List<Fragment> fragments;
    /**
     * Read once when the activity object is created. A night-mode change after that does not
     * change the inactive tab color.
     */
    private boolean isDarkSkin = SkinUpdateManager.getInstance().isNightMode();

    private void onPayTabClick(View view) {
        viewPager.setCurrentItem(0, false);
        showPayButton();
    }

    private void onExchangeTabClick(View view) {
        viewPager.setCurrentItem(1, false);
        showExchangeButton();
    }

    /**
     * The active tab gets the theme text color and the other tab a dimmed color chosen by
     * isDarkSkin. The tab indicators are toggled separately, by showPayButton and
     * showExchangeButton.
     */
    private void updateTabColors(boolean isPay) {
        if (isPay) {
            tabOneText.setTextColor(SkinCompatResources.getColor(this, R.color.color_theme_text_color));
            tabTwoText.setTextColor(SkinCompatResources.getColor(this, isDarkSkin ? R.color.color_ccffffff : R.color.color_505B71));
        } else {
            tabTwoText.setTextColor(SkinCompatResources.getColor(this, R.color.color_theme_text_color));
            tabOneText.setTextColor(SkinCompatResources.getColor(this, isDarkSkin ? R.color.color_ccffffff : R.color.color_505B71));
        }
    }

    private void showPayButton() {
        submitButton.setText("立即支付");
        updateTabColors(true);
        tabOneView.setVisibility(View.VISIBLE);
        tabTwoView.setVisibility(View.GONE);
    }

    private void showExchangeButton() {
        submitButton.setText("立即兑换");
        updateTabColors(false);
        tabOneView.setVisibility(View.GONE);
        tabTwoView.setVisibility(View.VISIBLE);
    }

    public static void start(Context context, long uid, double mount) {
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("mount", mount);
        context.startActivity(intent);
    }


    /**
     * Returns an empty string until initView has found the balance view. After that it returns the
     * text currently shown, already formatted.
     */
    public String getBalanceText() {
        if (balanceView == null) return "";
        return balanceView.getText().toString();
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes the page and action 3 opens RechargeConsumptionActivity with
                // true and 0. Other actions are ignored.
                if (action == 2) {
                    finish();
                } else if (action == 3) {
                    RechargeConsumptionActivity.start(WalletActivity.this, true, 0);
                }
            }
        });
        walletVM.amountResult.observe(this, new Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> liveDataResult) {
                // Failed results are ignored. Any exception while reading or formatting the
                // balance is swallowed, leaving the previous text on screen.
                try {
                    if (liveDataResult.isSuccessed()) {
                        balanceView.setText(StringUtils.formatDecimal2(String.valueOf(liveDataResult.getData().getBalance())));
                    }
                } catch (Exception e) {
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vibration happens before the debounce check, so even ignored taps vibrate.
                VibratorManager.instance.vibrate();
                long currentTimeMillis = System.currentTimeMillis();
                // Drops taps within 1500 ms of the last accepted one. With an accepted tap at 0
                // ms, a tap at 1000 ms is ignored; a tap at 1600 ms goes through and becomes the
                // new reference.
                if ((currentTimeMillis - lastClickTime) < 1500) return;
                lastClickTime = currentTimeMillis;
                int currentItem = viewPager.getCurrentItem();
                if (currentItem == 0) {
                    walletVM.loadPaySwitch();
                } else {
                    // The exchange page exists at index 1 only when the exchange switch was on in
                    // initView. The null and type check makes the submit do nothing otherwise.
                    Fragment fragment = ListUtil.getItem(fragments, 1);
                    if (fragment != null && fragment instanceof WalletTabExchangeFragment) {
                        showDialogLoading();
                        WalletTabExchangeFragment exchangeFragment = (WalletTabExchangeFragment) fragment;
                        String inputMoney = exchangeFragment.getInputMoney();
                        // The loading dialog opened above stays up until wdResult delivers any
                        // result, success or failure.
                        walletVM.submitWithdraw(StringParser.multiply2(inputMoney, "100"));
                    }
                }
            }
        });
        walletVM.wdResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                hideDialogLoading();
            }
        });
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_ls;
    }

    @Override
    public void initVM() {
        walletVM = getViewModel(WalletVM.class);
    }


    @Override
    protected void initView() {
        uid = getIntent().getLongExtra("uid", 0);
        mount = getIntent().getDoubleExtra("mount", 0);
        titleBar = findViewById(R.id.commonTitleBar);
        viewPager = findViewById(R.id.vpWallet);
        tabOneText = findViewById(R.id.tvTabTextOne);
        tabTwoText = findViewById(R.id.tvTabTextTwo);
        tabTwoTipText = findViewById(R.id.tvTabTextTwoTip);
        tabOneView = findViewById(R.id.vTabOne);
        tabTwoView = findViewById(R.id.vTabTwo);
        submitButton = findViewById(R.id.btSubmit);
        balanceView = findViewById(R.id.tk_count);
        // mount is in hundredths: for example, 1234 becomes 12.34 before formatDecimal2 formats
        // it.
        balanceView.setText(StringUtils.formatDecimal2(String.valueOf(mount / 100.0)));
        fragments = new ArrayList<>();
        fragments.add(WalletTabFragment.newInstance(uid, mount));
        ChannelInfoManager channelInfoManager = ChannelInfoManager.instance;
        // The exchange page and its tab views exist only when this switch is on, so the pager has
        // one or two pages.
        if (channelInfoManager.isGiftExchangeSwitchOn()) {
            fragments.add(WalletTabExchangeFragment.newInstance());
            tabTwoView.setVisibility(View.VISIBLE);
            tabTwoText.setVisibility(View.VISIBLE);
            tabTwoTipText.setVisibility(View.VISIBLE);
        } else {
            tabTwoView.setVisibility(View.GONE);
            tabTwoText.setVisibility(View.GONE);
            tabTwoTipText.setVisibility(View.GONE);
        }
        ViewPager2FragmentStateAdapter adapter = new ViewPager2FragmentStateAdapter(this, fragments);
        viewPager.setAdapter(adapter);
        // Keeps every page alive, so the amount typed on the exchange page survives swiping and
        // can be read at submit time.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    showPayButton();
                } else {
                    showExchangeButton();
                }
            }
        });

        tabOneText.setOnClickListener(this::onPayTabClick);
        tabTwoText.setOnClickListener(this::onExchangeTabClick);
        // Clicking the pay tab selects page 0 without animation. It sets the pay label, tab colors
        // and indicator as the starting state.
        tabOneText.performClick();
        updateTabColors(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }
}
