/*
 * Lists the user's payout accounts of one kind and lets the user add, open or unbind them;
 * bindType 1 leads to Alipay binding and any other value to bank-card binding. initView reads
 * bindType and sets the title and button text. initData shows the page loader and asks
 * AliPayAccountListVM for the list, and the accountListResult observer fills the adapter or shows
 * an empty or error page. Unbinding passes through a confirmation dialog and a request built from
 * the chosen item; the unbindResult observer then removes the row on success. Bind-success events
 * from LiveEventBus trigger a fresh load of the list.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.adapter.WdAccountListAdapter;
import com.bm.live2.user.data.WdAccount;
import com.bm.live2.user.data.WdAccountReqBody;
import com.bm.live2.user.ui.account.activity.vm.AliPayAccountListVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.List;

/**
 * 解绑、绑定支付宝列表页
 */
public class WdAccountListActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private Button bindButton;
    private AliPayAccountListVM viewModel;
    private WdAccountListAdapter adapter;
    /**
     * Defaults to 1 and is replaced by the bindType extra in initView. It chooses the titles, the
     * bind target and the list that is requested.
     */
    private int bindType = 1;
    /**
     * Row index saved when an unbind link is tapped and read when unbindResult succeeds. It is -1
     * until the first such tap.
     */
    private int pendingRemovePosition = -1;

    private void onBindClick() {
        if (1 == bindType) {//绑定支付宝账号，跳转到绑定页面
            AliPayBindActivity.start(getContext());
        } else {// 绑定银行卡，跳转到绑定银行卡页面
            BindBankCardActivity.start(this, false);
        }
    }

    private void onTitleBarClick(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    /**
     * Only confirming starts the unbind; cancelling just dismisses the dialog. The dialog is shown
     * before setSureText is called, so the confirm label is applied to the visible dialog.
     */
    private void showUnbindDialog(final WdAccount wdAccount) {
        final CommonDialog commonDialog = new CommonDialog(this, "", AppUtils.getString2(R.string.h_9y));
        commonDialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }

                unbindAccount(wdAccount);

            }
        });
        commonDialog.show();
        commonDialog.setSureText(AppUtils.getString2(R.string.h_rj));
    }

    public static void start(Context context, int bindType) {
        Intent intent = new Intent(context, WdAccountListActivity.class);
        intent.putExtra("bindType", bindType);
        context.startActivity(intent);
    }

    /**
     * Copies the chosen account's identifying fields into the request with an empty code. It then
     * shows a loading dialog, which the unbindResult observer hides.
     */
    private void unbindAccount(WdAccount account) {
        WdAccountReqBody wdAccountReqBody = new WdAccountReqBody();
        wdAccountReqBody.setAccount(account.getAccount());
        wdAccountReqBody.setBankName(account.getBankName());
        wdAccountReqBody.setBankType(account.getBankType());
        wdAccountReqBody.setCode("");
        wdAccountReqBody.setId(account.getId());
        wdAccountReqBody.setIdCard(account.getIdCard());
        wdAccountReqBody.setName(account.getName());
        showDialogLoading();
        viewModel.unbindAccount(wdAccountReqBody);
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying after an error reruns the full initial load, page loader included.
                initData();
            }
        });
        // Title bar action 2 finishes the page. Other actions are ignored.
        titleBar.setListener(this::onTitleBarClick);
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBindClick();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the unbind view act. A null item or an exception ends the handler
                // without a dialog.
                try {
                    int viewId = view.getId();
                    WdAccount item = WdAccountListActivity.this.adapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    if (viewId == R.id.tv_un_band) {
                        pendingRemovePosition = position;
                        showUnbindDialog(item);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens WdConsumerPurseActivity with the current bindType and the tapped row's
                // account string.
                WdConsumerPurseActivity.start(WdAccountListActivity.this, bindType, WdAccountListActivity.this.adapter.getData().get(position).getAccount());
            }
        });

        viewModel.accountListResult.observe(this, new Observer<LiveDataResult<List<WdAccount>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WdAccount>> listLiveDataResult) {
                hidePageLoading();
                // A null result only removes the page loader. A successful but null or empty list
                // shows the empty page, and a failure shows the error page.
                if (listLiveDataResult != null) {
                    if (listLiveDataResult.isSuccessed()) {
                        List<WdAccount> data = listLiveDataResult.getData();
                        if (data != null && !data.isEmpty()) {
                            adapter.setNewData(data);
                        } else {
                            showPageEmpty("");
                        }
                    } else {
                        showPageError("");

                    }
                }
            }
        });

        viewModel.unbindResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                hideDialogLoading();
                if (stringLiveDataResult != null) {
                    // On success the row at the saved position is removed locally, with no reload
                    // of the whole list. On failure the server's message is shown as a toast.
                    if (stringLiveDataResult.isSuccessed()) {
                        ToastUtils.show(AppUtils.getString2(R.string.h_9g));
                        //删除本地item数据
                        adapter.remove(pendingRemovePosition);
                    } else {
                        ToastUtils.show(stringLiveDataResult.getErrorMsg());
                    }
                }
            }
        });


        // Both the Alipay and the bank-card bind-success events call loadAccountList directly.
        // Unlike initData, this path does not show the page loader.
        LiveEventBus.get("KEY_WD_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class)
                .observe(this, new Observer<Intent>() {
                    @Override
                    public void onChanged(Intent intent) {
                        //重新拉取账号列表
                        viewModel.loadAccountList(bindType);
                    }
                });

        LiveEventBus.get("KEY_WD_ACCOUNT_BANK_BIND_SUCCESS", Intent.class)
                .observe(this, new Observer<Intent>() {
                    @Override
                    public void onChanged(Intent intent) {
                        //重新拉取账号列表
                        viewModel.loadAccountList(bindType);
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.h_lf;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadAccountList(bindType);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AliPayAccountListVM.class);
    }


    @Override
    protected void initView() {
        titleBar = findView(R.id.common_title_bar);
        placeholderView = findView(R.id.placeholder);
        bindButton = findView(R.id.btn_bind);
        RecyclerView recyclerView = findView(R.id.recyclerView);

        adapter = new WdAccountListAdapter();
        recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 1 when the extra is missing.
            bindType = intent.getIntExtra("bindType", 1);
        }

        // Both texts depend on bindType: 1 selects one pair of strings, and any other value
        // selects the other pair.
        titleBar.setCenterTitle(AppUtils.getString2(1 == bindType ? R.string.h_gf : R.string.h_p5));
        bindButton.setText(AppUtils.getString2(1 == bindType ? R.string.h_9o : R.string.h_9r));
    }

    @Override
    protected void processClick(View view) {

    }
}
