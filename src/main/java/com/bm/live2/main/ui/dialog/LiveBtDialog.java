/*
 * Bottom-anchored, full-width dialog where the user enters a whole-number amount for one side of a
 * BtInfo, sees that side's odds and the projected return, and confirms to a listener supplied by
 * the caller. The caller must call setup with the view model, info and side before the dialog
 * initialises, because initData, onPostViewCreated and the confirm handler read those fields.
 * initData fills the team name, side total and odds, shows the login user's cached balance, and
 * asks the view model for a fresh one. onPostViewCreated then keeps balance and odds current from
 * the view model and the event bus, while the input watcher recomputes the reward and clamps the
 * amount.
 */
package com.bm.live2.main.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.live.data.entity.BtBalance;
import com.bm.live2.baselib.data.live.data.entity.BtInfo;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.utils.utils.MainStrUtil;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ArithUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.vm.LiveBtVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import org.jetbrains.annotations.Nullable;

public class LiveBtDialog extends BaseDialogFragment {


    private TextView tv_bt_team_name;
    private TextView tv_bt_dialog_total_coin;
    private TextView tv_bt_dialog_rate;
    private TextView tv_bt_dialog_reward;
    private TextView tv_bt_dialog_max;
    private TextView tv_bt_dialog_half;
    private TextView tv_bt_dialog_ten;
    private TextView tv_bt_dialog_hundred;
    private TextView tv_bt_dialog_ground;
    private TextView tv_bt_dialog_ten_ground;
    private TextView tv_bt_dialog_balance;
    private TextView tv_bt_dialog_confirm;
    private ImageView iv_bt_dialog_close;
    private EditText et_bt_dialog_input;
    private FrameLayout fl_bt_dialog_root;
    private LinearLayout ll_bt_dialog_container;
    private LiveBtVM viewModel;

    /**
     * 1 selects the host (left) side of the info; any other value selects the guest (right) side.
     */
    private int side;
    private BtInfo info;
    /**
     * Odds of the chosen side. They stay 0 until initData or a bus update sets them, so until then
     * the reward shown equals the amount times 1.
     */
    private float odds = 0.0f;
    /**
     * Latest balance from the view model. It stays null until the first successful load with data,
     * and while null the max/half shortcuts only toast and the input watcher does not clamp.
     */
    private BtBalance balance;
    private OnCommitBtListener commitListener;

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Giving the container a click listener makes it clickable, so taps inside the content are
     * consumed here instead of reaching the root, whose listener dismisses the dialog.
     */
    private static void onContainerClick(View view) {
    }

    private void onAddTenClick(View view) {
        addAmount(10);
    }

    private void onAddHundredClick(View view) {
        addAmount(100);
    }

    private void onAddThousandClick(View view) {
        addAmount(1000);
    }

    private void onAddTenThousandClick(View view) {
        addAmount(10000);
    }

    /**
     * Adds v to the current amount, or starts from v when the field is empty; e.g. "250" plus 100
     * becomes "350". Setting the text triggers the input watcher, which recomputes the reward and
     * may clamp the result to the valid balance.
     */
    private void addAmount(int v) {
        String inputVal = et_bt_dialog_input.getText().toString().trim();
        if (TextUtils.isEmpty(inputVal)) {
            et_bt_dialog_input.setText(String.valueOf(v));
        } else {
            int oldVal = Integer.parseInt(inputVal);
            et_bt_dialog_input.setText(String.valueOf(oldVal + v));
        }
    }

    private void onMaxClick(View view) {
        if (balance == null) {
            ToastUtils.show("未获取到余额");
            return;
        }
        double bal = balance.getBalance();
        // Balances below 1000 are refused. Otherwise the field gets bal / 100 truncated to an int,
        // e.g. 123456 gives 1234, and the watcher may then clamp it.
        if (bal < 1000d) {
            ToastUtils.show("账户不足10球钻");
            return;
        }
        et_bt_dialog_input.setText("" + (int) (bal / 100));
    }

    private void onHalfClick(View view) {

        if (balance == null) {
            ToastUtils.show("未获取到余额");
            return;
        }
        double bal = balance.getBalance();
        if (bal < 1000d) {
            ToastUtils.show("账户不足10球钻");
            return;
        }
        // Half of the max shortcut: bal / 200 truncated, e.g. 123456 gives 617.
        et_bt_dialog_input.setText("" + (int) (bal / 200));
    }

    /**
     * Does nothing without info and rejects an empty amount or one below 10 with a toast; 10
     * itself passes. The amount, the side and the confirm button then go to the listener, which
     * decides what happens next.
     */
    private void onConfirmClick(View view) {
        if (info == null) return;
        String inputVal = et_bt_dialog_input.getText().toString().trim();
        if (TextUtils.isEmpty(inputVal)) {
            ToastUtils.show("需输入大于10的球钻");
            return;
        }
        int intVal = Integer.parseInt(inputVal);
        if (intVal < 10) {
            ToastUtils.show("需输入大于10的球钻");
            return;
        }
        if (commitListener != null) {
            commitListener.onCommit(intVal, side, tv_bt_dialog_confirm);
        }

    }

    @Override
    protected void onPostViewCreated() {
        // A successful result without data shows "-" and sets balance to null. Otherwise the valid
        // balance is shown through centsToYuanTrimmed. A failed result only toasts and keeps the
        // previous balance.
        viewModel.balanceLiveData.observe(this, new Observer<LiveDataResult<BtBalance>>() {
            @Override
            public void onChanged(LiveDataResult<BtBalance> result) {
                if (result.isSuccessed()) {
                    balance = result.getData();
                    if (balance == null) {
                        tv_bt_dialog_balance.setText("-");
                        return;
                    }
                    tv_bt_dialog_balance.setText(StringUtils.centsToYuanTrimmed(String.valueOf(balance.getValidBalance())));
                    Logan.log("btBalanceResult", result.getData());
                } else {
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });
        // Bus updates refresh the odds for the same side and, when an amount is entered, the
        // reward. The callback parameter shadows the info field, so the field keeps the value
        // given to setup.
        LiveEventBus.get("KEY_MAIN_BT_INFO", BtInfo.class).observe(this, new Observer<BtInfo>() {
            @Override
            public void onChanged(BtInfo info) {
                if (info == null) {
                    return;
                }
                if (side == 1) {
                    odds = info.getLeftOds();
                } else {
                    odds = info.getRightOds();
                }
                tv_bt_dialog_rate.setText(String.valueOf(odds));
                String inputVal = et_bt_dialog_input.getText().toString().trim();

                if (TextUtils.isEmpty(inputVal)) {
                    return;
                }
                long intVal = Long.parseLong(inputVal);

                // Reward is amount × (1 + odds), e.g. 100 at odds 0.85 gives 185, multiplied by
                // ArithUtil and formatted by MainStrUtil.
                tv_bt_dialog_reward.setText(MainStrUtil.formatDecimal(ArithUtil.multiplyScale2(intVal, (1F + odds))));

            }
        });
    }

    @Override
    protected void bindEvent() {
        iv_bt_dialog_close.setOnClickListener(view -> onCloseClicked(view));
        fl_bt_dialog_root.setOnClickListener(view -> onCancelClicked(view));
        ll_bt_dialog_container.setOnClickListener(view -> onContainerClick(view));
        // Runs on every edit, including the programmatic setText calls made by the shortcuts and
        // by the clamp below.
        et_bt_dialog_input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {

                if (s == null) {

                    return;
                }
                String inputVal = s.toString();
                if (TextUtils.isEmpty(inputVal)) {
                    tv_bt_dialog_reward.setText("0");
                    return;
                }
                long intVal = Long.parseLong(inputVal);
                // Clamp the input to what the valid balance allows
                if (balance != null && (intVal * 100) > balance.getValidBalance()) {
                    // With a valid balance of 150050, any amount over 1500 is replaced by 1500.
                    // Setting the text re-enters this watcher, where 1500 × 100 = 150000 passes
                    // the check and the reward is computed.
                    String limitVal = String.valueOf((long) (balance.getValidBalance() / 100d));
                    et_bt_dialog_input.setText(limitVal);
                    et_bt_dialog_input.setSelection(limitVal.length());
                    return;
                }
                tv_bt_dialog_reward.setText(MainStrUtil.formatDecimal(ArithUtil.multiplyScale2(intVal, (1F + odds))));
                // Keeps the cursor at the end of the text.
                et_bt_dialog_input.setSelection(inputVal.length());

            }
        });
        tv_bt_dialog_ten.setOnClickListener(view -> onAddTenClick(view));
        tv_bt_dialog_hundred.setOnClickListener(view -> onAddHundredClick(view));
        tv_bt_dialog_ground.setOnClickListener(view -> onAddThousandClick(view));
        tv_bt_dialog_ten_ground.setOnClickListener(view -> onAddTenThousandClick(view));
        tv_bt_dialog_max.setOnClickListener(view -> onMaxClick(view));
        tv_bt_dialog_half.setOnClickListener(view -> onHalfClick(view));
        tv_bt_dialog_confirm.setOnClickListener(view -> onConfirmClick(view));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_6;
    }

    @Override
    protected void initData() {
        // Without info the views keep their layout defaults and no balance load is requested.
        if (info == null) return;
        if (side == 1) {
            tv_bt_team_name.setText(info.getHostTeamName());
            tv_bt_dialog_total_coin.setText(StringUtils.centsToYuanTrimmed(String.valueOf(info.getTotalLeftMoney())));
            odds = info.getLeftOds();
        } else {
            tv_bt_team_name.setText(info.getGuestTeamName());
            tv_bt_dialog_total_coin.setText(StringUtils.centsToYuanTrimmed(String.valueOf(info.getTotalRightMoney())));
            odds = info.getRightOds();
        }
        tv_bt_dialog_rate.setText(ArithUtil.truncateScale(odds, 2));
        if (LoginManager.getUserInfo() != null) {
            // The user record's raw balance is shown at once and is replaced when loadBalance's
            // result arrives through balanceLiveData.
            tv_bt_dialog_balance.setText(StringUtils.centsToYuanTrimmed(LoginManager.getUserInfo().getRawBalance()));
        }
        viewModel.loadBalance();
    }

    @Override
    protected void initView() {
        setFullWidth(true);
        setBottomGravity(true);
        tv_bt_team_name = findView(R.id.tv_bt_team_name);
        tv_bt_dialog_total_coin = findView(R.id.tv_bt_dialog_total_coin);
        tv_bt_dialog_rate = findView(R.id.tv_bt_dialog_rate);
        tv_bt_dialog_reward = findView(R.id.tv_bt_dialog_reward);
        tv_bt_dialog_max = findView(R.id.tv_bt_dialog_max);
        tv_bt_dialog_half = findView(R.id.tv_bt_dialog_half);
        tv_bt_dialog_ten = findView(R.id.tv_bt_dialog_ten);
        tv_bt_dialog_hundred = findView(R.id.tv_bt_dialog_hundred);
        tv_bt_dialog_ground = findView(R.id.tv_bt_dialog_ground);
        tv_bt_dialog_ten_ground = findView(R.id.tv_bt_dialog_ten_ground);
        tv_bt_dialog_balance = findView(R.id.tv_bt_dialog_balance);
        tv_bt_dialog_confirm = findView(R.id.tv_bt_dialog_confirm);
        tv_bt_dialog_confirm.setText(StringChartEncrypt.getJCai());
        iv_bt_dialog_close = findView(R.id.iv_bt_dialog_close);
        et_bt_dialog_input = findView(R.id.et_bt_dialog_input);
        fl_bt_dialog_root = findView(R.id.fl_bt_dialog_root);
        ll_bt_dialog_container = findView(R.id.ll_bt_dialog_container);

    }

    /**
     * Receives the validated amount (10 or more), the side passed to setup, and the confirm button
     * so the receiver can update it.
     */
    public interface OnCommitBtListener {
        void onCommit(int bet, int side, TextView view);
    }

    /**
     * Must be called before the dialog initialises. It returns this so it can be chained with
     * setCommitListener.
     */
    public LiveBtDialog setup(LiveBtVM vm, BtInfo _info, int _side) {
        this.viewModel = vm;
        this.info = _info;
        this.side = _side;

        return this;
    }

    public LiveBtDialog setCommitListener(OnCommitBtListener commitListener) {
        this.commitListener = commitListener;
        return this;
    }
}
