/*
 * Shows the withdrawal hub: the current balance, two account rows and one purse row. It fills them
 * from WdVM's LiveData results. initData starts four requests, and pendingCount counts down the
 * three whose observers call onLoadFinished. The page stays in its loading state until the last of
 * those arrives, then shows the balance, an error or an empty page. Each account row opens either
 * an account list or a bind screen, depending on the bound flags those results set. Event-bus
 * messages update the balance text or re-check one account after it is bound.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.data.PurseData;
import com.bm.live2.user.data.WdData;
import com.bm.live2.user.ui.account.activity.vm.WdVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

@Route(path = "/USER/WdActivityNews")
public class WdActivityNews extends SystemBarActivity {
    private TextView balanceView, hintView;
    /**
     * 初始页面等待请求的数量
     */
    private int pendingCount = 0;
    /**
     * 钱包数据请求结果
     */
    private LiveDataResult<PurseData> purseResult = new LiveDataResult<>();
    /**
     * 是否绑定支付宝
     */
    private boolean alipayBound = false;
    /**
     * 是否绑定银行卡
     */
    private boolean bankBound = false;
    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private WdVM viewModel;

    private void showBalance(PurseData data) {
        balanceView.setText(data.getBalance());
    }

    /**
     * Any exception from building or starting the intent is caught and printed, so the caller
     * carries on.
     */
    public static void launchWithFlags(Activity activity, int flags) {
        try {
            Intent intent = new Intent(activity, WdActivityNews.class);
            intent.addFlags(flags);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the call that brings the count to zero updates the page. For example, after initData
     * sets 3, the results leave 2, 1, then 0. A successful result with data shows the balance, a
     * failed one shows its error message, and a successful one with null data shows the empty
     * text. Later account re-checks take the count to -1 and below, so they never reach this
     * branch.
     */
    private void onLoadFinished() {
        if (--pendingCount == 0) {
            hidePageLoading();
            if (purseResult.isSuccessed() && purseResult.getData() != null) {
                showBalance(purseResult.getData());
            } else {
                if (!purseResult.isSuccessed()) {
                    showPageError(purseResult.getErrorMsg());
                } else {
                    showPageEmpty(AppUtils.getString2(R.string.h_yu));
                }
            }
        }
    }

    @Override
    protected void bindEvent() {
        // Sets the balance text directly from the event data, without reloading through the view
        // model.
        LiveEventBus.get("KEY_REFRESH_WD_ACTIVITY", WdData.class).observe(this, new Observer<WdData>() {
            @Override
            public void onChanged(WdData wdData) {
                balanceView.setText(wdData.getLeftAmount());
            }
        });
        findViewById(R.id.ll_consumer_purse_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WdConsumerPurseActivity.start(WdActivityNews.this, 0, "");
            }
        });
        findViewById(R.id.ll_bank_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A bound bank card opens the account list with type 2. Otherwise the bank-card
                // bind screen opens.
                if (bankBound) {
                    WdAccountListActivity.start(WdActivityNews.this, 2);
                } else {
                    BindBankCardActivity.start(WdActivityNews.this, true);
                }
            }
        });
        findViewById(R.id.ll_alipay_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the hasAccountResult flag is true, the list opens with type 1. Otherwise
                // the bind screen opens with its wallet flag set.
                if (alipayBound) {
                    WdAccountListActivity.start(WdActivityNews.this, 1);
                } else {
                    AliPayBindActivity.startWithWalletFlag(WdActivityNews.this, true);
                }
            }
        });
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
        viewModel.authorResult.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> booleanLiveDataResult) {
                // A true result selects the 球钻 label, and any other value selects the 现金 label
                // that initView does not set.
                hintView.setText((booleanLiveDataResult.getData() ? ("可" + StringChartEncrypt.tx + "球钻数量") : ("可" + StringChartEncrypt.tx + "现金数量")));
            }
        });
        viewModel.purseResult.observe(this, new Observer<LiveDataResult<PurseData>>() {
            @Override
            public void onChanged(LiveDataResult<PurseData> result) {
                purseResult = result;
                onLoadFinished();
            }
        });
        viewModel.hasAccountResult.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                // The flag changes only on a successful, non-null result, and a failure keeps the
                // earlier value. The call still counts down either way.
                if (result.isSuccessed() && result.getData() != null) {
                    alipayBound = result.getData();
                }
                onLoadFinished();
            }
        });
        viewModel.hasSecondAccountResult.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                if (result.isSuccessed() && result.getData() != null) {
                    bankBound = result.getData();
                }
                onLoadFinished();
            }
        });
        // Retrying reruns initData, which resets the count to 3 and re-issues every request.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        LiveEventBus
                .get("KEY_WD_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class)
                .observe(this, new Observer<Intent>() {
                    @Override
                    public void onChanged(Intent intent) {
                        // Re-checks only the first account so alipayBound follows the new binding.
                        // The count here is already at or below zero, so the page state is left
                        // alone.
                        viewModel.checkFirstAccount();
                    }
                });
        LiveEventBus
                .get("KEY_WD_ACCOUNT_BANK_BIND_SUCCESS", Intent.class)
                .observe(this, new Observer<Intent>() {
                    @Override
                    public void onChanged(Intent intent) {
                        // Same as above for the second account, which updates bankBound.
                        viewModel.checkSecondAccount();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.n_0u;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initData() {
        showPageLoading();
        // Set before the requests start, so that results arriving during these calls still count
        // down from 3.
        pendingCount = 3;
        viewModel.checkFirstAccount();
        viewModel.checkSecondAccount();
        viewModel.loadPurse();
        viewModel.checkIdentity();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(WdVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        hintView = findViewById(R.id.tv_wd_hint);
        balanceView = findViewById(R.id.tk_count);
        // Both rows use the same child ids. Looking them up inside each row's layout finds that
        // row's own text and icon.
        LinearLayout bankLayout = findViewById(R.id.ll_bank_type);
        TextView bankTypeText = bankLayout.findViewById(R.id.tv_wd_type);
        ImageView bankIc = bankLayout.findViewById(R.id.ic_01);
        bankIc.setBackgroundResource(R.drawable.n_ey);
        bankTypeText.setText(AppUtils.getString2(R.string.h_p5));
        LinearLayout alipayLayout = findViewById(R.id.ll_alipay_type);
        TextView alipayTypeText = alipayLayout.findViewById(R.id.tv_wd_type);
        ImageView alipayIc = alipayLayout.findViewById(R.id.ic_01);
        alipayTypeText.setText(AppUtils.getString2(R.string.h_pn));
        alipayIc.setBackgroundResource(R.drawable.n_et);
        placeholderView = findViewById(R.id.placeholder);
        ((TextView) findViewById(R.id.tv_tx)).setText(StringChartEncrypt.tx + "方式");
        // Default label, which stays until authorResult delivers a value.
        hintView.setText("可" + StringChartEncrypt.tx + "球钻数量");
    }
}
