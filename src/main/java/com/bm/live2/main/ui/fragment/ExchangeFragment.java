/*
 * Lets the logged-in user convert the balance shown in the left panel at a rate supplied by
 * GsExchangeVM, showing limits, the rate and a live estimate of the result. initData loads the
 * limits, the exchangeRate observer fills the rate label and the right panel's convertible total,
 * and AmountInputWatcher trims the input to two decimals and updates the estimate. Submit
 * validates the amount and shows a loading dialog, which handleExchangeResult turns into a success
 * or error message. Closing publishes an empty "exchange" fragment result and pops the back stack.
 */
package com.bm.live2.main.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.main.R;
import com.bm.live2.main.databinding.TSBinding;
import com.bm.live2.main.databinding.VKBinding;
import com.bm.live2.main.manager.GsBtManager;
import com.bm.live2.main.vm.GsExchangeVM;
import com.bm.live2.score.data.ExchangeLimit;

import java.lang.ref.WeakReference;

public class ExchangeFragment extends BaseFragment {
    private TSBinding mainBinding;
    private VKBinding leftPanelBinding;
    private VKBinding rightPanelBinding;
    /**
     * Kept so that onDestroy and dismiss can detach it; null once detached.
     */
    private AmountInputWatcher amountWatcher;

    public static ExchangeFragment newInstance() {
        return new ExchangeFragment();
    }

    private GsExchangeVM viewModel;
    private UserInfo userInfo;
    /**
     * Stays 0 until the rate arrives. While it is 0, submit does nothing and the watcher shows no
     * estimate.
     */
    private int exchangeRate = 0;

    /**
     * Hides both loading states first, so both a first load and a retry end here. Each row is
     * shown as first/second; for example, allowedTimes 5 and remainTimes 3 give "5/3".
     */
    private void bindLimit(LiveDataResult<ExchangeLimit> result) {
        hideDialogLoading();
        hidePageLoading();
        final ExchangeLimit data = result.getData();
        if (!result.isSuccessed() || data == null) {
            showPageError(result.getErrorMsg());
            return;
        }
        mainBinding.tvTimes.setText(String.format("%s/%s", data.getAllowedTimes(), data.getRemainTimes()));
        mainBinding.tvAmountLimit.setText(String.format("%s/%s球钻", data.getAllowedAmount(), data.getRemainAmount()));
        mainBinding.tvFlow.setText(String.format("%s/%s", data.getLimitFlow(), data.getEffectFlow()));
    }

    /**
     * Reuses the open loading dialog rather than a toast. Rotation stops, then success shows o_0a
     * and closes the page after 1000 ms, while failure shows h_a3 with the error message and only
     * hides the dialog after 1000 ms. With no dialog nothing is shown, and any exception is logged
     * and dropped.
     */
    private void handleExchangeResult(LiveDataResult result) {
        try {
            if (getLoadingDialog() != null && getLoadingDialog().get() != null) {
                getLoadingDialog().get().stopRotation();
                if (result.isSuccessed()) {
                    getLoadingDialog().get().getLoadingImage().setImageResource(R.drawable.o_0a);
                    getLoadingDialog().get().getTextView().setText("成功");
                    getLoadingDialog().get().getTextView().postDelayed(this::dismiss, 1000);
                } else {
                    getLoadingDialog().get().getLoadingImage().setImageResource(R.drawable.h_a3);
                    getLoadingDialog().get().getTextView().setText(result.getErrorMsg());
                    getLoadingDialog().get().getTextView().postDelayed(() -> hideLoading(this), 1000);
                }
            }
        } catch (Exception e) {
            Log.e("GsBt", "bindEvent: ", e);
        }
    }

    private static void hideLoading(ExchangeFragment fragment) {
        fragment.hideDialogLoading();
    }

    @Override
    protected void bindEvent() {
        viewModel.exchangeLimit.observe(this, result -> bindLimit(result));
        viewModel.exchangeRate.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String exchangeRateStr) {
                exchangeRate = StringParser.parseInt(exchangeRateStr);
                if (userInfo != null) {
                    // Float division, so an integral amount of 1050 at rate 10 gives 105.0 before
                    // GsBtManager's format. This is skipped when initView cached no user.
                    float v = (float) userInfo.getIntegralAmount() / exchangeRate;
                    String s = GsBtManager.getDecimalFormat().format(v);
                    rightPanelBinding.tvAmount.setText(s);
                }
                // A rate of 10 reads "10:1".
                mainBinding.tvRate.setText(String.format("%s:1", exchangeRate));
            }
        });
        viewModel.exchangeResult.observe(this, result -> handleExchangeResult(result));
    }

    private void onQuickClick(View view) {
        dismiss();
    }

    private void onFillBalanceClick(View view) {
        // Copies the displayed left balance into the input, which runs AmountInputWatcher just
        // like typed text.
        mainBinding.etAmount.setText(leftPanelBinding.tvAmount.getText().toString());
    }

    private void onSubmitClick(View view) {
        final String amount = mainBinding.etAmount.getText().toString();
        float v = StringParser.parseFloat(amount);
        // Only positive multiples of 10 pass: 30 does, 25 leaves 5 and 30.5 leaves 0.5.
        if (v <= 0 || v % 10 != 0) {
            showToast("请输入10的倍数");
            return;
        }
        // Without a loaded rate the tap is ignored silently.
        if (exchangeRate == 0) {
            return;
        }
        showDialogLoading(getString(R.string.e));
        // Sends the raw input text, not the parsed float, together with the rate.
        viewModel.exchange(amount, String.valueOf(exchangeRate));
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected int getLayoutId() {
        // Returns 0; the root view is inflated in viewBindRootView.
        return 0;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return mainBinding.placeholder;
    }

    @Override
    protected void initData() {
        viewModel.loadExchangeLimit();
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(GsExchangeVM.class);
        viewModel.setOwner(this);
    }

    @Override
    protected void initView() {
        mainBinding.tvTitle.setText("快速" + StringChartEncrypt.jc);
        showPageLoading();
        mainBinding.tvTitle.setOnClickListener(v -> onQuickClick(v));

        leftPanelBinding = mainBinding.avTk.getBinding();
        leftPanelBinding.tvAmount.setTypeface(TextSpanHelper.createDinBoldTypeface());
        leftPanelBinding.tvType.setText("球票");
        leftPanelBinding.tvLeft.setText("余票");
        leftPanelBinding.tvRight.setText("张");

        rightPanelBinding = mainBinding.avDiamond.getBinding();
        rightPanelBinding.tvAmount.setTypeface(TextSpanHelper.createDinBoldTypeface());
        rightPanelBinding.tvType.setText("球钻");
        rightPanelBinding.tvLeft.setText("可换");
        rightPanelBinding.tvRight.setText("个");

        // userInfo is read once here. The rate observer needs it to fill the right panel, and
        // later balance changes are not picked up.
        if (LoginManager.getUserInfo() != null) {
            userInfo = LoginManager.getUserInfo();
            leftPanelBinding.tvAmount.setText(String.valueOf(userInfo.getIntegralAmount()));
        }
        // 设置字体
        mainBinding.etAmount.setTypeface(TextSpanHelper.createDinBoldTypeface());
        mainBinding.tvRate.setTypeface(TextSpanHelper.createDinBoldTypeface());
        mainBinding.tvFlow.setTypeface(TextSpanHelper.createDinBoldTypeface());
        mainBinding.tvTimes.setTypeface(TextSpanHelper.createDinBoldTypeface());
        mainBinding.tvAmountLimit.setTypeface(TextSpanHelper.createDinBoldTypeface());
        mainBinding.tvExpectedAmount.setTypeface(TextSpanHelper.createDinBoldTypeface());

        amountWatcher = new AmountInputWatcher(this);
        mainBinding.etAmount.addTextChangedListener(amountWatcher);
        mainBinding.btnAllIn.setOnClickListener(v -> onFillBalanceClick(v));
        mainBinding.tvDoChange.setOnClickListener(v -> onSubmitClick(v));
        // Retry shows the page loader again and reloads the limits; bindLimit hides the loader.
        mainBinding.placeholder.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPageLoading();
                initData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when dismiss has already detached the watcher.
        if (amountWatcher != null) {
            mainBinding.etAmount.removeTextChangedListener(amountWatcher);
            amountWatcher.release();
            amountWatcher = null;
        }
    }

    /**
     * Detaches the watcher before popping, so no estimate updates run while the page closes. The
     * empty Bundle only signals "exchange" to listeners on the activity's fragment manager.
     */
    public void dismiss() {
        if (amountWatcher != null) {
            mainBinding.etAmount.removeTextChangedListener(amountWatcher);
            amountWatcher = null;
        }
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        fm.setFragmentResult("exchange", new Bundle());
        fm.popBackStack();
    }

    @Override
    public View viewBindRootView() {
        mainBinding = TSBinding.inflate(getLayoutInflater());
        return mainBinding.getRoot();
    }

    /**
     * Holds the fragment weakly so the EditText listener does not keep it reachable. Each use
     * re-reads ownerRef and skips the work once the reference is cleared.
     */
    private static class AmountInputWatcher implements TextWatcher {
        private final WeakReference<ExchangeFragment> ownerRef;

        public AmountInputWatcher(ExchangeFragment fragment) {
            this.ownerRef = new WeakReference<>(fragment);
        }

        public void release() {
            this.ownerRef.clear();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String text = s.toString().trim();
                // Empty input returns early and leaves the last estimate shown.
                if (text.isEmpty()) {
                    return;
                }
                final int dot = text.indexOf(".");
                // Keeps at most two decimals. "12.345" has dot 2 and length 4, so it becomes
                // "12.34". setText re-enters this method with the shorter text before the rest of
                // this call continues.
                final int length = text.length() - dot;
                if (dot >= 0 && length > 3) {
                    text = text.substring(0, dot + 3);
                    if (ownerRef.get() != null) {
                        ownerRef.get().mainBinding.etAmount.setText(text);
                        ownerRef.get().mainBinding.etAmount.setSelection(text.length());
                    }
                }
                // A decimal input ending in "00" loses one zero, so "5.00" becomes "5.0". Integers
                // such as "100" are untouched because they contain no dot.
                if (dot >= 0 && text.endsWith("00")) {
                    text = text.substring(0, text.length() - 1);
                    if (ownerRef.get() != null) {
                        ownerRef.get().mainBinding.etAmount.setText(text);
                        ownerRef.get().mainBinding.etAmount.setSelection(text.length());

                    }
                }
                if (ownerRef.get() != null && ownerRef.get().exchangeRate != 0) {
                    // The estimate is the input divided by the rate, so "100" at rate 10 gives 10
                    // before formatting. Input such as "." fails to parse and lands in the catch.
                    float v = Float.parseFloat(text.trim()) / ownerRef.get().exchangeRate;
                    String s1 = GsBtManager.getDecimalFormat().format(v);
                    ownerRef.get().mainBinding.tvExpectedAmount.setText(s1);
                }
            } catch (Exception e) {
                Log.e("GsExchange", "afterTextChanged: ", e);
            }
        }
    }
}
