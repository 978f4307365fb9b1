/*
 * Collects a withdrawal amount, a target account and a withdrawal method, then checks them and
 * posts the request through UserHttpApi. The launching screen passes the balances and the minimum
 * in hundredths as intent extras, which initView reads into fields. The submit and "withdraw all"
 * handlers use those fields. withdrawType stays -1 until the wheel dialog's OK button sets it, and
 * submitWithdraw refuses to send until then. On success the screen returns RESULT_OK to its caller
 * after a one-second delay and closes.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.ColumnWheelDialog;
import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import jsc.kit.wheel.base.IWheel;

public class WdActivity extends SystemBarActivity {
    private TextView withdrawAllView;
    private CommonEditText amountInput;
    private CommonEditText accountInput;
    private Button submitButton;
    private TextView visitHintView;
    private TextView withdrawWayView, visitView, alreadyMoneyView;
    /**
     * All three amounts are hundredths taken from the launch extras. They are shown divided by 100
     * with integer division, so 12345 displays as "123".
     */
    int alreadyMoney, totalMoney, totalCommission;

    CommonTitleBar titleBar;
    private UserHttpApi httpApi = new UserHttpApi();
    /**
     * -1 means no method picked. showWayDialog's OK handler sets it to 2 or 1, and submitWithdraw
     * checks it first.
     */
    private int withdrawType = -1;
    /**
     * Kept as the raw extra string of hundredths and parsed with Integer.parseInt at each use,
     * both for the hints and for the minimum check.
     */
    private String leastMoney;
    /**
     * The two choices offered by the method wheel. showWayDialog compares the chosen text against
     * the first entry's string to decide the type code.
     */
    IWheel[] wheelItems = new IWheel[]{
            new IWheel() {
                @Override
                public String getShowText() {
                    return AppUtils.getString2(R.string.h_pn);
                }
            },
            new IWheel() {
                @Override
                public String getShowText() {
                    return AppUtils.getString2(R.string.h_90);
                }
            },
    };

    /**
     * Checks run in a fixed order: method, amount, account, balance, then minimum. The first that
     * fails shows a toast and returns, so the request is sent only when all pass. The amount is
     * typed in whole units and scaled by 100. For example, typing 5 against totalMoney 450 gives
     * 500 > 450, which is refused as too little balance.
     */
    private void submitWithdraw() {
        String str1 = amountInput.getText().toString().trim();
        String str2 = accountInput.getText().toString().trim();
        if (-1 == withdrawType) {
            ToastUtils.show("请选择" + StringChartEncrypt.tx + "方式");
            return;
        }
        if (TextUtils.isEmpty(str1)) {
            ToastUtils.show("请填写" + StringChartEncrypt.tx + "金额");
            return;
        }
        if (TextUtils.isEmpty(str2)) {
            ToastUtils.show("请输入" + StringChartEncrypt.tx + "支付宝账号");
            return;
        }
        if (Integer.parseInt(str1) * 100 > totalMoney) {
            ToastUtils.show("余额不足");
            return;
        }
        // The minimum is in hundredths, so the typed amount is scaled before comparing, e.g.
        // leastMoney "1050" refuses 10 and accepts 11.
        if (Integer.parseInt(str1) * 100 < Integer.parseInt(leastMoney)) {
            ToastUtils.show("最低" + StringChartEncrypt.tx + "金额为" + Integer.parseInt(leastMoney) / 100 + "元");
            return;
        }
        showDialogLoading();
        // The account goes as typed, and the amount is sent as a hundredths string, so typing 11
        // sends "1100".
        httpApi.postDrawMoney(str2, String.valueOf(Integer.parseInt(str1) * 100), withdrawType, new LifecycleCallback<String>(WdActivity.this) {
            @Override
            public void onFailed(int type, String message) {
                // The loading dialog is hidden only here. On success it stays up until finish
                // closes the screen.
                hideDialogLoading();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(String t) {
                // The toast, the result and finish wait one second on a Handler. The caller
                // started through launch then gets RESULT_OK for request code 1100.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(StringChartEncrypt.tx + "成功，等待审核");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, 1000);
            }
        });
    }

    private void showWayDialog() {
        final ColumnWheelDialog wheelDialog = new ColumnWheelDialog(this);
        // Sizing is set before show(). The title, items and buttons are set after it.
        wheelDialog.setShowCount(4);
        wheelDialog.setItemVerticalSpace((int) getResources().getDimension(R.dimen.dp_20));
        wheelDialog.setTextSize(getResources().getDimension(R.dimen.sp_17));
        wheelDialog.show();
        wheelDialog.setTitle("请选择" + StringChartEncrypt.tx + "方式");
        wheelDialog.setItems(wheelItems);
        wheelDialog.setCancelButton(TextTinter.tint(AppUtils.getString2(R.string.h_9u), Color.parseColor("#a5a5a5")), new ColumnWheelDialog.OnClickCallBack<IWheel>() {
            @Override
            public boolean onClick(View view, IWheel data) {
                if (wheelDialog != null) {
                    wheelDialog.dismiss();
                }
                return false;
            }
        });
        wheelDialog.setOkButton(TextTinter.tint(AppUtils.getString2(R.string.h_rj), Color.parseColor("#cb9a66")), new ColumnWheelDialog.OnClickCallBack<IWheel>() {
            @Override
            public boolean onClick(View view, IWheel data) {
                if (wheelDialog != null) {
                    wheelDialog.dismiss();
                }
                // The item whose text equals the first wheel entry maps to type 2, and any other
                // maps to 1. Because both sides call AppUtils.getString2 with the same resource,
                // they compare equal.
                withdrawType = data.getShowText().equals(AppUtils.getString2(R.string.h_pn)) ? 2 : 1;
                withdrawWayView.setText(data.getShowText());
                return false;
            }
        });
    }

    /**
     * The extra keys written here must match those read in initView, or the fields fall back to
     * their defaults there.
     */
    public static void launch(Activity activity, String uid, int alreadyMoney, int totalMoney, int totalCommiss, String leastMoney) {
        Intent intent = new Intent();
        intent.setClass(activity, WdActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("alreadyMoney", alreadyMoney);
        intent.putExtra("totalMoney", totalMoney);
        intent.putExtra("totalCommiss", totalCommiss);
        intent.putExtra("leastMoney", leastMoney);
        // 1100 is the request code under which the caller receives RESULT_OK after a successful
        // submit.
        activity.startActivityForResult(intent, 1100);

    }


    @Override
    protected void bindEvent() {
        withdrawWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWayDialog();
            }
        });
        withdrawAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills in the whole-unit part of the balance. For example, totalMoney 12345 gives
                // "123", and 123 * 100 = 12300 does not exceed 12345, so the balance check accepts
                // it.
                amountInput.setText(String.valueOf(totalMoney / 100));
            }
        });

        // Limits the account field to digits, ASCII letters and the listed symbols, and reports
        // the password variation as its input type.
        accountInput.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_+{}|:?\"<>/.,';\\][=-`".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWithdraw();
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Actions 1 and 2 close the screen. Actions 3 and 4 open the records screen with
                // the commission and withdrawn totals captured at launch.
                switch (action) {
                    case 2:
                    case 1:
                        finish();
                        break;
                    case 4:
                    case 3:
                        WdRecordActivity.start(WdActivity.this, totalCommission, alreadyMoney);
                        break;
                }
            }
        });
        // Refreshes only the displayed withdrawn amount when the event is posted. The alreadyMoney
        // field keeps its launch value, and that field is what the records screen receives.
        LiveEventBus
                .get("KEY_WD_ALREADYMONEY", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer alreadyMoney) {
                        WdActivity.this.alreadyMoneyView.setText(alreadyMoney / 100 + "");
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_3e;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        visitView = findViewById(R.id.tv_visit);
        alreadyMoneyView = findViewById(R.id.award);
        withdrawAllView = findViewById(R.id.tv_withrawal);
        amountInput = findViewById(R.id.cetWithrawal);
        accountInput = findViewById(R.id.cet_withrawal_account);
        submitButton = findViewById(R.id.btn_tx);
        visitHintView = findViewById(R.id.tv_visit_hint);
        withdrawWayView = findViewById(R.id.tv_withrawal_way);
        // Absent int extras default to 0. That makes the balance check refuse any positive amount.
        alreadyMoney = getIntent().getIntExtra("alreadyMoney", 0);
        totalMoney = getIntent().getIntExtra("totalMoney", 0);
        totalCommission = getIntent().getIntExtra("totalCommiss", 0);
        leastMoney = getIntent().getStringExtra("leastMoney");

        // Both figures are shown in whole units, with the hundredths dropped by integer division.
        visitView.setText(totalMoney / 100 + "");
        alreadyMoneyView.setText(alreadyMoney / 100 + "");


        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        titleBar.getRightImageButton().setImageResource(R.drawable.n_0z);
        ((TextView) findViewById(R.id.tv_tip)).setText("最低" + StringChartEncrypt.tx + "金额为" + Integer.parseInt(leastMoney) / 100 + "元");
        amountInput.setHint("最低" + StringChartEncrypt.tx + "为" + Integer.parseInt(leastMoney) / 100 + "元");
        accountInput.setHint("请输入" + StringChartEncrypt.tx + "账号");
        withdrawWayView.setHint("请选择" + StringChartEncrypt.tx + "方式");

        titleBar.setCenterTitle("佣金" + StringChartEncrypt.tx);
        withdrawAllView.setText("全部" + StringChartEncrypt.tx);
        submitButton.setText("确认" + StringChartEncrypt.tx);
        ((TextView) findViewById(R.id.tv1)).setText("可" + StringChartEncrypt.tx + "+金额");
        ((TextView) findViewById(R.id.tv2)).setText("已" + StringChartEncrypt.tx + "+金额");
        ((TextView) findViewById(R.id.tv3)).setText(StringChartEncrypt.tx + "+金额");
        ((TextView) findViewById(R.id.tv4)).setText(StringChartEncrypt.tx + "方式");
        ((TextView) findViewById(R.id.tv5)).setText(StringChartEncrypt.tx + "账号");
        ((TextView) findViewById(R.id.tv6)).setText("请输入正确的" + StringChartEncrypt.tx + "账户，避免因账号错误导致损失");
    }


    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initVM() {

    }
}
