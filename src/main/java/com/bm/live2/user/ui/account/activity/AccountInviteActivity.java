/*
 * Shows the invite summary for the user whose uid arrives as an intent extra. InviteVM loads the
 * data through the ItemTemplateActivity base, and onLoadSuccess fills the count and money views
 * and caches the raw values. The invite URL is stored in LoginManager, and the share button reads
 * it back from there. The share button copies a bundled logo to a file on an IO thread, then opens
 * the share sheet on the main thread. The page reloads on every resume, after a RESULT_OK result
 * and when a share-success event arrives on LiveEventBus.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.template.ItemTemplateActivity;
import com.bm.live2.common.base.template.ItemTemplateVM;
import com.bm.live2.common.livedata.DataResultExt;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ImageDecoder;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.sharesdk.ShareSdkUtils;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.data.InviteBean;
import com.bm.live2.user.ui.account.activity.vm.InviteVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Registered under this path so the routing library can open the screen by its string path instead
 * of by class.
 */
@Route(path = "/USER/AccountInviteActivity")
public class AccountInviteActivity  extends ItemTemplateActivity<InviteBean> {

    /**
     * Created once in initVM and also returned from getViewModel2, so the base template and this
     * class drive the same instance.
     */
    private InviteVM inviteVM;
    private Button shareButton;
    private Button withdrawButton;
    private TextView visitCountText;
    private TextView awardText;
    private TextView withdrawTipText;
    /**
     * The raw amounts from the last InviteBean are kept for the withdraw screen. They stay 0 until
     * the first successful load.
     */
    private int alreadyMoney;
    private int totalMoney;
    private int totalCommiss;
    /**
     * These hold the count and commission as strings for the record screen. Both are null until
     * onLoadSuccess runs.
     */
    private String totalCountText;
    private String totalCommissText;
    /**
     * Both come from intent extras read in initView and may be null if the launcher did not supply
     * them.
     */
    private String leastMoney;
    private String ruleExplain;

    @Override
    public void onLoadError(int code, String msg) {
        // Any load failure replaces the content with the empty placeholder, whatever the code or
        // message.
        getPlaceholderView2().showEmpty(AppUtils.getString2(R.string.h_ye));
    }

    @Override
    public void onLoadSuccess(@Nullable DataResultExt<InviteBean> data) {
        placeholderView.hide();
        // A result without data leaves every view and cached field as it was.
        if (data.getData() != null) {
            InviteBean inviteBean = data.getData();
            totalCountText = String.valueOf(inviteBean.getTotalCount());
            totalCommissText = String.valueOf(inviteBean.getTotalCommiss());
            alreadyMoney = inviteBean.getAlreadyMoney();
            totalMoney = inviteBean.getTotalMoney();
            totalCommiss = inviteBean.getTotalCommiss();
            // 赋值数据
            visitCountText.setText(totalCountText);
            // The commission is displayed divided by 100 with integer division, so the remainder
            // is dropped: 1999 shows as "19".
            awardText.setText(Integer.parseInt(totalCommissText) / 100 + "");
            // 赋值已提现的金额
            withdrawTipText.setText("已" + StringChartEncrypt.tx + " " + alreadyMoney/100 + "元");
            // The share button reads the URL from LoginManager, so sharing does nothing until a
            // load has stored a non-empty URL here.
            LoginManager.setInviteUrl(inviteBean.getInviteUrl());
        }
    }

    @Override
    protected void initData() {
        super.initData();

        getRefreshLayout().setEnableAutoLoadMore(false);
        // The click uses the values cached by the last onLoadSuccess. Before any load these are 0,
        // and leastMoney may be null.
        withdrawButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                try {
                    WdActivity.launch(AccountInviteActivity.this, getUid(), alreadyMoney, totalMoney,
                            totalCommiss, leastMoney);
                } catch (Exception e) {}
            }
        });

        shareButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                String inviteUrl = LoginManager.getInviteUrl();
                // An empty or missing invite URL makes the click do nothing, with no message to
                // the user.
                if (!TextUtils.isEmpty(inviteUrl)) {
                    // The logo copy does disk I/O, so it runs on the io scheduler. The path is
                    // delivered back on the main thread, where the share call is made.
                    Observable.create(
                            new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    emitter.onNext(getInviteLogoPath());
                                    emitter.onComplete();
                                }
                            }
                    ).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            new Observer<String>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(String s) {
                                    // A null or empty ruleExplain is replaced by an empty string,
                                    // so the share text argument is never null. The emitted string
                                    // s is the logo file path.
                                    ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean(
                                            StringChartEncrypt.user_d_q_chang_xiang,
                                            inviteUrl,
                                            TextUtils.isEmpty(ruleExplain) ? "" : ruleExplain,
                                            s,
                                            inviteUrl, getUid(), "0");
                                    ShareSdkUtils.shareInfo(AccountInviteActivity.this, shareSdkParamBean);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Any exception thrown while reading or writing the logo ends
                                    // here as a toast, and nothing is shared.
                                    ToastUtils.show(AppUtils.getString2(R.string.h_yf));
                                }

                                @Override
                                public void onComplete() {

                                }
                            }
                    );
                }
            }
        });
        // This writes the same view as onLoadSuccess, but it shows the value as delivered, with no
        // space and no division by 100. Whichever result arrives last decides what is shown.
        inviteVM.moneyResult.observe(this, new androidx.lifecycle.Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> moneyRes) {
                if (moneyRes.isSuccessed()) {
                    // 赋值已提现的金额
                    withdrawTipText.setText("已" + StringChartEncrypt.tx + moneyRes.getData() + "元");
                }
            }
        });
        // 监听分享的事件订阅
        LiveEventBus.get("KEY_INVITE_SHARE_SUCCESS", String.class)
                .observe(this, new androidx.lifecycle.Observer<String>()
                        {
                            @Override
                            public void onChanged(@Nullable String s)
                            {
                                // A share success triggers the same reload pair as onResume, so
                                // the withdrawn amount and the summary both refresh.
                                inviteVM.loadAlreadyMoney();
                                inviteVM.loadData();
                            }
                        });
    }

    /**
     * @return 获取到的用户的uid
     */
    public String getUid() {
        // Returns null when the launching intent has no "uid" extra. That null is then passed on
        // to the withdraw, share and record screens.
        return getIntent().getStringExtra("uid");
    }

    /**
     * Decodes the bundled asset and re-encodes it as PNG into a file from ImageDecoder. The
     * absolute path is returned for the share call. If decodeStream returns null, compress throws,
     * and the share observer's onError shows the toast.
     */
    private String getInviteLogoPath() throws Exception {
        Bitmap image;
        try (InputStream is = mContext.getAssets().open("invite_logo.png")) {
            image = BitmapFactory.decodeStream(is);
        }
        File imageFile = ImageDecoder.createImageFile(mContext, "invite_logo.png");
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        // The bitmap is recycled only after compress has written the file, because a recycled
        // bitmap can no longer be drawn or compressed.
        image.recycle();
        return imageFile.getAbsolutePath();
    }

    @Override
    protected void initVM() {
        // This runs before initData uses inviteVM there, and getViewModel2 depends on this
        // assignment.
        inviteVM = getViewModel(InviteVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // Without ruleExplain, the rule view keeps whatever text the layout gives it.
        ruleExplain = getIntent().getStringExtra("ruleExplain");
        leastMoney = getIntent().getStringExtra("leastMoney");
        if (!TextUtils.isEmpty(ruleExplain)) {
            ((TextView) findViewById(R.id.ruleExplain)).setText(ruleExplain);
        }
        ((TextView) findViewById(R.id.ruleExplain)).setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView textView = titleBar.getCenterTextView();
        textView.setText(AppUtils.getString2(R.string.h_ys));
        textView.setTextColor(Color.parseColor("#1e1e1e"));
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        titleBar.getRightImageButton().setImageResource(R.drawable.o_r9);
        // initData attaches listeners to these views, so initView must have run before it.
        withdrawButton = findViewById(R.id.btn_tx);
        shareButton = findViewById(R.id.btn_visit);
        visitCountText = findViewById(R.id.tv_visit);
        awardText = findViewById(R.id.award);
        withdrawTipText = findViewById(R.id.wd_tip);
        // 赋值按钮
        withdrawButton.setText("立即" + StringChartEncrypt.tx);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(android.view.View v, int verticalType, String tag) {
                // 1/2: left side of the title bar, 3/4: right side
                if (verticalType == 2 || verticalType == 1) {
                    exitPage();
                } else if (verticalType == 4 || verticalType == 3) {
                    // Passes the cached strings, which are null if no load has succeeded yet.
                    AccountInviteRecordActivity.start(AccountInviteActivity.this, getUid(), totalCountText,
                            totalCommissText);
                }
            }
        });
    }

    @Nullable
    @Override
    protected String getTitleText() {
        // The title is set directly on titleBar in initView, so no title text is provided here.
        return null;
    }

    @Nullable
    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return null;
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.h_38;
    }

    @Override
    public ItemTemplateVM getViewModel2() {
        return inviteVM; // 这里必须返回在.initVM创建出的VM
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result reloads the summary. Unlike onResume, the withdrawn amount is
        // not refreshed here.
        if (resultCode == RESULT_OK) {
            inviteVM.loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first, so the data loads each time the screen
        // returns to the foreground.
        inviteVM.loadAlreadyMoney();
        inviteVM.loadData();
    }

}
