/*
 * Shows one market of a live room (both teams, each side's pooled amount and coefficient, the
 * player count and the settlement state) and lets a logged-in user commit an amount on the left or
 * right side through LiveBtDialog. newInstance stores btType, roomId and matchId, which
 * getIntentData reads back. initData asks LiveBtVM for the room's list, and the btInfoLiveData
 * observer binds the entry whose type equals btType through bindTeams, bindAmounts and bindStatus.
 * A commit runs showBetDialog, then placeBet, then transferBt, and a successful transfer reloads
 * the list. Two LiveEventBus channels push amount updates for the same id and trigger full
 * reloads.
 */
package com.bm.live2.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.constant.LiveConstant;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.BtBalance;
import com.bm.live2.baselib.data.live.data.entity.BtInfo;
import com.bm.live2.baselib.utils.utils.MainStrUtil;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ArithUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.vm.LiveBtVM;
import com.bm.live2.main.manager.LiveBtManager;
import com.bm.live2.main.ui.dialog.LiveBtDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

/**
 * 主胜客胜、大小
 */
public class BtWRateFragment extends BaseRefreshFragment {

    private TextView hostTeamNameView;
    private TextView guestTeamNameView;

    private ConstraintLayout leftConfirmLayout;
    private ConstraintLayout rightConfirmLayout;

    private ImageView hostLogoView;
    private ImageView guestLogoView;

    private TextView leftTotalMoneyView;
    private TextView rightTotalMoneyView;
    private TextView totalPlayersView;
    private TextView totalCoinView;

    private TextView leftRateView;
    private TextView rightRateView;

    private ImageView leftResultIcon;
    private ImageView rightResultIcon;

    private TextView centerResultView;

    private TextView leftConfirmTitleView;
    private TextView rightConfirmTitleView;

    /**
     * Picks which entry of the loaded list is shown and which label pair bindTeams writes. It
     * stays 1 only when no arguments were set, because getInt returns 0 when a bundle lacks the
     * key.
     */
    private int btType = 1;

    /**
     * Both ids are passed unchanged to every loadBtInfo call. getIntentData sets them to null when
     * the arguments lack these keys.
     */
    private String roomId = "";
    private String matchId = "";

    /**
     * The entry currently shown, null until a successful load matches btType; the event-bus
     * observer returns early while it is null. updateBtInfo writes into this object in place.
     */
    private BtInfo btInfo;
    private LiveBtDialog betDialog;
    private LiveBtVM viewModel;
    /**
     * The dialog's commit view that placeBet disables. The transfer observer re-enables it on
     * success and on failure, so it cannot be tapped again until a result arrives.
     */
    private TextView pendingClickedView;

    /**
     * Guests are sent to the login route instead of the dialog; the left choice is side 1.
     */
    private void onLeftConfirmClick(View view) {
        if (!LoginManager.isLogin()) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
            return;
        }
        showBetDialog(1);
    }

    /**
     * Same flow as the left handler, but the dialog opens for side 2.
     */
    private void onRightConfirmClick(View view) {
        if (!LoginManager.isLogin()) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
            return;
        }
        showBetDialog(2);
    }

    /**
     * getIntentData reads these values back under the same keys.
     */
    public static Fragment newInstance(int bt, String roomId, String matchId) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_BT_TYPE", bt);
        args.putString("EXTRA_BT_ROOM_ID", roomId);
        args.putString("EXTRA_BT_MATCH_ID", matchId);
        Fragment fragment = new BtWRateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the dialog's commit listener. The side is scaled before it is sent, so side 1 goes
     * out as 100 and side 2 as 200. The loading dialog shown here and the disabled view are both
     * reset by the transferBalanceLiveData observer.
     */
    private void placeBet(int betType, int amount, TextView compoundButton) {
        showDialogLoading();
        if (viewModel != null) {
            pendingClickedView = compoundButton;
            if (compoundButton != null) {
                compoundButton.setEnabled(false);
            }
            viewModel.transferBt(btInfo.getId(), betType * 100, amount);
        }
    }

    /**
     * Copies only the game count, both coefficients and both totals into the held btInfo. Status,
     * teams and id stay as loaded, so a pushed update never changes the settlement display.
     */
    private void updateBtInfo(BtInfo info) {
        if (info == null) {
            return;
        }
        btInfo.setGameCount(info.getGameCount());
        btInfo.setLeftOds(info.getLeftOds());
        btInfo.setRightOds(info.getRightOds());
        btInfo.setTotalLeftMoney(info.getTotalLeftMoney());
        btInfo.setTotalRightMoney(info.getTotalRightMoney());
    }

    /**
     * The only caller passes this.btInfo, so the null check and the field reads refer to the same
     * object.
     */
    private void bindTeams(BtInfo btInfo) {
        if (btInfo == null) {
            return;
        }
        ImgLoadUtil.loadMipmapPlaceholder(getContext(), this.btInfo.getHostLogo(), hostLogoView);
        hostTeamNameView.setText(this.btInfo.getHostTeamName());

        ImgLoadUtil.loadMipmapPlaceholder(getContext(), this.btInfo.getGuestLogo(), guestLogoView);
        guestTeamNameView.setText(this.btInfo.getGuestTeamName());

        // btType 1, 2 and 3 each write their own label pair; any other value leaves the layout's
        // labels as they are.
        switch (btType) {
            case 1:
                leftConfirmTitleView.setText("主胜");
                rightConfirmTitleView.setText("客胜");
                break;

            case 2:
                leftConfirmTitleView.setText("单");
                rightConfirmTitleView.setText("双");
                break;

            case 3:
                leftConfirmTitleView.setText("大");
                rightConfirmTitleView.setText("小");
                break;
        }
    }

    /**
     * A new dialog is built on each tap and kept in betDialog so that a successful transfer can
     * dismiss it. The listener forwards the chosen side, the amount and the commit view to
     * placeBet.
     */
    private void showBetDialog(int type) {
        betDialog = new LiveBtDialog().setup(viewModel, btInfo, type)
                .setCommitListener((betType, amount, compoundButton) -> placeBet(betType, amount, compoundButton));
        betDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Totals arrive scaled by 100 and are shown after integer division, so 12345 becomes 123
     * before formatWanLong. The grand total divides the sum: 150 and 260 give 4, while the sides
     * show 1 and 2.
     */
    private void bindAmounts(BtInfo btInfo) {
        if (btInfo == null) {
            return;
        }
        long leftMoney = btInfo.getTotalLeftMoney();
        long rightMoney = btInfo.getTotalRightMoney();
        leftTotalMoneyView.setText(MainStrUtil.formatWanLong(leftMoney / 100));
        leftRateView.setText("系数" + ArithUtil.truncateScale(Float.valueOf(btInfo.getLeftOds()), 2));

        rightTotalMoneyView.setText(MainStrUtil.formatWanLong(rightMoney / 100));
        rightRateView.setText("系数" + ArithUtil.truncateScale(Float.valueOf(btInfo.getRightOds()), 2));

        // Gets the raw totals, not the divided ones.
        LiveBtManager.updateWeights(leftTotalMoneyView, rightTotalMoneyView,
                btInfo.getTotalLeftMoney(), btInfo.getTotalRightMoney());

        // Replaces the placeholder count written in initView.
        totalPlayersView.setText(LiveConstant.joinJcText + btInfo.getGameCount() + "人");
        totalCoinView.setText("合计" + (leftMoney + rightMoney) / 100 + "球钻");
    }

    /**
     * Every status sets the full state of rates, result icons, centre text, backgrounds, enabled
     * flags and selected flags, so a change from any status leaves nothing stale behind.
     */
    private void bindStatus(BtInfo btInfo) {
        if (btInfo == null) {
            return;
        }
        switch (btInfo.getStatus()) {
            // Status 0 is the only case that keeps both confirm layouts enabled.
            case 0:
                leftRateView.setVisibility(View.VISIBLE);
                rightRateView.setVisibility(View.VISIBLE);
                leftResultIcon.setVisibility(View.INVISIBLE);
                rightResultIcon.setVisibility(View.INVISIBLE);
                centerResultView.setText("进行中");
                // 背景图片1
                leftConfirmLayout.setBackgroundResource(R.drawable.w_o);
                rightConfirmLayout.setBackgroundResource(R.drawable.w_r);
                leftConfirmLayout.setEnabled(true);
                rightConfirmLayout.setEnabled(true);
                leftTotalMoneyView.setSelected(false);
                rightTotalMoneyView.setSelected(false);
                break;

            // Statuses 5 and 4 both hide the coefficients with GONE and show no result icons; the
            // two differ only in the centre text.
            case 5:
                leftRateView.setVisibility(View.GONE);
                rightRateView.setVisibility(View.GONE);
                leftResultIcon.setVisibility(View.INVISIBLE);
                rightResultIcon.setVisibility(View.INVISIBLE);
                centerResultView.setText("已取消");

                leftConfirmLayout.setBackgroundResource(R.drawable.w_o);
                rightConfirmLayout.setBackgroundResource(R.drawable.w_r);
                leftConfirmLayout.setEnabled(false);
                rightConfirmLayout.setEnabled(false);
                leftTotalMoneyView.setSelected(false);
                rightTotalMoneyView.setSelected(false);
                break;

            // Status 3 marks the left side with icon n_oa, background u_6 and a selected left
            // amount. Status 2 mirrors this for the right.
            case 3:
                leftRateView.setVisibility(View.VISIBLE);
                rightRateView.setVisibility(View.VISIBLE);
                leftResultIcon.setVisibility(View.VISIBLE);
                leftResultIcon.setImageResource(R.drawable.n_oa);
                leftConfirmLayout.setBackgroundResource(R.drawable.u_6);
                rightResultIcon.setVisibility(View.VISIBLE);
                rightResultIcon.setImageResource(R.drawable.n_q5);
                rightConfirmLayout.setBackgroundResource(R.drawable.w_r);
                centerResultView.setText(LiveConstant.alreadyJsText);
                leftConfirmLayout.setEnabled(false);
                rightConfirmLayout.setEnabled(false);
                leftTotalMoneyView.setSelected(true);
                rightTotalMoneyView.setSelected(false);
                break;

            case 2:
                leftRateView.setVisibility(View.VISIBLE);
                rightRateView.setVisibility(View.VISIBLE);
                leftResultIcon.setVisibility(View.VISIBLE);
                leftResultIcon.setImageResource(R.drawable.n_q5);
                leftConfirmLayout.setBackgroundResource(R.drawable.w_o);
                rightResultIcon.setVisibility(View.VISIBLE);
                rightResultIcon.setImageResource(R.drawable.n_oa);
                rightConfirmLayout.setBackgroundResource(R.drawable.u_6);
                centerResultView.setText(LiveConstant.alreadyJsText);
                leftConfirmLayout.setEnabled(false);
                rightConfirmLayout.setEnabled(false);
                leftTotalMoneyView.setSelected(false);
                rightTotalMoneyView.setSelected(true);
                break;

            case 4:
                leftRateView.setVisibility(View.GONE);
                rightRateView.setVisibility(View.GONE);
                leftResultIcon.setVisibility(View.INVISIBLE);
                rightResultIcon.setVisibility(View.INVISIBLE);
                centerResultView.setText("流局");
                leftConfirmLayout.setBackgroundResource(R.drawable.w_o);
                rightConfirmLayout.setBackgroundResource(R.drawable.w_r);
                leftConfirmLayout.setEnabled(false);
                rightConfirmLayout.setEnabled(false);
                leftTotalMoneyView.setSelected(false);
                rightTotalMoneyView.setSelected(false);
                break;

            // Any other status value keeps the coefficients visible but disables both sides.
            default:
                leftRateView.setVisibility(View.VISIBLE);
                rightRateView.setVisibility(View.VISIBLE);
                leftResultIcon.setVisibility(View.INVISIBLE);
                rightResultIcon.setVisibility(View.INVISIBLE);
                centerResultView.setText(LiveConstant.stopJcText);
                leftConfirmLayout.setBackgroundResource(R.drawable.w_o);
                rightConfirmLayout.setBackgroundResource(R.drawable.w_r);
                leftConfirmLayout.setEnabled(false);
                rightConfirmLayout.setEnabled(false);
                leftTotalMoneyView.setSelected(false);
                rightTotalMoneyView.setSelected(false);
                break;
        }
    }

    /**
     * Every observer uses this fragment as its lifecycle owner. This method needs the views from
     * initView and viewModel from initVM.
     */
    @Override
    protected void bindEvent() {
        leftConfirmLayout.setOnClickListener(view -> onLeftConfirmClick(view));
        rightConfirmLayout.setOnClickListener(view -> onRightConfirmClick(view));

        viewModel.transferBalanceLiveData.observe(this, new Observer<LiveDataResult<BtBalance>>() {
            @Override
            public void onChanged(LiveDataResult<BtBalance> result) {
                // Loading and the disabled commit view are reset before the result is checked, so
                // a failure leaves the dialog open and usable again.
                hideDialogLoading();
                if (pendingClickedView != null) {
                    pendingClickedView.setEnabled(true);
                }
                if (result.isSuccessed()) {
                    ToastUtils.show(LiveConstant.successJcText);
                    if (betDialog != null) {
                        betDialog.dismissAllowingStateLoss();
                    }

                    // 提交成功后刷新一下数据
                    if (viewModel != null) {
                        // The reload comes back through btInfoLiveData, which rebinds teams,
                        // amounts and status.
                        viewModel.loadBtInfo(roomId, matchId);
                    }

                    // The cached user's balance is replaced with validBalance and written back
                    // through setUserInfo.
                    BtBalance balance = result.getData();
                    if (balance != null && LoginManager.getUserInfo() != null) {
                        UserInfo userInfo = LoginManager.getUserInfo();
                        userInfo.setBalance(String.valueOf(balance.getValidBalance()));
                        LoginManager.setUserInfo(userInfo);
                    }

                } else {
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });

        viewModel.btInfoLiveData.observe(this, new Observer<LiveDataResult<List<BtInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<BtInfo>> result) {
                // A failed load keeps the current display.
                if (!result.isSuccessed()) {
                    return;
                }
                Logan.log("btInfoResult", result.getData());
                List<BtInfo> btInfoList = result.getData();
                if (btInfoList == null) {
                    return;
                }
                // Only the first entry whose type matches btType is bound. With no match, the
                // previous btInfo and views stay.
                for (BtInfo info : btInfoList) {
                    if (btType != info.getType()) {
                        continue;
                    }
                    btInfo = info;
                    bindTeams(btInfo);
                    bindAmounts(btInfo);
                    bindStatus(btInfo);
                    break;
                }
            }
        });

        LiveEventBus.get("KEY_MAIN_BT_INFO", BtInfo.class)
                .observe(this, new Observer<BtInfo>() {
                    @Override
                    public void onChanged(BtInfo info) {
                        // Pushes that arrive before the first successful load are dropped, and
                        // pushes for another id are ignored.
                        if (info == null || btInfo == null) {
                            return;
                        }
                        if (TextUtils.equals(btInfo.getId(), info.getId())) {
                            updateBtInfo(info);
                            // Only amounts are rebound. Status and teams change only through a
                            // full reload, such as the one the next observer triggers.
                            bindAmounts(info);
                        }
                    }
                });

        LiveEventBus.get("KEY_MAIN_BT_STATUS_CHANGE", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean event) {
                        // The Boolean value is not read; any post triggers a reload.
                        if (viewModel != null) {
                            viewModel.loadBtInfo(roomId, matchId);
                        }
                    }
                });
    }

    @Override
    protected void getIntentData() {
        // Without a bundle the defaults stay. A bundle that lacks a key gives 0 for btType and
        // null for the ids.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        btType = bundle.getInt("EXTRA_BT_TYPE");
        roomId = bundle.getString("EXTRA_BT_ROOM_ID");
        matchId = bundle.getString("EXTRA_BT_MATCH_ID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k_y;
    }

    @Override
    protected void initData() {
        // Loads right away; the result is delivered to the btInfoLiveData observer set up in
        // bindEvent.
        viewModel.loadBtInfo(roomId, matchId);
    }

    /**
     * bindEvent and initData use viewModel without a null check, so this must have run before
     * them.
     */
    @Override
    public void initVM() {
        viewModel = getViewModel(LiveBtVM.class);
    }

    @Override
    protected void initView() {
        hostTeamNameView = findView(R.id.tv_bt_match_left_team_name);
        guestTeamNameView = findView(R.id.tv_bt_match_right_team_name);

        leftConfirmLayout = findView(R.id.cl_bt_match_left_confirm);
        rightConfirmLayout = findView(R.id.cl_bt_match_right_confirm);

        hostLogoView = findView(R.id.iv_bt_match_left_team_icon);
        guestLogoView = findView(R.id.iv_bt_match_right_team_icon);

        leftTotalMoneyView = findView(R.id.tv_bt_match_left_num);
        rightTotalMoneyView = findView(R.id.tv_bt_match_right_num);
        totalPlayersView = findView(R.id.tv_bt_match_total_num);
        totalCoinView = findView(R.id.tv_bt_match_total_coin);
        // Placeholder count until bindAmounts writes the real one.
        totalPlayersView.setText("参与" + StringChartEncrypt.jc + "0人");

        leftRateView = findView(R.id.tv_bt_content_left_rate);
        rightRateView = findView(R.id.tv_bt_content_right_rate);

        leftResultIcon = findView(R.id.iv_bt_content_left_result);
        rightResultIcon = findView(R.id.iv_bt_content_right_result);
        centerResultView = findView(R.id.tv_bt_content_center_result);

        leftConfirmTitleView = findView(R.id.tv_bt_match_left_confirm_title);
        rightConfirmTitleView = findView(R.id.tv_bt_match_right_confirm_title);
    }

    @Override
    public boolean enableLazyData() {
        return false;
    }
}
