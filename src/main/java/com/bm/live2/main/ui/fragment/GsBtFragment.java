package com.bm.live2.main.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.BtingRequest;
import com.bm.live2.baselib.data.live.data.entity.DetailsIndexItem;
import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.main.R;
import com.bm.live2.main.databinding.C6Binding;
import com.bm.live2.main.manager.GsBtManager;
import com.bm.live2.main.vm.GsVM;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.utils.LoadingAnimalHelper;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class GsBtFragment extends BaseFragment {
    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10_000);
    private BtingRequest request;
    private GsVM viewModel;
    private C6Binding binding;
    private int betType = 1;//1:钻石 2:球票
    private int integralAmount = 0;
    private String validBalance = "0";
    private int acceptOddsChange = 1;
    private FragmentManager fragmentManager;
    private AmountInputWatcher amountWatcher;
    private LoadingAnimalHelper loadingHelper;

    private void enableBetButton() {
        binding.llChange.setEnabled(true);
        binding.ivChange.setImageResource(R.drawable.h_el);
        binding.tvChange.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_67B6FF));
        binding.llChange.setBackgroundResource(R.drawable.h_a);
    }


    private void disableBetButton() {
        binding.llChange.setEnabled(false);
        binding.ivChange.setImageResource(R.drawable.h_e6);
        binding.tvChange.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9ba7bd_66ffffff));
        binding.llChange.setBackgroundResource(R.drawable.h_e);
    }

    private void closeAfterSuccess() {
        hideDialogLoading();
        LiveEventBus.get("KEY_GS_BT_CLOSE", Boolean.class).post(true);
    }

    /**
     * The request travels as a Parcelable under "btting", the key getIntentData reads.
     */
    public static GsBtFragment newInstance(BtingRequest request) {
        GsBtFragment fragment = new GsBtFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("btting", request);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showUserInfo(UserInfo useInfo) {
        // The refresh spinner is stopped before the null check, so it also stops when no user info
        // arrives.
        if (loadingHelper != null) {
            loadingHelper.stop();
        }
        if (useInfo == null) {
            return;
        }
        try {
            integralAmount = useInfo.getIntegralAmount();
            // Example: 123456 tickets become 12.3456 and are shown as "12.34" 万张. 9999 stays below
            // 1 and is shown as "9999" 张. String.valueOf keeps BigDecimal from taking the float's
            // full binary expansion.
            float integralAmount1 = integralAmount / 10000.f;
            if (integralAmount1 >= 1.f) {
                binding.vQiuTk.setUnit("万张");
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(integralAmount1));
                bigDecimal = bigDecimal.setScale(2, RoundingMode.DOWN);
                binding.vQiuTk.setTextNumber(bigDecimal.toString());
            } else {
                binding.vQiuTk.setUnit("张");
                binding.vQiuTk.setTextNumber(String.valueOf(integralAmount));
            }

            validBalance = useInfo.getValidBalance();

            // Example: "15000.789" is shown as "1.50" 万个, and "9999.999" as "9999.99" 个. Both
            // branches round down, never up. A non-numeric balance throws here after the field is
            // already assigned, and the catch only logs it.
            BigDecimal validBalance = new BigDecimal(this.validBalance);
            if (validBalance.compareTo(TEN_THOUSAND) >= 0) {
                BigDecimal result = validBalance.divide(TEN_THOUSAND, 2, RoundingMode.DOWN);
                binding.vQiuDiamond.setTextNumber(result.toString());
                binding.vQiuDiamond.setUnit("万个");
            } else {
                BigDecimal result = validBalance.setScale(2, RoundingMode.DOWN);
                binding.vQiuDiamond.setTextNumber(result.toString());
                binding.vQiuDiamond.setUnit("个");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handleBetResult(LiveDataResult o) {
        try {
            // The loading dialog is held behind a reference. If it is already gone, the result is
            // ignored and no close event is posted.
            if (getLoadingDialog() == null || getLoadingDialog().get() == null) {
                return;
            }
            getLoadingDialog().get().stopRotation();
            if (o.isSuccessed()) {//成功了
                getLoadingDialog().get().getLoadingImage().setImageResource(R.drawable.o_0a);
                getLoadingDialog().get().getTextView().setText("成功");
                // On success, "成功" stays on screen for 1000 ms before the dialog hides and the
                // close event is posted.
                getLoadingDialog().get().getTextView().postDelayed(this::closeAfterSuccess, 1000);
            } else {
                hideDialogLoading();
                showToast(o.getErrorMsg());
            }
        } catch (Exception e) {
            Log.e("GsBt", "bindEvent: ", e);
        }
    }

    private void handleOddsResult(LiveDataResult result) {
        if (result.isSuccessed()) {
            List<DetailsIndexItem> btings = (List<DetailsIndexItem>) result.getData();
            DetailsIndexItem data = null;
            if (request.getPlayType().equals(StringChartEncrypt.da_x_q)) {
                // The list is indexed by play type: 0 for rang_q, 1 for da_x_q, 2 for
                // GsBtManager.dyChartLabel. The result must hold at least as many items as the
                // chosen index needs. An unknown play type leaves data null and nothing is
                // updated.
                data = btings.get(1);
            }

            if (request.getPlayType().equals(StringChartEncrypt.rang_q)) {
                data = btings.get(0);
            } else if (request.getPlayType().equals(StringChartEncrypt.da_x_q)) {
                data = btings.get(1);
            } else if (request.getPlayType().equals(GsBtManager.dyChartLabel)) {
                data = btings.get(2);
            }

            if (data == null) {
                return;
            }

            switch (request.getBttingItem()) {
                case "大":
                case "主队":
                    if (request.getBttingItem().equals("主队")) {
                        String ovalue = data.data.getOvalue();
                        // Handicap values that are not negative get an explicit sign: "0.5" shows
                        // "+0.5". Negative values such as "-0.25" and exactly "0" are shown as
                        // they are.
                        if (ovalue.contains("-") || ovalue.equals("0")) {
                            binding.tvBtIndexValue.setText(ovalue);
                        } else {
                            binding.tvBtIndexValue.setText("+" + ovalue);
                        }

                    } else {
                        String ovalue = data.data.getOvalue();
                        binding.tvBtIndexValue.setText(ovalue);
                    }
                    binding.tvBtOd.setText(String.format("%s%s", "@ ", data.data.getValueForType1ForEurope()));
                    request.setOdIndex(data.data.getOvalue());
                    request.setOd(data.data.valueForType1);
                    break;
                case "小":
                case "客队":
                    if (request.getBttingItem().equals("客队")) {
                        String value2 = data.data.getValue2();
                        if (value2.contains("-") || value2.equals("0")) {
                            // Same sign rule as the home side, applied to value2: "0.5" shows
                            // "+0.5", while "-0.25" and "0" stay unchanged.
                            binding.tvBtIndexValue.setText(value2);
                        } else {
                            binding.tvBtIndexValue.setText("+" + value2);
                        }

                    } else {
                        String ovalue = data.data.getOvalue();
                        binding.tvBtIndexValue.setText(ovalue);
                    }
                    binding.tvBtOd.setText(String.format("%s%s", "@ ", data.data.getValueForType2ForEurope()));
                    request.setOdIndex(data.data.getOvalue());
                    request.setOd(data.data.valueForType2);
                    break;
                case "平":
                    binding.tvBtIndexValue.setText("平");
                    binding.tvBtOd.setText(String.format("%s%s", "@ ", data.data.getValueForTypeX()));
                    request.setOd(data.data.valueForTypeX);
                    break;
                case "胜":
                    binding.tvBtIndexValue.setText("胜");
                    binding.tvBtOd.setText(String.format("%s%s", "@ ", data.data.getValueForType1ForEurope()));
                    request.setOd(data.data.valueForType1);
                    break;
                case "负":
                    binding.tvBtIndexValue.setText("负");
                    binding.tvBtOd.setText(String.format("%s%s", "@ ", data.data.getValueForType2ForEurope()));
                    request.setOd(data.data.valueForType2);
                    break;
                default:
                    break;
            }
            //刷新预期收益
            showExpectedAmount(this, binding.etAmount.getText().toString(), Float.parseFloat(binding.tvBtOd.getText().toString().replace("@ ", "").trim()) - 1.f);
        } else {
            showToast(result.getErrorMsg());
        }
    }

    private void handleMatchResult(LiveDataResult result) {
        if (result.isSuccessed()) {
            MatchItemBean bean = viewModel.matchData.getData();
            if (bean == null) {
                return;
            }
            binding.tvLeagueName.setText(bean.getLeagueName());
            if (String.valueOf(bean.sportId).equals("1")) {
                binding.tvLeagueName.setDrawableLeft(SkinCompatResources.getDrawable(binding.tvLeagueName.getContext(), R.drawable.h_t1));
            } else if (String.valueOf(bean.sportId).equals("2")) {
                binding.tvLeagueName.setDrawableLeft(SkinCompatResources.getDrawable(binding.tvLeagueName.getContext(), R.drawable.h_tk));
            }
            binding.tvHomeTeam.setDrawableRight(bean.hostTeamLogo);
            binding.tvHomeTeam.setText(bean.getHostTeamFullName());
            binding.tvAwayTeam.setDrawableLeft(bean.guestTeamLogo);
            binding.tvAwayTeam.setText(bean.getGuestTeamFullName());
            binding.tvScore.setText(bean.getHostTeamScore() + "-" + bean.getGuestTeamScore());

            switch (request.getBttingItem()) {
                case "胜":
                case "主队":
                    binding.tvBtTeam.setText(bean.getHostTeamFullName());
                    break;
                case "负":
                case "客队":
                    binding.tvBtTeam.setText(bean.getGuestTeamFullName());
                    break;
                case "平":
                    binding.tvBtTeam.setText("");
                    break;
                default:
                    binding.tvBtTeam.setText(request.getBttingItem());
                    break;
            }
        }
    }

    private static class AmountInputWatcher implements TextWatcher {
        /**
         * Held weakly because the EditText keeps this listener, and a strong reference would keep
         * the fragment alive. It is cleared in onDestroy.
         */
        private final WeakReference<GsBtFragment> fragmentRef;

        public AmountInputWatcher(GsBtFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public void clearFragment() {
            fragmentRef.clear();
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
                String string = s.toString().trim();
                // Empty input returns early, so the expected amount keeps its last value instead
                // of being cleared.
                if (string.isEmpty()) {
                    return;
                }

                int pointIndex = string.indexOf(".");
                // Truncates to two decimal places: "12.345" has pointIndex 2 and decimalPlaces 4,
                // so it becomes "12.34". Without a point, pointIndex is -1 and the length check is
                // skipped. The setText below fires afterTextChanged again, and that pass leaves
                // the already-truncated text unchanged.
                int decimalPlaces = string.length() - pointIndex;
                if (pointIndex >= 0 && decimalPlaces > 3) {
                    string = string.substring(0, pointIndex + 3);

                    if (fragmentRef.get() != null) {
                        fragmentRef.get().binding.etAmount.setText(string);
                        fragmentRef.get().binding.etAmount.setSelection(string.length());
                    }
                }
                // Drops one trailing zero after a point, so "12.00" becomes "12.0". The setText
                // here fires afterTextChanged again, and "12.0" no longer ends in "00", so the
                // recursion stops.
                if (pointIndex >= 0 && string.endsWith("00")) {
                    string = string.substring(0, string.length() - 1);
                    if (fragmentRef.get() != null) {
                        fragmentRef.get().binding.etAmount.setText(string);
                        fragmentRef.get().binding.etAmount.setSelection(string.length());
                    }
                }
                //计算预期收益
                if (fragmentRef.get() != null) {
                    // Odds are read back from btOdText with the "@ " prefix stripped. Before the
                    // odds query returns, the field holds request.getOd() with no prefix, and the
                    // replace does nothing. Income is amount × (od − 1): 100 at 1.85 shows 85.
                    String odString = fragmentRef.get().binding.tvBtOd.getText().toString();
                    float od = Float.parseFloat(odString.replace("@ ", "").trim());
                    GsBtFragment.showExpectedAmount(fragmentRef.get(), string.trim(), od - 1.f);
                }
            } catch (Exception e) {
                Log.e("GsBt", "afterTextChanged: ", e);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(GsVM.class);
    }

    private static void onCloseClick(View view) {
        LiveEventBus.get("KEY_GS_BT_CLOSE").post(true);
    }

    private void onTicketClick(View view) {
        // The diamond selector's click handler switches to diamond mode (betType 1).
        selectDiamondMode();
    }

    private void onDiamondClick(View view) {
        // The ticket selector's click handler switches to ticket mode (betType 2).
        selectTicketMode();
    }

    private void onMaxAmountClick(View view) {
        if (betType == 1) {
            // Fills in the whole balance for the active mode: the raw balance string for diamonds,
            // the integer ticket count otherwise.
            binding.etAmount.setText(validBalance);
        } else {
            binding.etAmount.setText(String.valueOf(integralAmount));
        }
    }

    private void onExchangeResult(String k, Bundle bundle) {
        viewModel.fetchUserInfo(false);
    }

    private void openExchange(View view) {
        ExchangeFragment newInstance = ExchangeFragment.newInstance();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in, 0, 0, 0);
        // Replaces the container in the activity's fragment manager and adds it to the back stack,
        // so Back returns to this screen. The "exchange" result triggers a user-info refresh.
        fragmentTransaction.replace(R.id.layout_live_bt, newInstance);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            request = arguments.getParcelable("btting");
        }
    }

    @Override
    protected void initData() {
        // Relies on request having been read from the "btting" argument in getIntentData.
        viewModel.refreshUserInfo();
        viewModel.setMatch(String.valueOf(request.getMatchId()), true);
        viewModel.queryOdds();
    }

    @Override
    protected void bindEvent() {
        viewModel.userInfoData.observe(this, userInfo -> showUserInfo(userInfo));
        viewModel.messageData.observe(this, o -> handleBetResult(o));
        viewModel.indexItemsData.observe(this, result -> handleOddsResult(result));
        viewModel.matchData.observe(this, result -> handleMatchResult(result));
    }

    private void selectDiamondMode() {
        betType = 1;
        binding.vQiuDiamond.applyTheme(R.drawable.n_na, R.color.colo_67B6FF, R.color.color_67B6FF, R.drawable.h_a);
        applyDiamondStyle();
        // changeLayout opens the exchange screen. It is enabled in diamond mode and disabled in
        // ticket mode through applyTicketStyle.
        enableBetButton();
        binding.tvUnit.setText("钻石");
        binding.tvTkBtTip.setVisibility(View.GONE);
        binding.etAmount.setHint("10-500");
    }

    private void selectTicketMode() {
        betType = 2;
        binding.vQiuTk.applyTheme(R.drawable.n_nq, R.color.colo_67B6FF, R.color.color_67B6FF, R.drawable.h_a);
        applyTicketStyle();

        binding.tvUnit.setText("球票");
        binding.tvTkBtTip.setVisibility(View.VISIBLE);
        binding.etAmount.setHint("最小" + StringChartEncrypt.jc + "额100");
    }

    /**
     * Static, taking the fragment as a parameter, so the weakly-held watcher can call it. A parse
     * failure is logged and leaves the displayed amount unchanged.
     */
    private static void showExpectedAmount(GsBtFragment fragment, String inputValue, float od) {
        try {
            float realAmount = Float.parseFloat(inputValue.trim()) * od;
            String formatAmount = GsBtManager.getDecimalFormat().format(realAmount);
            fragment.binding.tvExpectedAmount.setText(formatAmount);
        } catch (Exception e) {
            Log.e("GsBt", "showExpectedAmount: ", e);
        }
    }

    private void applyTicketStyle() {
        binding.vQiuDiamond.applyTheme(R.drawable.n_ne, R.color.skin_new_text_2c2a29_e6ffffff, R.color.skin_9ba7bd_66ffffff, R.drawable.h_e);
        disableBetButton();
        binding.tvTkBtTip.setVisibility(View.GONE);
    }

    private void applyDiamondStyle() {
        binding.vQiuTk.applyTheme(R.drawable.n_nz, R.color.skin_new_text_2c2a29_e6ffffff, R.color.skin_9ba7bd_66ffffff, R.drawable.h_e);
    }

    @Override
    protected void initView() {
        binding.tvTitle.setText("快速" + StringChartEncrypt.jc);
        binding.tvBtPayment.setText(StringChartEncrypt.jc + "方式");
        binding.tvDoBt.setText(StringChartEncrypt.jc);
        binding.tvTitle.setOnClickListener(GsBtFragment::onCloseClick);
        // Type ids "1", "2" and "3" are labelled [初]; every other id is labelled [即].
        switch (request.getTypeId()) {
            case "1":
            case "2":
            case "3":
                binding.tvChuOrJi.setText("[初]");
                break;
            default:
                binding.tvChuOrJi.setText("[即]");
                break;
        }
        if (request.getPlayType().equals(StringChartEncrypt.rang_q)) {
            binding.tvPlayType.setText(GsBtManager.allScopeRangLabel);
        } else if (request.getPlayType().equals(StringChartEncrypt.da_x_q)) {
            binding.tvPlayType.setText("全场大/小");
        } else if (request.getPlayType().equals(GsBtManager.dyChartLabel)) {
            binding.tvPlayType.setText(GsBtManager.allScopeLabel);
        }

        binding.tvBtOd.setText(request.getOd());
        binding.vQiuDiamond.setText("球钻");
        binding.vQiuDiamond.setUnit("个");
        binding.vQiuTk.setText("球票");
        binding.vQiuTk.setUnit("张");
        selectDiamondMode();
        binding.vQiuDiamond.setOnClickListener(this::onTicketClick);
        binding.vQiuTk.setOnClickListener(this::onDiamondClick);
        binding.btnAllIn.setOnClickListener(this::onMaxAmountClick);
        amountWatcher = new AmountInputWatcher(this);

        binding.etAmount.setTypeface(TextSpanHelper.createDinBoldTypeface());
        binding.tvScore.setTypeface(TextSpanHelper.createDinBoldTypeface());
        binding.tvBtIndexValue.setTypeface(TextSpanHelper.createDinBoldTypeface());
        binding.tvBtOd.setTypeface(TextSpanHelper.createDinBoldTypeface());
        binding.tvExpectedAmount.setTypeface(TextSpanHelper.createDinBoldTypeface());

        binding.etAmount.addTextChangedListener(amountWatcher);
        binding.tvDoBt.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                String amountStr = binding.etAmount.getText().toString().trim();
                float amount = StringParser.parseFloat(amountStr);
                // Stakes below 10 are rejected in both modes before any request is built.
                if (amount < 10.f) {
                    showToast(StringChartEncrypt.jc + "额必须10以上");
                    return;
                }
                request.setBttingType(betType);
                if (betType == 1) {//按照钻石
                    showDialogLoading("进行中");
                    // Diamond stakes are sent as amount × 100 rounded to a whole count, so the
                    // float's noise is dropped: 10.1 is sent as "1010", 12.5 as "1250". The loading
                    // dialog appears only after validation passes.
                    request.setBttingAmount(String.valueOf(Math.round(amount * 100)));
                } else {
                    //判断球票是否被100整除
                    if (amount % 100 != 0) {
                        showToast("球票只能按照" + "100的整数倍" + StringChartEncrypt.getJCai());
                        return;
                    }
                    showDialogLoading("进行中");
                    request.setBttingAmount(amountStr);
                }
                request.setAcceptOdsChange(acceptOddsChange);
                viewModel.placeBet(request);
            }
        });
        loadingHelper = new LoadingAnimalHelper(this, binding.ivRefreshAmount);
        binding.ivRefreshAmount.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                loadingHelper.start();
                viewModel.fetchUserInfo(false);
            }
        });

        fragmentManager = requireActivity().getSupportFragmentManager();
        fragmentManager.setFragmentResultListener("exchange", this, (k, bundle) -> onExchangeResult(k, bundle));
        binding.llChange.setOnClickListener(this::openExchange);
        String md = "球票" + StringChartEncrypt.jc + "额只能为100或100的倍数";
        SpannableString colorString = new SpannableString(md);
        // Colors the whole tip grey, then overrides two fixed character ranges. The offsets count
        // from the start of md, so any change in length of the text before them, including
        // StringChartEncrypt.jc, moves the highlights.
        colorString.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(getContext(), R.color.skin_9BA7BD_66FFFFFF)),
                0,
                md.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        colorString.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(getContext(), R.color.colo_67B6FF)),
                8,
                11,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        colorString.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(getContext(), R.color.colo_67B6FF)),
                12,
                15,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvTkBtTip.setText(colorString);
        binding.tvRateAutoAccept.setText("系统自动接受" + StringChartEncrypt.p_l + "变更");
        binding.tvRateAutoAccept.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Toggles between 1 (the default) and 0. The value is copied into the request only
                // when a bet is placed.
                if (acceptOddsChange == 1) {
                    acceptOddsChange = 0;
                    binding.tvRateAutoAccept.setDrawableLeft(SkinCompatResources.getDrawable(binding.tvRateAutoAccept.getContext(), R.drawable.h_p0));
                } else {
                    acceptOddsChange = 1;
                    binding.tvRateAutoAccept.setDrawableLeft(SkinCompatResources.getDrawable(binding.tvRateAutoAccept.getContext(), R.drawable.h_un));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The watcher is detached and its reference cleared before super.onDestroy.
        binding.etAmount.removeTextChangedListener(amountWatcher);

        amountWatcher.clearFragment();

        super.onDestroy();
    }

    @Override
    public View viewBindRootView() {
        binding = C6Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
