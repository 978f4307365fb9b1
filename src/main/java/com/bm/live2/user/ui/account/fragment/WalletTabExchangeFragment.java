/*
 * Lets the user choose or type an amount to exchange out of the wallet, and shows this month's
 * exchange counts and quotas. A three-column grid of six preset amounts and a text field are kept
 * in step: tapping a preset copies its value into the field. The fragment takes the
 * activity-scoped WalletVM and observes its wdInfoResult and wdResult. getInputMoney is public so
 * the hosting screen can read the typed amount. After a successful exchange it posts
 * KEY_WALLET_COUNT, which WalletTabFragment listens for to reload the balance.
 */
package com.bm.live2.user.ui.account.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.manager.CallbackWithStatus;
import com.bm.live2.manager.ChannelInfoManager;
import com.bm.live2.user.R;
import com.bm.live2.user.adapter.WalletMoneyExchangeTabAdapter;
import com.bm.live2.user.data.WalletMoneyList;
import com.bm.live2.user.ui.account.activity.OnlineServiceActivity;
import com.bm.live2.user.ui.account.activity.WalletActivity;
import com.bm.live2.user.ui.account.activity.vm.WalletVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @function  兑换
 */
public class WalletTabExchangeFragment extends BaseFragment {


    private TextView tipView;

    private RecyclerView recyclerView;
    private EditText moneyInput;
    private WalletMoneyExchangeTabAdapter adapter;
    private WalletVM viewModel;

    /**
     * Builds six presets, 100 to 600, with only the first marked selected; each call returns a
     * fresh list, so the adapter's list and the one read for the initial input are separate
     * objects.
     */
    private List<WalletMoneyList> createMoneyList() {
        List<WalletMoneyList> data = new ArrayList<>();
        data.add(new WalletMoneyList("100",true));
        data.add(new WalletMoneyList("200",false));
        data.add(new WalletMoneyList("300",false));
        data.add(new WalletMoneyList("400",false));
        data.add(new WalletMoneyList("500",false));
        data.add(new WalletMoneyList("600",false));
        return data;
    }

    public static WalletTabExchangeFragment newInstance() {
        WalletTabExchangeFragment fragment = new WalletTabExchangeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Returns "0" before initView has bound the field; afterwards it returns the raw text, which
     * can be empty or non-numeric, so callers must validate it.
     */
    public String getInputMoney() {
        if(moneyInput == null) {
            return "0";
        }
        return moneyInput.getText().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_tab_exchange;
    }

    @Override
    protected void initData() {
        // Only starts the load; the tip text is filled when wdInfoResult fires in bindEvent.
        viewModel.loadWdInfo();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Scoped to the activity, so this fragment shares one WalletVM instance with the activity
        // and its other fragments.
        viewModel = getViewModelWithActivity(WalletVM.class, getActivity());
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_wallet_money_list);
        moneyInput = (EditText) findViewById(R.id.cetInputMoney);
        ImageView kefuView = (ImageView) findViewById(R.id.ivKefu);
        tipView = (TextView) findViewById(R.id.tvExchangeTip);
        findViewById(R.id.tvAllInput).setOnClickListener(v -> {
            fillAllInput(v);
        });

        adapter = new WalletMoneyExchangeTabAdapter(createMoneyList());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onMoneySelected(adapter, view, position);
        });
        // Seeds the field with the first preset ("100") so the field and the preselected grid cell
        // agree at start.
        moneyInput.setText(createMoneyList().get(0).getMoney());
        kefuView.setOnClickListener(v->{
            onCustomerServiceClick(v);
        });
    }

    @Override
    protected void bindEvent() {
        viewModel.wdInfoResult.observe(this, result -> {
            if(result.isSuccessed()) {
                // Any exception thrown while building the tip is swallowed, leaving the previous
                // tip text unchanged.
                try {
                    // Joins drawTimesMonth with the result of subtract2 on drawTimesMonth and
                    // adWNum, separated by a slash; both quota values on the next line go through
                    // divide2 with "100" and 0.
                    String datum = result.getData().drawTimesMonth + "/" + StringParser.subtract2(result.getData().drawTimesMonth, result.getData().adWNum + "");
                    String dataum1 = StringParser.divide2(result.getData().drawQuotaMonth,"100",0) + "/" + StringParser.divide2(result.getData().adWAmount,"100",0);
                    String info = String.format(getResources().getString(R.string.wallet_exchange_tip_format), datum, dataum1);
                    // The formatted resource string is passed through Html.fromHtml, so any markup
                    // in it is rendered rather than shown as text.
                    tipView.setText(Html.fromHtml(info));
                }catch (Exception e) {

                }
            }else {
                ToastUtils.showToast(result.getErrorMsg());
            }
        });
        viewModel.wdResult.observe(this, result -> {
            if(result.isSuccessed()) {
                // Lets listeners such as WalletTabFragment reload the balance; the posted payload
                // is an empty string and only the event matters.
                LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
                ToastUtils.showToast(result.getData());
                // Clears the field and reloads the info so the monthly counters reflect the
                // exchange just made.
                moneyInput.setText("");
                viewModel.loadWdInfo();
            }else {
                // Falls back to the fixed message when the server gives no error text.
                ToastUtils.showToast(TextUtils.isEmpty(result.getErrorMsg()) ? "兑换失败" : result.getErrorMsg());
            }
        });
    }

    private void fillAllInput(View view) {
        // Only works inside WalletActivity; hosted anywhere else the tap does nothing.
        if(getActivity() instanceof WalletActivity) {
            WalletActivity activity = (WalletActivity) getActivity();
            // The balance text is parsed as a float and truncated by the int cast, e.g. "12.8"
            // becomes "12"; the cursor is then moved to the end.
            moneyInput.setText((int) StringParser.parseFloat(activity.getBalanceText()) + "");
            moneyInput.setSelection(moneyInput.getText().toString().length());
        }
    }

    /**
     * Keeps a single selection: marks the tapped row, clears all others, copies its money into the
     * field, then redraws the whole grid.
     */
    private void onMoneySelected(BaseQuickAdapter adapter, View view, int position) {
        List<WalletMoneyList> data = adapter.getData();
        for(int i = 0; i < data.size(); i++) {
            if(i == position) {
                data.get(i).setSelect(true);
                moneyInput.setText(data.get(i).getMoney());
            }else {
                data.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches channel info on every tap; it opens the web page only for a non-empty url with
     * status 1, and falls back to the native OnlineServiceActivity on any other result or on
     * error.
     */
    private void onCustomerServiceClick(View view) {
        ChannelInfoManager.instance.loadChannelInfo(new CallbackWithStatus() {
            @Override
            public void onError(@Nullable Integer errCode, @Nullable String errMsg) {
                OnlineServiceActivity.Companion.start(getActivity());
            }

            @Override
            public void onSuccess(@Nullable String url, @Nullable Integer status) {
                if (!StringUtils.isNullOrEmpty(url) && status != null && status == 1) {
                    WebActivity.startWithBackFlag(getContext(), url, AppUtils.getString2(R.string.online_service_title), true, false, 1);
                }else {
                    OnlineServiceActivity.Companion.start(getActivity());
                }
            }
        });
    }
}
