/*
 * Shows one VIP tier, read from a serialized VipData argument, together with the user's balance
 * and current VIP status, which arrive later through updateUserInfo. A tap on submit starts a
 * purchase flow. handleSubmit compares tier ranks, optional warning and confirm dialogs follow,
 * then a balance check, a pay confirmation, and finally viewModel.submitVipOrder. The order result
 * comes back on resultLiveData: success shows a dialog and refreshes a VipHomeActivity host, and
 * failure shows a toast. The views must be bound by initView before updateUserInfo or fillViews
 * runs. Whether an action is a renewal or a new opening is decided again on each call from vipData
 * and userVipInfo.
 */
package com.bm.live2.common.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.live.UserVipInfo;
import com.bm.live2.baselib.data.live.data.entity.VipData;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.activity.VipHomeActivity;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.dialog.CommonPaySuccessDialog;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.vm.VipDataVM;
import com.bm.live2.common.widget.RoundShapeView;
import com.bm.live2.manager.ChannelInfoManager;
import com.bm.live2.manager.VibratorManager;
import com.player.util.ToastUtils;

import java.util.List;

public class VipDataFragment extends BaseFragment {
    private ImageView picView;
    private ImageView mountIcon;
    private TextView mountText;
    private TextView discountText;
    private ImageView nobleIcon;
    private TextView nobleText;
    private TextView talkText;
    private TextView seatText;
    private LinearLayout talkColorLayout;
    private TextView broadcastText;
    private LinearLayout hornLayout;
    private TextView hornText;
    private TextView openPriceText;
    private TextView renewPriceText;
    private TextView balanceText;
    private TextView anchorText;
    private TextView submitText;

    /**
     * Set only in initData from the "config" argument; when it stays null, fillViews is skipped
     * and the empty page is shown instead.
     */
    private VipData vipData;
    /**
     * Starts as an empty instance so its getters can be called before updateUserInfo supplies real
     * data.
     */
    private UserVipInfo userVipInfo = new UserVipInfo();
    /**
     * Shared by every talk-colour swatch; initView builds it as a dp_4 square with a left margin
     * of the same size.
     */
    private LinearLayout.LayoutParams colorLayoutParams;

    private VipDataVM viewModel;

    /**
     * Stores the tier as a Serializable under "config", the key that initData reads back.
     */
    public static VipDataFragment newInstance(VipData vipData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", vipData);
        VipDataFragment fragment = new VipDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void fillViews() {
        ImgLoadUtil.loadResourceWithPlaceholder(picView.getContext(), vipData.getPicResId(), picView, R.drawable.ic_vip_placeholder);
        ImgLoadUtil.loadWithPlaceholderId(mountIcon.getContext(), vipData.getAnimationUrl(), mountIcon, R.drawable.ic_vip_placeholder);
        mountText.setText(vipData.getMount());
        discountText.setText(vipData.getDiscount());
        nobleText.setText(vipData.getNoble());
        talkText.setText(vipData.getTalk());
        // Adds one RoundShapeView per colour string. A bad string makes Color.parseColor throw,
        // which ends the loop; swatches added before it stay. For example, ["#FF0000", "bad",
        // "#00FF00"] leaves one red swatch.
        List<String> colorList = vipData.getColorList();
        if (colorList != null && !colorList.isEmpty()) {
            try {
                for (String color : colorList) {
                    RoundShapeView roundShapeView = new RoundShapeView(getActivity());
                    roundShapeView.setColor(Color.parseColor(color));
                    roundShapeView.setLayoutParams(colorLayoutParams);
                    talkColorLayout.addView(roundShapeView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        seatText.setText(vipData.getSeat());
        broadcastText.setText(vipData.getBroadCast());
        // The horn row is hidden for tiers without horn, and its text is then cleared.
        hornLayout.setVisibility(vipData.isHorn() ? View.VISIBLE : View.GONE);
        hornText.setText(vipData.isHorn() ? vipData.getTrumpetNum() + "个免费发送广告弹幕\n范围：所有直播间" : "");
        // Prices appear exactly as stored in vipData, in whole units; checkBalanceAndPay scales
        // them by 100 before comparing them with balances.
        String openPriceStr = "开通" + vipData.getName() + "：" + vipData.getFirstPrice() + "球钻/月";
        openPriceText.setText(openPriceStr);
        String renewPriceStr = "续费" + vipData.getName() + "：" + vipData.getRenewalPrice() + "球钻/月";
        renewPriceText.setText(renewPriceStr);
    }

    /**
     * 更新用户VIP信息
     *
     * @param vipInfo 要更新的用户VIP数据
     */
    public void updateUserInfo(UserVipInfo vipInfo) {
        // A null argument keeps the previous info, but the texts below are still redrawn from it.
        if (vipInfo != null) {
            userVipInfo = vipInfo;
        }
        String balanceStr = "球钻余额：" + formatBalance(userVipInfo.getBalance());
        balanceText.setText(balanceStr);
        String anchorStr = "由主播“" + userVipInfo.getAnchorName() + "”为你开通";
        anchorText.setText(anchorStr);
        // Renewal applies only when the viewed tier has the same rank as the user's and the user's
        // VIP has not expired. For a renewal the open price is hidden and the button reads renew;
        // in any other case the button offers to open.
        submitText.setText(isSameLevel() && isVipValid() ? "续费" : "立即开通");
        openPriceText.setVisibility(isSameLevel() && isVipValid() ? View.GONE : View.VISIBLE);
    }

    /**
     * Balances are held in hundredths: "12345" becomes 123.45, and "123.45" is passed to
     * formatMoneyWithWan. If anything throws, the raw string is shown instead.
     */
    private String formatBalance(String balance) {
        try {
            double newBalance = StringParser.parseDouble(balance) / 100d;
            String temp = String.valueOf(newBalance);
            return StringUtils.formatMoneyWithWan(temp);
        } catch (Exception e) {
            e.printStackTrace();
            return balance;
        }
    }

    @Override
    protected void initView() {
        picView = (ImageView) findView(R.id.ivPic);
        mountIcon = (ImageView) findView(R.id.ivMount);
        mountText = (TextView) findView(R.id.tvMount);
        discountText = (TextView) findView(R.id.tvDiscount);
        nobleIcon = (ImageView) findView(R.id.ivNoble);
        nobleText = (TextView) findView(R.id.tvNoble);
        talkText = (TextView) findView(R.id.tvTalk);
        seatText = (TextView) findView(R.id.tvSeat);
        talkColorLayout = (LinearLayout) findView(R.id.llTalkColor);
        // The dp_4 dimension is truncated to whole pixels and used for the swatch width, the
        // height and the left margin.
        int values = (int) getResources().getDimension(R.dimen.dp_4);
        colorLayoutParams = new LinearLayout.LayoutParams(values, values);
        colorLayoutParams.leftMargin = values;
        broadcastText = (TextView) findView(R.id.tvBroadcast);
        hornLayout = (LinearLayout) findView(R.id.llHorn);
        hornText = (TextView) findView(R.id.tvHorn);
        openPriceText = (TextView) findView(R.id.tvOpenPrice);
        renewPriceText = (TextView) findView(R.id.tvRenewPrice);
        balanceText = (TextView) findView(R.id.tvMasonryLeft);
        anchorText = (TextView) findView(R.id.tvOpenAnchor);
        submitText = (TextView) findView(R.id.tvSubmit);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(VipDataVM.class);
    }

    @Override
    protected void bindEvent() {
        // A null result or a failed result shows the server message, or the fixed network tip when
        // that message is empty. Success shows the pay dialog first and then asks the host to
        // refresh.
        viewModel.resultLiveData.observe(this, stringLiveDataResult -> {
            String tip = "网络出了小差，连接失败~";
            if (stringLiveDataResult != null) {
                if (stringLiveDataResult.isSuccessed()) {
                    showPaySuccessDialog();
                    refreshHomeActivity();
                } else {
                    String errMsg = stringLiveDataResult.getErrorMsg();
                    ToastUtils.show(TextUtils.isEmpty(errMsg) ? tip : errMsg);
                }
            } else {
                ToastUtils.show(tip);
            }
        });

        // Clicks are wired here, so processClick stays empty.
        submitText.setOnClickListener(view -> handleSubmit());
        VibratorManager.instance.hookViews(submitText);
    }

    /**
     * Only a VipHomeActivity host is refreshed; any other host, or none, is ignored, and
     * exceptions are swallowed.
     */
    private void refreshHomeActivity() {
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof VipHomeActivity) {
                ((VipHomeActivity) activity).refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "sorted" field acts as a tier rank. Take a valid VIP holding rank 3. Viewing rank 2
     * shows the cannot-open dialog. Viewing rank 5 shows the replace warning, then a confirmation,
     * then the balance check. Viewing rank 3 goes straight to the balance check as a renewal.
     * Users who are not VIP, or whose VIP has expired, go straight to the balance check.
     */
    private void handleSubmit() {
        if (userVipInfo.isVip() && isVipValid()) {
            int hasVip = StringParser.parseInt(userVipInfo.getSorted());
            int nowVip = StringParser.parseInt(vipData.getSorted());
            if (nowVip < hasVip) {
                showCannotOpenDialog();
            } else if (nowVip > hasVip) {
                showReplaceVipDialog();
            } else {
                checkBalanceAndPay();
            }
        } else {
            checkBalanceAndPay();
        }
    }

    private boolean isVipValid() {
        // The expiry string must match "yyyy-MM-dd HH:mm:ss"; VIP counts as valid only while that
        // moment is strictly in the future.
        long vipExp = TimeUtil.parseMillis("yyyy-MM-dd HH:mm:ss", userVipInfo.getExpireDate());
        return vipExp > System.currentTimeMillis();
    }

    /**
     * Compares ranks only; it does not check isVip, so callers pair it with isVipValid.
     */
    private boolean isSameLevel() {
        int hasVip = StringParser.parseInt(userVipInfo.getSorted());
        int nowVip = StringParser.parseInt(vipData.getSorted());
        return nowVip == hasVip;
    }

    /**
     * A detached fragment has no activity, and a finishing one cannot host dialogs, so each dialog
     * method returns early in either case.
     */
    private boolean isActivityUnavailable() {
        FragmentActivity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    private void showCannotOpenDialog() {
        if (isActivityUnavailable()) {
            return;
        }
        String vipName = userVipInfo.getName();
        String nowVipName = vipData.getName();
        // Both buttons only dismiss the dialog; the user cannot open a lower tier until the
        // current one expires.
        String content = "您已拥有" + vipName + "贵族身份，等" + vipName + "贵族身份到期才能开通贵族" + nowVipName;
        CommonDialog dialog = new CommonDialog(getActivity(), "", content, true);
        dialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    /**
     * First of two confirmations before an upgrade. Confirming here opens showConfirmOpenDialog,
     * and only its confirmation reaches checkBalanceAndPay.
     */
    private void showReplaceVipDialog() {
        if (isActivityUnavailable()) {
            return;
        }
        String vipName = userVipInfo.getName();
        String dataName = vipData.getName();
        String content = "您已拥有" + vipName + "贵族身份,开通" + dataName + "贵族将失去" + vipName + "身份,确定要继续开通吗？";
        CommonDialog dialog = new CommonDialog(getActivity(), "", content);
        dialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Dismissing first and then chaining keeps only one dialog on screen at a time.
                showConfirmOpenDialog();
            }

            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    private void showConfirmOpenDialog() {
        if (isActivityUnavailable()) {
            return;
        }
        String dataName = vipData.getName();
        String content = "确定需要开通" + dataName + "贵族吗？将会给您带来损失哦！";
        CommonDialog dialog = new CommonDialog(getActivity(), "", content);
        dialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Confirming the loss of the old tier moves on to the same balance check used by
                // the other paths.
                checkBalanceAndPay();
            }

            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    /**
     * Tier prices are whole units, while both balances are in hundredths, so prices are multiplied
     * by 100. For example, renewal price "30" becomes 3000. With a balance of 5000 and a top-up
     * balance of 2000, the total balance passes, but the top-up check fails and the top-up-only
     * hint is shown. The total balance is checked first, so a low total always gets the
     * go-recharge message.
     */
    private void checkBalanceAndPay() {
        long balance = StringParser.parseLong(userVipInfo.getBalance());
        long chargeBalance = StringParser.parseLong(userVipInfo.getTopUpBalance());
        long firstPrice = StringParser.parseLong(vipData.getFirstPrice());
        long renewPrice = StringParser.parseLong(vipData.getRenewalPrice());
        firstPrice = firstPrice * 100;
        renewPrice = renewPrice * 100;
        if (isSameLevel() && isVipValid()) {
            if (balance >= renewPrice) {
                if (chargeBalance >= renewPrice) {
                    showConfirmPayDialog();
                } else {
                    showRechargeHint("充值球钻不足,非充值球钻仅能赠送礼物");
                }
            } else {
                showRechargeHint("球钻余额不足,请前往充值");
            }
        } else {
            // 这里包含了非同等级VIP开通、VIP过期的开通
            if (balance >= firstPrice) {
                if (chargeBalance >= firstPrice) {
                    showConfirmPayDialog();
                } else {
                    showRechargeHint("充值球钻不足,非充值球钻仅能赠送礼物");
                }
            } else {
                showRechargeHint("球钻余额不足,请前往充值");
            }
        }
    }

    /**
     * The wording is decided from userVipInfo as held when the dialog is built, using the same
     * renewal test as the order.
     */
    private void showPaySuccessDialog() {
        if (isActivityUnavailable()) {
            return;
        }
        String vipName = vipData.getName();
        String content = "恭喜您" + "\n" + vipName + "贵族" + (isSameLevel() && isVipValid() ? "续费成功" : "开通成功！");
        CommonPaySuccessDialog dialog = new CommonPaySuccessDialog(getActivity(), content);
        dialog.setListener(new CommonPaySuccessDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void showConfirmPayDialog() {
        if (isActivityUnavailable()) {
            return;
        }
        // The price shown here is the unscaled whole-unit value from vipData, matching the tier
        // page text.
        String price = (isSameLevel() && isVipValid()) ? vipData.getRenewalPrice() : vipData.getFirstPrice();
        String opType = (isSameLevel() && isVipValid()) ? "续费" : "开通";
        String content = "确定支付" + price + "球钻" + opType + "\n" + vipData.getName() + "贵族";
        CommonDialog dialog = new CommonDialog(getActivity(), "", content);
        dialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (userVipInfo == null || vipData == null) {
                    ToastUtils.show("网络出了小差，连接失败~");
                } else {
                    // The order is sent with the anchor id, the chat id and the tier id; the
                    // outcome reaches the resultLiveData observer set up in bindEvent.
                    viewModel.submitVipOrder(userVipInfo.getAnchorId(), userVipInfo.getChatId(), vipData.getId());
                }
            }

            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    /**
     * When the channel hides recharging, a plain notice is shown that can only be dismissed; only
     * this branch swaps an empty message for a default one. Otherwise a dialog titled "立即充值" leads
     * to the wallet.
     */
    private void showRechargeHint(String content) {
        if (!ChannelInfoManager.instance.isShowRecharge()) {
            String hint = TextUtils.isEmpty(content) ? "球钻余额不足" : content;
            CommonDialog commonDialog = new CommonDialog(getContext(), "", hint, true);
            commonDialog.setListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void sure() {
                    commonDialog.dismiss();
                }

                @Override
                public void cancel() {

                }
            });
            commonDialog.show();
        } else {
            showRechargeDialog("立即充值", content);
        }
    }

    private void showRechargeDialog(String title, String content) {
        if (isActivityUnavailable()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(getActivity(), title, content);
        dialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The wallet is opened after the dismiss, from the same host activity that showed
                // the dialog.
                RouterIntent.openWallet(getActivity());
            }

            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.setSureText("确定");
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_data;
    }

    @Override
    protected void initData() {
        // A missing argument, or one that is not a VipData, leaves vipData null and shows the
        // empty page. Otherwise the loader is hidden and the tier views are filled.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Object value = bundle.get("config");
            if (value instanceof VipData) {
                vipData = (VipData) value;
            }
        }
        if (vipData != null) {
            hidePageLoading();
            fillViews();
        } else {
            showPageEmpty("");
        }
    }
}
