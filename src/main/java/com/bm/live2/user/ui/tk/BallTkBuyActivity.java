/*
 * Shows one coin-purchase order, lets the user pay or cancel it while it is still open, and links
 * to online customer service. The order id arrives in the launch intent (see startPayOrder).
 * initData asks BallTkBuyVM for the order, and the orderLiveData observer hands the result to
 * bindOrder, which fills the views and keeps the entity in order. Paying and the cancel
 * confirmation both read that stored order, so they act only after a load has succeeded. Payment
 * goes through PayProvider and reloads the order on success; cancelling goes through the view
 * model and its cancelLiveData observer. Leaving by back or through the title bar posts a
 * wallet-refresh event and returns RESULT_OK.
 */
package com.bm.live2.user.ui.tk;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.data.ConfigData;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.thirdparty.paysdk.AliPayBean;
import com.bm.live2.common.thirdparty.paysdk.PayBean;
import com.bm.live2.common.thirdparty.paysdk.PayListener;
import com.bm.live2.common.thirdparty.paysdk.PayProvider;
import com.bm.live2.common.thirdparty.paysdk.WechatPayBean;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.manager.CallbackWithStatus;
import com.bm.live2.manager.ChannelInfoManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.BallTkStatus;
import com.bm.live2.user.data.OrderCloseEntity;
import com.bm.live2.user.data.OrderEntity;
import com.bm.live2.user.data.OrderPayParamsEntity;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.WalletRecordDetail;
import com.bm.live2.user.ui.account.activity.OnlineServiceActivity;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 球币购买详情
 */
public class BallTkBuyActivity extends BaseRefreshActivity {

    private CommonTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;      //下拉刷新/加载更多布局
    private PlaceholderView placeholderView;       //空数据/网络错误/加载中等页面显示控件
    private ImageView logoImage;
    private TextView typeNameText;
    private TextView changeAmountText;
    private TextView payStatusText;
    private TextView payMethodText;
    private TextView createTimeText;
    private TextView orderNumText;
    private LinearLayout orderActionLayout;
    private TextView cancelOrderText;
    private TextView payOrderText;
    private TextView walletQqText;

    private String serviceQqHint = "点击获取客服QQ";

    BallTkBuyVM viewModel;    //业务相关viewModel

    /**
     * The last order delivered by orderLiveData. It is null until the first successful load, and
     * it is read by the pay button, the cancel confirmation and onPaySuccess.
     */
    private OrderEntity order = null;
    /**
     * Set from the launch intent; when true, initData also requests loadPayingOrder.
     */
    private boolean isPayingOrder = false;
    /**
     * Order id from the launch intent, used for the first load, pull-to-refresh and the error-page
     * retry; it is null if the extra was absent.
     */
    private String payOrderId;

    private UserHttpApi httpApi = new UserHttpApi();

    @Override
    protected void processClick(View view) {

    }

    /**
     * 取消成功
     */
    private void showCancelSuccess() {
        // Updates the screen locally without reloading: the status becomes the closed label and
        // the pay/cancel row is hidden, so the closed order cannot be acted on again.
        payStatusText.setText("交易关闭");
        orderActionLayout.setVisibility(View.GONE);
        ToastUtils.showShort("取消成功");
    }

    /**
     * 跳转到在线客服
     */
    private void openOnlineService() {
        // Asks ChannelInfoManager for a service URL. A loading error or an empty URL falls back to
        // the native OnlineServiceActivity; otherwise the URL opens in WebActivity with the back
        // flag set.
        ChannelInfoManager.instance.loadChannelInfo(new CallbackWithStatus() {
            @Override
            public void onError(@Nullable Integer count, @Nullable String info) {
                OnlineServiceActivity.Companion.start(getContext());
            }

            @Override
            public void onSuccess(@Nullable String url, @Nullable Integer count) {
                if (!StringUtils.isNullOrEmpty(url)){
                    //内嵌网页方式打开在线客服
                    WebActivity.startWithBackFlag(getContext(), url, AppUtils.getString(R.string.h_u5), true, false,1);
                } else {
                    OnlineServiceActivity.Companion.start(getContext());
                }
            }
        });
    }

    /**
     * Maps the two supported channel ids to display labels, WeChat Pay for WX_APP and Alipay for
     * ALIPAY_MOBILE. Any other id, including null, gives an empty string, so the payment-method
     * row is left blank.
     */
    private String getChannelName(String channelId) {
        String channel = "";
        if ("WX_APP".equals(channelId)) {
            channel = "微信支付";
        } else if ("ALIPAY_MOBILE".equals(channelId)) {
            channel = "支付宝支付";
        }
        return channel;
    }

    private void onActionResult(View view, int type, String msg) {
        // Only title-bar type 2 is handled; it mirrors onBackPressed by posting on
        // KEY_WALLET_COUNT, setting RESULT_OK and finishing, and every other type is ignored.
        if (type == 2) {
            LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 跳转到tk交易详情
     * @param context
     * @param orderId 订单id
     * @param isPaying 是否支付中
     */
    public static void startPayOrder(Context context, String orderId, boolean isPaying) {
        // The extra keys written here must match the ones read in initData.
        Intent intent = new Intent(context, BallTkBuyActivity.class);
        intent.putExtra("payOrderId", orderId);
        intent.putExtra("isPayingOrder", isPaying);
        context.startActivity(intent);
    }

    /**
     * 支付操作
     */
    private void payOrder(OrderEntity.ResultBean result) {
        // Builds the SDK parameter object for the order's channel and picks the provider type, 1
        // for WeChat or 3 for Alipay. For WX_APP the server's param1 holds a JSON payload whose
        // payParams are copied field by field into a WechatPayBean; for ALIPAY_MOBILE, param1 is
        // passed as the order-info string as it is.
        PayBean payChannelParam = null;
        int payChannelType = 1;
        String payChannelId = result.getChannelId();
        if ("WX_APP".equals(payChannelId) && !TextUtils.isEmpty(result.getParam1())) {
            //生成微信支付订单
            String param1 = result.getParam1(); // 吊起支付参数json
            OrderPayParamsEntity paramsEntity = new Gson().fromJson(param1, OrderPayParamsEntity.class);
            if (paramsEntity != null && paramsEntity.getPayParams() != null) {
                OrderPayParamsEntity.PayParamsBean params = paramsEntity.getPayParams();
                WechatPayBean wxApp = new WechatPayBean();
                wxApp.setSign(params.getSign());
                wxApp.setAppId(params.getAppId());
                wxApp.setTimeStamp(params.getTimeStamp());
                wxApp.setPartnerId(params.getPartnerId());
                wxApp.setPackageValue(params.getPackageValue());
                wxApp.setNonceStr(params.getNonceStr());
                wxApp.setPrepayId(params.getPrepayId());

                payChannelParam = wxApp;
            }
        } else if ("ALIPAY_MOBILE".equals(payChannelId)) {
            //产生支付宝支付订单
            payChannelType = 3;
            AliPayBean aliPayBean = new AliPayBean();
            payChannelParam = aliPayBean;
            aliPayBean.setOrderInfo(result.getParam1());
        }

        // This stays null for an unknown channel, for WX_APP with an empty param1, or when the
        // JSON has no payParams; the user then gets a toast and no SDK call is made.
        if(payChannelParam == null){
            showToastMsgShort("支付渠道出错,请联系客服~");
            return;
        }
        // A failure does not mark the order as failed. It opens showPayConfirm so the user can
        // report that payment went through anyway, while success updates the screen and reloads
        // the order.
        PayProvider.getProvider(payChannelType).pay(BallTkBuyActivity.this, payChannelParam, new PayListener() {
            @Override
            public void onFailure(int channel, int errCode, String msg) {
                showPayConfirm();//提示
            }

            @Override
            public void onSuccess(int channel) {
                onPaySuccess();//提示
            }
        });
    }

    private void showCancelConfirm() {
        CommonDialog commonDialog = new CommonDialog(this, "", "是否确定取消订单？");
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
                // The id sent to the server comes from the loaded order, not from payOrderId, so
                // nothing is cancelled if no order has been bound yet. The loading dialog shown
                // here is hidden by the cancelLiveData observer on either outcome.
                if (order != null){    //支付中订单id
                    OrderEntity.ResultBean result = order.getResult();
                    if (result != null) {
                        String payOrderId = result.getPayOrderId();
                        showDialogLoading();
                        viewModel.cancelOrder(payOrderId);
                    }
                }
            }
        });

        commonDialog.show();
        commonDialog.setSureText("确定");
    }

    /**
     * 绑定交易信息
     * @param orderEntity
     */
    private void bindOrder(OrderEntity orderEntity) {
        // Stored before the null check on result, so later actions see the newest entity even when
        // it carries no result.
        order = orderEntity;
        //绑定数据
        OrderEntity.ResultBean result = orderEntity.getResult();
        if (result != null) {

            // A missing logo URL shows the default skin drawable; a present one uses that same
            // drawable as the placeholder while the image loads.
            if (!TextUtils.isEmpty(result.getQpLogo())) {  //类型logo链接
                ImgLoadUtil.loadWithPlaceholder(mContext, result.getQpLogo(), logoImage, R.drawable.n_n1);
            } else {
                SkinCompatResources.getInstance();
                logoImage.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.n_n1));
            }
            typeNameText.setText(result.getBody());  //类型名称
            // The amount is in hundredths. It is parsed as a double, its absolute value is divided
            // by 100 and formatted, and then the sign is added by hand. For example, "-1250" gives
            // 12.5 before formatting and is shown with a leading minus; zero gets no sign.
            double change = StringParser.parseDouble(result.getAmount());    //变化金额
            String showAmount = StringUtils.formatDecimal2(String.valueOf(Math.abs(change) / 100));
            if (change > 0) {
                changeAmountText.setText("+" + showAmount);
            } else if (change < 0) {
                changeAmountText.setText("-" + showAmount);
            } else {
                changeAmountText.setText(showAmount);
            }

            // The numeric status string becomes a BallTkStatus. Its text fills the status row, and
            // its code decides below whether the order can still be acted on.
            int statusType = StringParser.parseInt(result.getStatus());
            BallTkStatus status = BallTkStatus.getStatus(statusType);
            payStatusText.setText(status.getText()); //当前状态

            String channelId = result.getChannelId();
            payMethodText.setText(getChannelName(channelId));   //支付方式
            // createTime is parsed as epoch milliseconds and shown as yyyy-MM-dd HH:mm:ss.
            long longTime = StringParser.parseLong(result.getCreateTime());
            String createTime = TimeUtil.formatMillis(longTime, "yyyy-MM-dd HH:mm:ss");
            createTimeText.setText(createTime);   //创建时间
            orderNumText.setText(result.getPayOrderId());


            // The pay/cancel row shows only for an open order, and the open status code differs by
            // channel: 0 for WX_APP, 1 for ALIPAY_MOBILE. For any other channel the row keeps its
            // previous visibility.
            if ("WX_APP".equals(channelId)) {
                orderActionLayout.setVisibility(status.getStatus() == 0 ? View.VISIBLE : View.GONE);
            } else if ("ALIPAY_MOBILE".equals(channelId)) {
                orderActionLayout.setVisibility(1 == status.getStatus() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 显示支付确认对话框
     */
    private void showPayConfirm() {
        // Shown after an SDK payment failure. The confirm button just closes this screen without
        // checking the order, while cancel leaves the user on the page.
        CommonDialog commonDialog = new CommonDialog(this, "确认支付", "如果已支付成功，请点击“已完成支付”");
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
                finish();
            }
        });

        commonDialog.show();
        commonDialog.setSureText("已完成支付");
    }

    /**
     * 支付成功
     */
    private void onPaySuccess() {
        // Sets the success text at once, hides the buttons and tells wallet listeners to refresh,
        // then requests both the paying-order record and the order itself. The order reload
        // rebinds the page, so the status row ends up showing the server's status.
        payStatusText.setText("交易成功");
        orderActionLayout.setVisibility(View.GONE);

        LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
        if (order != null){    //支付中订单id
            OrderEntity.ResultBean result = order.getResult();
            if (result != null) {
                String payOrderId = result.getPayOrderId();
                viewModel.loadPayingOrder(payOrderId);
                viewModel.loadOrder(payOrderId);
            }
        }
    }

    /**
     * 页面的SmartRefreshLayout
     */
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 刷新逻辑，只有请求网络数据
     */
    @Override
    protected void onRefresh() {
        // Reloads by the intent's id. The response goes to the same orderLiveData observer as the
        // first load, which also ends the refresh indicator.
        viewModel.loadOrder(payOrderId);    //刷新交易订单
    }

    @Override
    protected void bindEvent() {

        titleBar.setListener((view, type, msg) -> onActionResult(view, type, msg));
        cancelOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vibrates as touch feedback, then asks for confirmation; the cancel request runs
                // only from the dialog's confirm button.
                VibratorManager.INSTANCE.vibrate();
                showCancelConfirm();
            }});
        payOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                // Does nothing until an order with a result has been bound.
                if (order != null){
                    OrderEntity.ResultBean result = order.getResult();
                    if (result != null) {
                        payOrder(result);
                    }
                }
            }});
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发起请求
                showPageLoading();
                viewModel.loadOrder(payOrderId);
            }});
        viewModel.walletRecordLiveData.observe(this, new LiveDataObserver<WalletRecordDetail>() {
            @Override
            public void onSuccess(WalletRecordDetail walletRecordDetail) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });

        viewModel.orderLiveData.observe(this, new LiveDataObserver<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity orderEntity) {
                // Both outcomes clear the loading and refresh state first. A null body shows the
                // empty page, and an error shows the error page, whose retry listener is set
                // above.
                hidePageLoading();
                finishLoadMore();       //隐藏刷新或加载
                if (orderEntity != null) {
                    bindOrder(orderEntity);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hidePageLoading();
                finishLoadMore();    //隐藏刷新或加载
                showPageError("");
            }
        });

        viewModel.cancelLiveData.observe(this, new LiveDataObserver<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity orderEntity) {
                hideDialogLoading();
                if (orderEntity != null) {
                    // Only a retCode of SUCCESS counts as cancelled. Any other code shows the
                    // server's retMsg, or a default failure text when that is empty.
                    if ("SUCCESS".equals(orderEntity.getRetCode())){
                        showCancelSuccess();
                    }else {
                        String retMsg = orderEntity.getRetMsg();
                        if (TextUtils.isEmpty(retMsg)){
                            retMsg = "取消失败";
                        }
                        ToastUtils.showShort(retMsg);
                    }
                } else {
                    ToastUtils.showShort("取消失败");
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideDialogLoading();
                // The view model substitutes a network-error text when the server message is
                // empty.
                ToastUtils.showShort(errorMsg);
            }
        });

        viewModel.payingOrderLiveData.observe(this, new LiveDataObserver<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity orderEntity) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        viewModel.contactQqLiveData.observe(this, new LiveDataObserver<List<ConfigData>>() {
            @Override
            public void onSuccess(List<ConfigData> configDataList) {
                // The view model posts only non-empty lists, so the first entry exists. Its value
                // is saved under WALLET_CONNECT_QQ when it is not empty.
                if (configDataList != null){
                    if (configDataList.get(0) != null ){
                        String qq = configDataList.get(0).value;
                        if (!TextUtils.isEmpty(qq)){
                            //保存QQ到本地
                            SpUtil.putString("WALLET_CONNECT_QQ", qq);
                        }
                    }
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_3j;
    }

    @Override
    protected void initData() {
        // Reads the launch extras written by startPayOrder and starts the first load behind the
        // loading placeholder. The paying-order request is added only for orders opened as still
        // paying.
        Intent intent = getIntent();
        if (intent != null) {
            payOrderId = intent.getStringExtra("payOrderId");
            isPayingOrder = intent.getBooleanExtra("isPayingOrder", false);
            showPageLoading();
            viewModel.loadOrder(payOrderId);
            if (isPayingOrder) {
                viewModel.loadPayingOrder(payOrderId);
            }
        }

        // The contact QQ is requested whether or not an intent was present.
        viewModel.loadContactQq();

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(BallTkBuyVM.class);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar)findViewById(R.id.commonTitleBar);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView)findViewById(R.id.placeholder);

        // Pull-to-refresh is wired through initRefresh, and load-more is switched off for this
        // single-order page.
        initRefresh();
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);

        logoImage = (ImageView)findViewById(R.id.ivTkLogo);
        typeNameText = (TextView)findViewById(R.id.tvTypeName);
        changeAmountText = (TextView)findViewById(R.id.tvChangeAmount);
        payStatusText = (TextView)findViewById(R.id.tvPayStatus);
        payMethodText = (TextView)findViewById(R.id.tvPayMethod);
        createTimeText = (TextView)findViewById(R.id.tvCreateTime);
        orderNumText = (TextView)findViewById(R.id.tvOrderNum);
        orderActionLayout = (LinearLayout)findViewById(R.id.llOrderAction);
        cancelOrderText = (TextView)findViewById(R.id.tvCancelOrder);
        payOrderText = (TextView)findViewById(R.id.tvPayOrder);
        walletQqText = (TextView)findViewById(R.id.tv_wallet_qq);

        // Builds the help line from three parts: a QQ icon image span, a plain hint, and a
        // theme-coloured online-service label that runs openOnlineService when tapped.
        SpannableStringBuilder spBuilder = new SpannableStringBuilder();

        Drawable qqDrawable = ContextCompat.getDrawable(this, R.drawable.n_ao);
        // The icon is sized to a 14dp square, because a drawable inside text needs explicit
        // bounds.
        int dimen14 = (int) getResources().getDimension(R.dimen.dp_14);
        qqDrawable.setBounds(0, 0, dimen14, dimen14);
        SpannableString imageSpan = TextTinter.createImageSpan(" ", qqDrawable);
        spBuilder.append(imageSpan);

        String hintTx = "充值有问题，请联系";
        spBuilder.append(hintTx);

        // 主题色高亮显示的字段
        int color = SkinCompatResources.getColor(getContext(), R.color.color_theme_color);
        SpannableString clickableSpan = TextTinter.createColorSpan("在线客服", color);
        // The click span covers the whole label, from 0 to its length.
        clickableSpan.setSpan(new ClickableSpan(){
            @Override
            public void onClick(@NonNull View widget) {
                //跳转到在线客服
                openOnlineService();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (ds != null){
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }
        }, 0, clickableSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spBuilder.append(clickableSpan);

        walletQqText.setText(spBuilder);
        // LinkMovementMethod is needed for the TextView to deliver taps to the ClickableSpan.
        walletQqText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onBackPressed() {
        // Back always posts the wallet refresh event and returns RESULT_OK, whatever happened to
        // the order.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
