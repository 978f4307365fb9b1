/*
 * Lets the user exchange a ticket count for another balance at a rate the server supplies.
 * initView parses the passed-in count into ticketCount, and initData shows it and asks MemberVM
 * for the exchange detail. bindEvent wires four things: the exchangeQuanYi observer fills rate,
 * limits and counters; the exchangeResult observer subtracts the exchanged tickets and refreshes;
 * a text watcher previews the converted amount; a throttled button validates and calls
 * exchangeQiuzuan. The handlers share ticketCount, exchangeRate, amount and rightsBean, so the
 * detail response must arrive before input is meaningful.
 */
package com.bm.live2.user.ui.member.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.manager.RouteManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.user.R;
import com.bm.live2.user.databinding.ActivityMemberChangeQiuzhuanBinding;
import com.bm.live2.user.ui.member.bean.MemberQiupiaoChangeQiuzuanQuanyiBean;
import com.bm.live2.user.ui.member.bean.MemberQiupiaoChangeQiuzuanResultiBean;
import com.bm.live2.user.ui.member.vm.MemberVM;
import com.bm.live2.user.utils.SpanUtils;
import com.bm.live2.widget.pushView.NoticeManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.player.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

@Route(path = "/USER/MemberChangeQiuzhuanActivity")
public class MemberChangeQiuzhuanActivity extends BaseRefreshActivity {

    /**
     * Set in viewBindRootView; every view access in this class goes through it.
     */
    private ActivityMemberChangeQiuzhuanBinding binding;
    /**
     * Raw ticket count from the route extra; initView parses it into ticketCount and initData
     * displays it.
     */
    @Autowired(name = "qiupiao_count")
    public String qiupiaoCount;
    /**
     * Assigned in initVM; its two LiveData streams drive both observers in bindEvent.
     */
    private MemberVM viewModel;
    /**
     * Created in initView, disposed in onDestroy; holds the text-change and button-click
     * subscriptions.
     */
    private CompositeDisposable disposables; //disposable管理

    /**
     * Lowered by the input value after each successful exchange.
     */
    private int ticketCount = 0; //总球票数量(可兑换的总数)
    /**
     * Filled from ticketCount / exchangeRate, both ints, so the quotient is truncated before
     * widening: 25 tickets at rate 10 gives 2.0, not 2.5.
     */
    private float amount;//可兑换钱
    /**
     * Tickets per unit from the detail response; stays 0 until it loads, and every division checks
     * it for zero first.
     */
    private int exchangeRate;
    /**
     * Replaced by every detail response, including failed ones, so it may be null; the text
     * watcher reads it inside a try block.
     */
    private MemberQiupiaoChangeQiuzuanQuanyiBean rightsBean;
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    /**
     * Exact zero gives "0"; any other value gets two decimals, so 2.5f shows as "2.50" and 0.3f as
     * "0.30". Float.compare separates -0.0f from 0f, so negative zero takes the DecimalFormat path
     * instead.
     */
    public static String formatAmount(float number) {
        if (Float.compare(number, 0f) == 0) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(number);

    }

    /**
     * Only position 2 is handled; the title bar's other positions do nothing here.
     */
    private void onDialogResult(View view, int position, String data) {
        switch (position) {
            case 2: //返回
                finish();
                break;
        }
    }

    /**
     * When the text contains "万", its last character is dropped and the unit becomes "万张", so
     * "1.5万" shows "1.5" with unit "万张"; otherwise the text is kept and the unit is "张".
     */
    private void showCount(String count) {
        String unit = "张";
        if (count.contains("万")) {
            count = count.substring(0, count.length() - 1);
            unit = "万张";
        }
        binding.tvBalance.getBinding().amountText.setText(count);
        binding.tvBalance.getBinding().rightText.setText(unit);
    }

    @Override
    protected void bindEvent() {
        // Both loaders are hidden first, so a failed response also clears the spinner.
        viewModel.exchangeQuanYi.observe(this, new Observer<LiveDataResult<MemberQiupiaoChangeQiuzuanQuanyiBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberQiupiaoChangeQiuzuanQuanyiBean> bean1) {
                hideDialogLoading();
                hidePageLoading();
                try {
                    // Assigned before the success check, so a failed reload overwrites earlier
                    // data with whatever getData returns.
                    rightsBean = bean1.getData();
                    if (bean1.isSuccessed() && rightsBean != null) {
                        exchangeRate = rightsBean.getExchangeRate();
                        binding.tvLimitFlow.setText("有效球票流水达到" + rightsBean.getLimitFlow() + "以上时，才允许兑换");

                        // With a zero rate the input is never enabled here and the convertible
                        // amount shows "0".
                        if (exchangeRate != 0) {
                            amount = (ticketCount / exchangeRate);
                            binding.etInput.setEnabled(true);
                        } else {
                            amount = 0;
                        }
                        String strAmount = formatAmount(amount);
                        binding.tvBalance1.getBinding().amountText.setText(strAmount);
                        binding.tvRate.setText(exchangeRate + ":1");
                        // An effective flow of 5000 or more is shown in the theme colour; anything
                        // lower is shown in red.
                        if (rightsBean.getEffectFlow() >= 5000) {
                            binding.tvCounter.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                        } else {
                            binding.tvCounter.setTextColor(Color.parseColor("#E82D2D"));
                        }
                        binding.tvCounter.setText(rightsBean.getEffectFlow() + "");
                        // Shown as "allowed/remain"; the span blocks below colour only the text
                        // after the slash, so "3/1" colours "1".
                        binding.tvCoute2.setText(rightsBean.getAllowedTimes() + "/" + rightsBean.getRemainTimes());

                        String allowanceQuanyi = "0";
                        String remainQuanyi = "0";
                        // If either getter throws, both values stay "0" and the text becomes
                        // "0/0".
                        try {
                            float allowance_float = rightsBean.getAllowedWalletAmount();
                            float remain_float = rightsBean.getRemainWalletAmount();
                            allowanceQuanyi = formatAmount(allowance_float);
                            remainQuanyi = formatAmount(remain_float);
                        } catch (Exception e) {
                        }
                        binding.tvCounter3.setText(allowanceQuanyi + "/" + remainQuanyi);
                        if (rightsBean.getRemainTimes() > 0) {
                            if (!TextUtils.isEmpty(binding.tvCoute2.getText()) &&
                                    binding.tvCoute2.getText().toString().contains("/")) {
                                SpanUtils.Companion.of(binding.tvCoute2)
                                        .setForegroundColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color),
                                                binding.tvCoute2.getText().toString().indexOf("/") + 1,
                                                binding.tvCoute2.getText().length())
                                        .show();
                            }
                        } else {
                            if (!TextUtils.isEmpty(binding.tvCoute2.getText()) &&
                                    binding.tvCoute2.getText().toString().contains("/")) {
                                SpanUtils.Companion.of(binding.tvCoute2)
                                        .setForegroundColor(Color.RED,
                                                binding.tvCoute2.getText().toString().indexOf("/") + 1,
                                                binding.tvCoute2.getText().length())
                                        .show();
                            }
                        }
                        // Same slash-based colouring as above, driven by the remaining wallet
                        // amount: theme colour above zero, red otherwise.
                        if (rightsBean.getRemainWalletAmount() > 0) {
                            if (!TextUtils.isEmpty(binding.tvCounter3.getText()) &&
                                    binding.tvCounter3.getText().toString().contains("/")) {
                                SpanUtils.Companion.of(binding.tvCounter3)
                                        .setForegroundColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color),
                                                binding.tvCounter3.getText().toString().indexOf("/") + 1,
                                                binding.tvCounter3.getText().length())
                                        .show();
                            }
                        } else {
                            if (!TextUtils.isEmpty(binding.tvCounter3.getText()) &&
                                    binding.tvCounter3.getText().toString().contains("/")) {
                                SpanUtils.Companion.of(binding.tvCounter3)
                                        .setForegroundColor(Color.RED,
                                                binding.tvCounter3.getText().toString().indexOf("/") + 1,
                                                binding.tvCounter3.getText().length())
                                        .show();
                            }
                        }
                    } else {
                        // The same page error is shown when the response failed or carried no
                        // data.
                        showPageError(bean1.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Any exception while filling the views also falls back to the page error.
                    showPageError(bean1.getErrorMsg());
                    e.printStackTrace();
                }

            }
        });

        // Handles the answer to exchangeQiuzuan; the loading dialog opened by the click handler is
        // hidden here.
        viewModel.exchangeResult.observe(this, new Observer<LiveDataResult<MemberQiupiaoChangeQiuzuanResultiBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberQiupiaoChangeQiuzuanResultiBean> bean1) {
                hideDialogLoading();
                hidePageLoading();
                try {
                    if (bean1 != null && bean1.isSuccessed()) {
                        // Re-fetches the detail so the remaining times and wallet counters reflect
                        // the exchange just made.
                        viewModel.loadExchangeQuanYiDetail();
                        NoticeManager.getInstance().showSimpleToast();

                        // The input must be read before it is cleared at the next step, or
                        // parseInt would get an empty string and throw.
                        int current = Integer.parseInt(binding.etInput.getText().toString());
                        ticketCount = ticketCount - current;

                        // Clearing fires the text watcher with empty text, which returns at once.
                        binding.etInput.setText("");
                        showCount(StringUtils.formatMoneyWithWan(String.valueOf(ticketCount)));

                        if (exchangeRate != 0) {
                            // Recomputed with the same truncating division as the detail observer:
                            // 70 tickets left at rate 20 gives 3.0.
                            amount = (ticketCount / exchangeRate);
                        } else {
                            amount = 0;
                        }
                        String strAmount = formatAmount(amount);
                        binding.tvBalance1.getBinding().amountText.setText(strAmount);
                    } else {
                        // If bean1 is null this call throws; the catch below only logs it.
                        ToastUtils.show(bean1.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The title bar's right text opens the history screen.
        binding.commonTitleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.navigate(MemberChangeQiuzhuanActivity.this, "/USER/PrizeHistoryActivity");
            }
        });

        binding.commonTitleBar.setListener((view, position, data) -> onDialogResult(view, position, data));

        // Runs on every text change of etInput, including the clears this class makes itself.
        Disposable disposable = RxTextView.textChanges(binding.etInput)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // Empty text, such as that produced by setText(""), is ignored so the
                        // clears below do not loop.
                        if (TextUtils.isEmpty(charSequence)) return;
                        try {
                            // Input is blocked when no attempts remain, the effective flow is
                            // under the limit, or the wallet allowance is used up. Clearing the
                            // field re-fires this handler with empty text, which returns early.
                            if (rightsBean.getRemainTimes() <= 0 || rightsBean.getEffectFlow() < rightsBean.getLimitFlow()
                                    || rightsBean.getRemainWalletAmount() <= 0) {
                                binding.etInput.setText("");
                                ToastUtils.show("不满足条件，暂时不能兑换");
                                return;
                            }
                            String ticketBuffer = charSequence.toString();
                            //第一位不能为0
                            if (ticketBuffer.length() > 1 && ticketBuffer.startsWith("0")) {
                                binding.etInput.setText("");
                                ToastUtils.show("数字不能以0开头，请重新输入");
                                return;
                            }


                            String inputText = charSequence.toString().trim();
                            float quanyiNum = 0;
                            if (exchangeRate != 0) {
                                // The preview is not truncated: "25" at rate 10 gives 2.5 and
                                // shows "2.50". Non-numeric text throws and is caught below.
                                quanyiNum = Float.parseFloat(inputText) / exchangeRate;
                            }
                            binding.tvTip.setText(formatAmount(quanyiNum));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        disposables.add(disposable);

        // throttleFirst lets the first click in each 2-second window through and drops the rest.
        Disposable disposable1 = RxView.clicks(binding.btnChange)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(Object o) throws Exception {
                        try {
                            String inputText = binding.etInput.getText().toString();
                            int count = Integer.parseInt(inputText);
                            // "0" passes count % 10, so the length check is what rejects it; "25"
                            // is rejected and "30" is accepted. Empty input makes parseInt throw,
                            // and the catch only logs it.
                            if (inputText.length() == 1 || count % 10 != 0) {
                                ToastUtils.show("兑换数量必须是10的倍数");
                                return;
                            }

                            // Hidden again by the exchangeResult observer once the call answers.
                            showDialogLoading(getString(R.string.loading));

                            viewModel.exchangeQiuzuan(count, exchangeRate);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        disposables.add(disposable1);

    }

    @Override
    protected void initData() {
        // String.valueOf turns a null qiupiaoCount into "null" before formatting.
        showCount(StringUtils.formatMoneyWithWan(String.valueOf(qiupiaoCount)));
        binding.tvBalance1.getBinding().leftIcon.setImageResource(R.drawable.n_qr);
        binding.tvBalance1.getBinding().amountText.setText("0.00");
        // The balance row starts at "0.00" with unit "个" until the detail observer writes the real
        // amount.
        binding.tvBalance1.getBinding().rightText.setText("个");


        // The result arrives through the exchangeQuanYi observer set up in bindEvent.
        viewModel.loadExchangeQuanYiDetail();
    }

    @Override
    protected void initImmersionBar() {
        // Night mode uses a light status-bar font at 0.5 alpha; both branches make the status and
        // navigation bars transparent.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.bm.live2.baselib.R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.bm.live2.baselib.R.color.transparent)
                    .init();
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        // Must come before the parse below, which reads qiupiaoCount.
        RouteManager.instance.inject(this);
        binding.tvBalance1.getBinding().amountText.setTypeface(TextSpanHelper.createDinBoldTypeface());
        binding.tvBalance1.getBinding().amountText.setText("0.00");
        binding.tvBalance.getBinding().amountText.setTypeface(TextSpanHelper.createDinBoldTypeface());
        binding.tvBalance.getBinding().amountText.setText("0.00");
        // bindEvent adds to this and onDestroy disposes it, so it must exist before either runs.
        disposables = new CompositeDisposable();
        try {
            // A null or non-integer count throws here and leaves ticketCount at 0.
            ticketCount = Integer.parseInt(qiupiaoCount);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Non-default skins tint the three limit-row icons with the translucent white colour.
        if (!SkinCompatResources.getInstance().isDefaultSkin()) {
            binding.tvLimitFlow.setCompoundDrawableTintList(getColorStateList(R.color.color_66ffffff));
            binding.tvLimitFlow1.setCompoundDrawableTintList(getColorStateList(R.color.color_66ffffff));
            binding.tvLimitFlow2.setCompoundDrawableTintList(getColorStateList(R.color.color_66ffffff));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the text-change and click subscriptions.
        disposables.dispose();
    }

    @Override
    public View viewBindRootView() {
        // Assigned here; all later view access goes through binding.
        binding = ActivityMemberChangeQiuzhuanBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }

}
