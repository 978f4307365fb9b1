/*
 * Runs the recharge tab: it loads payment channel tabs and the balance description from the
 * activity-shared WalletVM. Choosing a tab refills its preset amounts and the custom-amount range.
 * The user either taps a preset or types into the field, and the listeners keep selectedMoney and
 * customMoneyMode in step between those two modes. When switchResult reports true, submitRecharge
 * validates the amount and asks the view model to create an order. The rechargeResult observer
 * then either starts the WeChat or Alipay SDK, or opens WalletWebActivity with a pay URL.
 * payChannelType remembers the SDK last used so onDestroyView can release it.
 */
package com.bm.live2.user.ui.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.common.api.H5UrlConstant;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.thirdparty.paysdk.AliPayBean;
import com.bm.live2.common.thirdparty.paysdk.PayBean;
import com.bm.live2.common.thirdparty.paysdk.PayListener;
import com.bm.live2.common.thirdparty.paysdk.PayProvider;
import com.bm.live2.common.thirdparty.paysdk.WechatPayBean;
import com.bm.live2.user.R;
import com.bm.live2.user.adapter.WalletMoneyTabAdapter;
import com.bm.live2.user.adapter.WalletTabAdapter;
import com.bm.live2.user.data.RechargeEntity;
import com.bm.live2.user.data.WalletMoneyList;
import com.bm.live2.user.data.WalletTabList;
import com.bm.live2.user.ui.account.activity.WalletWebActivity;
import com.bm.live2.user.ui.account.activity.vm.WalletVM;
import com.bm.live2.user.ui.tk.BallTkBuyActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletTabFragment extends BaseFragment {
    /**
     * Backs tabAdapter directly, so it is mutated in place and the adapter is notified instead of
     * being replaced.
     */
    private List<WalletTabList> tabList = new ArrayList<>();
    private WalletTabAdapter tabAdapter = new WalletTabAdapter(tabList);
    private RecyclerView walletRecyclerView;

    /**
     * Backs moneyAdapter directly; updateMoneyList clears and refills this same list so the
     * adapter keeps pointing at it.
     */
    private List<WalletMoneyList> moneyList = new ArrayList<>();

    /**
     * 记录设定的金额值
     */
    private WalletMoneyTabAdapter moneyAdapter = new WalletMoneyTabAdapter(moneyList);
    private EditText moneyInput;

    /**
     * 选中的充值金额
     */
    private String selectedMoney = "";
    /**
     * Position in tabList of the highlighted tab; reset to 0 on every successful tab reload.
     */
    private int selectedTabIndex = 0;

    private TextView payServiceView;

    private TextView hintView;

    /**
     * Stays null until the first non-empty tab list arrives; submitRecharge and the recharge
     * observer return early while it is null.
     */
    private WalletTabList selectedTab;

    /**
     * 是否是自定义金额输入
     */
    private boolean customMoneyMode = false;

    private WalletVM viewModel;

    private long userId;

    private double amount;

    /**
     * Set by startPay to 1 for WeChat or 3 for Alipay; it stays 0 until a native payment starts,
     * and onDestroyView looks up the provider with it.
     */
    private int payChannelType;

    /**
     * The "uid" and "mount" keys must match the ones read in getIntentData.
     */
    public static WalletTabFragment newInstance(long userId, double amount) {
        WalletTabFragment fragment = new WalletTabFragment();
        Bundle args = new Bundle();
        args.putLong("uid", userId);
        args.putDouble("mount",amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModelWithActivity(WalletVM.class, getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_tab;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without arguments, userId and amount keep their default 0.
        if(getArguments() != null) {
            userId = getArguments().getLong("uid");
            amount  = getArguments().getDouble("mount");
        }
    }

    @Override
    protected void initView() {
        payServiceView = (TextView) findViewById(R.id.tv_pay_service);
        walletRecyclerView = (RecyclerView) findView(R.id.rv_wallet_list);
        walletRecyclerView.setAdapter(tabAdapter);
        hintView = (TextView) findViewById(R.id.tv_show_hint);
        RecyclerView walletMomeyRecyclerView = (RecyclerView) findViewById(R.id.rv_wallet_money_list);
        walletMomeyRecyclerView.setAdapter(moneyAdapter);

        moneyInput = (EditText) findViewById(R.id.cetInputMoney);
        // Temporary hint; updateMoneyList replaces it with the range hint once tabs load.
        moneyInput.setHint(StringChartEncrypt.user_wallet_money_hint);
    }

    @Override
    protected void initData() {
        // Results arrive through amountResult and walletTabs, both observed in bindEvent.
        viewModel.loadAmount();
        viewModel.loadWalletTabs();
    }

    /**
     * Rebuilds the amount area for selectedTab and must only run once selectedTab is set.
     * selectedMoney becomes the first preset's money, or "" when the tab has none, and the select
     * flags stay as they came in the tab's list. The field is shown only when isCustomize is 1.
     */
    private void updateMoneyList() {
        moneyList.clear();
        if(selectedTab.replayMoneyList() != null && selectedTab.replayMoneyList().size() > 0 ){
            moneyList.addAll(selectedTab.replayMoneyList());
            selectedMoney = moneyList.get(0).getMoney();
        }else{
            selectedMoney = "";
        }
        moneyAdapter.notifyDataSetChanged();
        moneyInput.setVisibility(selectedTab.getIsCustomize() == 1 ? View.VISIBLE : View.GONE);

        int min = selectedTab.getMinAmount();
        int max = selectedTab.getMaxAmount();
        // With min 10 and max 5000 the hint ends in "（10-5000）".
        moneyInput.setHint("请输入购"+ StringChartEncrypt.buy_ball +"钻数量（" + min + "-" + max + "）");
        // Clearing the field fires onTextChanged, where parsing "" throws and is caught, so the
        // selectedMoney chosen above is kept.
        moneyInput.setText("");
    }

    @Override
    protected void bindEvent() {
        // Posted by the exchange fragment after a successful exchange; it refreshes the balance
        // description.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, event -> {
           viewModel.loadAmount();
        });
        viewModel.walletTabs.observe(this, result -> {
            // A failed or empty response leaves the current tabs and selection untouched.
            boolean success = result.isSuccessed() && result.getData() != null && result.getData().size() > 0 ;
            if(success) {
                selectedTabIndex = 0;
                tabList.clear();
                tabList.addAll(result.getData());
                selectedTab = tabList.get(selectedTabIndex);
                tabList.get(selectedTabIndex).setSelect(true);
                tabAdapter.setNewData(tabList);
                updateMoneyList();
            }
        });

        viewModel.amountResult.observe(this, result -> {
            try {
                if(result.isSuccessed()) {
                    // The whole block sits in a try, so a null data object or description is
                    // ignored silently.
                    hintView.setVisibility(TextUtils.isEmpty(result.getData().getDescription())
                            ? View.GONE : View.VISIBLE);
                    String desc = formatDescription(result.getData().getDescription());
                    hintView.setText(desc);
                }
            }catch (Exception e) {

            }
        });

        viewModel.rechargeResult.observe(this, result -> {
            // Closes the loading dialog opened by submitRecharge, whatever the outcome.
            hideDialogLoading();
            if (result.isSuccessed()) {
                RechargeEntity entity = result.getData();
                if(selectedTab == null) return;
                // WX_APP and ALIPAY_MOBILE use the native SDKs; every other channel goes through a
                // web pay page.
                if(selectedTab.getChannelId().equals("WX_APP") || selectedTab.getChannelId().equals("ALIPAY_MOBILE")) {
                    startPay(entity);
                }else {
                    if(result.getData() == null || result.getData().getData() == null) return;
                    String url = result.getData().getData().getPay_url();
                    // The four KJ channels keep the URL from getPay_url; all other web channels
                    // use getPayUrl instead.
                    if(!(selectedTab.getChannelId().equals("KJ_H5") || selectedTab.getChannelId().equals("KJ_ALIPAY_WAPH5") || selectedTab.getChannelId().equals("KJ_WX_MINI") || selectedTab.getChannelId().equals("KJ_KJZFXD"))) {
                        url = result.getData().getData().getPayUrl();
                    }
                    WalletWebActivity.start(getActivity(), url, selectedMoney, entity.getPayOrderId());
                }
            } else {
                String errorMsg = result.getErrorMsg();
                ToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? AppUtils.getString2(R.string.recharge_failed) : errorMsg);
            }
        });

        moneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected preset does nothing.
                boolean isSelect = moneyList.get(position).isSelect();
                if(isSelect) {
                    return;
                }else {
                    for(WalletMoneyList money : moneyList) {
                        money.setSelect(false);
                    }
                    if(moneyList.size() > position) {
                        moneyList.get(position).setSelect(true);
                        customMoneyMode = false; //重置为值选择模式
                        selectedMoney = moneyList.get(position).getMoney();
                    }
                    // Runs after selectedMoney is set; the watcher's parse of "" throws, so the
                    // preset value survives the clear.
                    moneyInput.setText("");
                    moneyInput.clearFocus();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Fires for every touch event on the field, not just taps. It drops the preset highlight,
        // empties selectedMoney and enters custom mode. Returning false lets the EditText still
        // take focus and move the cursor.
        moneyInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(moneyAdapter.getData().size() > 0){
                    for(WalletMoneyList money : moneyAdapter.getData()) {
                        money.setSelect(false);
                    }
                    moneyAdapter.notifyDataSetChanged();
                }
                selectedMoney = "";
                customMoneyMode = true;
                return false;
            }
        });

        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty or non-numeric text throws in parseInt, is caught, and leaves
                // selectedMoney unchanged.
                String input = s.toString();
                try {
                    // 限制输入充值额度
                    int amount = Integer.parseInt(s.toString());
                    if (amount > selectedTab.getMaxAmount()) {
                        // Trims the last character only when the text has more digits than the
                        // max. With max 5000, "50001" becomes "5000", while "9000" keeps its
                        // length, only shows the toast, and is later rejected by submitRecharge's
                        // range check.
                        if (input.length() > String.valueOf(selectedTab.getMaxAmount()).length()) {
                            CharSequence subSequence = input.subSequence(0, s.length() - 1);
                            String finalInput = subSequence.toString();
                            // setText re-enters this watcher with the trimmed text, and the line
                            // below then reads that trimmed value.
                            moneyInput.setText(finalInput);
                            moneyInput.setSelection(s.length() - 1);
                        }
                        ToastUtils.showToast(AppUtils.getString2(R.string.recharge_max_amount_prefix) + selectedTab.getMaxAmount());
                    }
                    selectedMoney = moneyInput.getText().toString();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        payServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startSimple(mContext, H5UrlConstant.getRechargeAgreementUrl(), "天天看球充值服务协议",true, 0);
            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Clears the old highlight before moving the index, then rebuilds the amounts,
                // which also resets selectedMoney and clears the field.
                tabList.get(selectedTabIndex).setSelect(false);
                selectedTabIndex = i;
                tabList.get(selectedTabIndex).setSelect(true);
                selectedTab = tabList.get(selectedTabIndex);
                baseQuickAdapter.notifyDataSetChanged();
                updateMoneyList();
            }
        });

        viewModel.switchResult.observe(this, result -> {
            // result.getData() is unboxed, so the submit path runs only on true.
            if (result.getData()){
                submitRecharge();
            } else {
                ToastUtils.showToastRes(R.string.recharge_closed_tip);
            }
        });
    }

    /**
     * Adds a newline after each "。" and then collapses doubled newlines, e.g. "A。\nB" becomes
     * "A。\n\nB" and then "A。\nB".
     */
    private String formatDescription(String desc) {
        String txt = desc.replace("。", "。\n");
        return txt.replace("\n\n", "\n");
    }


    /**
     * Checks run in order, each stopping with its own toast: no tab, empty amount on a
     * customizable tab, empty amount, zero, custom amount outside min to max, and empty channel.
     * With min 10, a typed "5" fails the range check, while a preset skips it because
     * customMoneyMode is false.
     */
    private void submitRecharge(){
        String money = selectedMoney;
        if(selectedTab == null) return;
        if(selectedTab.getIsCustomize() == 1 && TextUtils.isEmpty(money)) {
            ToastUtils.showToast(AppUtils.getString2(R.string.recharge_amount_invalid));
            return;
        }
        if (TextUtils.isEmpty(money)){
            ToastUtils.showToast(AppUtils.getString2(R.string.recharge_select_amount));
            return;
        } else {
            if (Double.parseDouble(money) == 0) {
                ToastUtils.showToast(AppUtils.getString2(R.string.recharge_amount_zero));
                return;
            }
            if(customMoneyMode && (selectedTab.getIsCustomize() == 1 && (Double.parseDouble(money) > selectedTab.getMaxAmount() || Double.parseDouble(money) < selectedTab.getMinAmount()))) {
                ToastUtils.showToast(AppUtils.getString2(R.string.recharge_amount_invalid));
                return;
            }
        }
        if (selectedTab == null || TextUtils.isEmpty(selectedTab.getChannelId())) {
            ToastUtils.showToast(AppUtils.getString2(R.string.recharge_select_channel));
            return;
        }
        showDialogLoading(AppUtils.getString2(R.string.recharge_loading));
        // The amount is sent as an int, and the last two arguments are the same constant.
        viewModel.submitRecharge(selectedTab.getChannelId(), StringParser.parseInt(money),
                StringChartEncrypt.user_buy_live_ball_money, StringChartEncrypt.user_buy_live_ball_money);
    }

    /**
     * Builds the SDK request from the order returned by the server; selectedTab must still be the
     * tab the order was made for.
     */
    private void startPay(RechargeEntity entity) {
        PayBean payBean;
        if (selectedTab.getChannelId().equals("WX_APP")) {
            WechatPayBean bean = new WechatPayBean();
            payBean = bean;
            RechargeEntity.PayParamsBean params = null;
            try {
                // If the JSON fails to parse, the error is printed and an empty PayParamsBean is
                // used, so the WeChat fields end up null instead of crashing here.
                params = new Gson().fromJson(entity.getPayParams(), new TypeToken<RechargeEntity.PayParamsBean>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (params == null) {
                params = new RechargeEntity.PayParamsBean();
            }
            bean.setSign(params.getSign());
            bean.setAppId(params.getAppId());
            bean.setTimeStamp(params.getTimeStamp());
            bean.setPartnerId(params.getPartnerId());
            bean.setPackageValue("Sign=WXPay");
            bean.setNonceStr(params.getNonceStr());
            bean.setPrepayId(params.getPrepayId());
        } else {
            AliPayBean bean = new AliPayBean();
            payBean = bean;
            // Alipay receives the payParams string unparsed.
            bean.setPayParams(entity.getPayParams());
        }
        
        // 1 为微信支付, 3 为支付宝支付
        if(selectedTab.getChannelId().equals("WX_APP")) {
            payChannelType = 1;
        }else {
            payChannelType = 3;
        }

        // Whichever outcome occurs except the -110 case, the order page opens with success true or
        // false.
        PayProvider.getProvider(payChannelType).pay(getActivity(), payBean, new PayListener() {
            @Override
            public void onFailure(int payType, int errorCode, String message) {
                // The -110 code is checked only for pay type 1, where a WeChat-not-installed toast
                // is shown instead of opening the order page.
                if (errorCode == -110 && payType == 1) {
                    showToastMsgShort("未安装微信");
                } else {
                    BallTkBuyActivity.startPayOrder(getActivity(), entity.getPayOrderId(), false);
                }
            }

            @Override
            public void onSuccess(int payType) {
                BallTkBuyActivity.startPayOrder(getActivity(), entity.getPayOrderId(), true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the provider for the last channel type used; before any payment this looks up
        // type 0.
        if (PayProvider.getProvider(payChannelType) != null) {
            PayProvider.getProvider(payChannelType).onDestroy();
        }
    }
}
