/*
 * Shows the current user's anchor application outcome and sends the user to the application web
 * form when needed. initData either shows the approved state directly, when the intent carries
 * isAnchor true, or asks AnchorApplyResultVM to fetch the result. The JSON string from its
 * resultData LiveData is parsed into AnchorApplyResult and drawn by showResultState. An empty
 * response, or one that parses to null, opens the web form and closes this screen instead.
 * Pull-to-refresh, the error-page retry and the KEY_ANCHOR_APPLY_STATE_CHANGE event posted by the
 * web bridge's back() all trigger the same fetch.
 */
package com.bm.live2.main.anchor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.live.data.anchor.data.AnchorApplyResult;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.utils.AnchorConstant;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.vm.AnchorApplyResultVM;
import com.bm.live2.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import rxhttp.wrapper.utils.GsonUtil;

@Route(path = "/LIVE/AnchorApplyResultActivity")
public class AnchorApplyResultActivity extends BaseRefreshActivity {
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private CommonTitleBar titleBar;
    private RelativeLayout stateLayout;
    private ImageView stateImage;
    private TextView stateText;
    private TextView messageText;
    private TextView contentMessageText;
    private Button updateButton;
    private AnchorApplyResultVM viewModel;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_apply_result;
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        initRefresh();
        // Load-more is switched off because the screen shows a single result, and only
        // pull-to-refresh is kept.
        setAutoLoadMoreEnabled(false);
        setLoadMoreEnabled(false);
        titleBar = findViewById(R.id.commonTitleBar);

        // The default back icon is set only when no skin is applied, so a skin's own icon stays in
        // place.
        if (!SkinUpdateManager.getInstance().isSkinApplied()) {
            titleBar.setLeftImageResource(R.drawable.ic_title_back);
        }

        stateLayout = (RelativeLayout) findView(R.id.rlState);
        stateImage = (ImageView) findView(R.id.ivState);
        stateText = (TextView) findView(R.id.tvState);
        messageText = (TextView)findView(R.id.tvMsg);
        contentMessageText = (TextView) findView(R.id.tv_content_msg);
        updateButton = (Button) findView(R.id.btnUpdate);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AnchorApplyResultVM.class);
    }

    @Override
    protected void initData() {
        boolean isAnchor = false;
        Intent intent = getIntent();
        if (null != intent) {
            isAnchor = intent.getBooleanExtra("isAnchor", false);
        }

        // A user who is already an anchor needs no network call, so state 1 (approved) is shown
        // with empty texts.
        if (isAnchor) {
            showResultState(1, "", "");
        } else {
            showPageLoading();
            loadApplyResult();
        }
    }

    @Override
    protected void onRefresh() {
        loadApplyResult();
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        titleBar.setListener(this::onTitleBarAction);
        updateButton.setOnClickListener(this::onUpdateClick);

        viewModel.resultData.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                hidePageLoading();
                // The loading indicators are cleared before parsing, so they end whichever branch
                // follows.
                finishLoadMore();
                AnchorApplyResult anchorApplyResult = null;

                if (!TextUtils.isEmpty(data)) {
                    anchorApplyResult = GsonUtil.fromJson(data, AnchorApplyResult.class);
                }

                if (null != anchorApplyResult) {
                    String message = anchorApplyResult.getReason();
                    // The type string is converted by StringParser.parseInt into the code that
                    // showResultState switches on. For example, reason "" with type "2" shows the
                    // failed state with the default reason text.
                    int applyState = StringParser.parseInt(anchorApplyResult.getType());
                    showResultState(
                            applyState
                            , TextUtils.isEmpty(message)
                                    ? "失败原因：身份证模糊不清，请重新上传"
                                    : "失败原因：" + message
                            , anchorApplyResult.getRemark()
                    );
                } else {
                    // With no parsed result, the web form replaces this screen: the form is opened
                    // and then this activity finishes.
                    openAnchorWebPage();
                    finish();
                }

                setAutoLoadMoreEnabled(true);
            }

            @Override
            public void onError(int code, String message) {
                hidePageLoading();
                finishLoadMore();
                // An empty error message falls back to a fixed network-failure text.
                showPageError(TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                setAutoLoadMoreEnabled(true);
            }
        });
        // 监听主播申请状态变化
        LiveEventBus.get("KEY_ANCHOR_APPLY_STATE_CHANGE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                // back() in the web bridge posts this event, so leaving the form refreshes the
                // result without showing the page loader.
                loadApplyResult();
            }
        });
    }

    private void onRetryClick(View v) {
        showPageLoading();
        loadApplyResult();
    }

    private void onTitleBarAction(View v, int action, String title) {
        // Only title-bar action 2 closes the screen, and all other actions are ignored.
        if (2 == action) {
            finish();
        }
    }

    private void onUpdateClick(View v) {
        openAnchorWebPage();
    }


    private void loadApplyResult() {
        viewModel.fetchApplyResult();
    }

    private void openAnchorWebPage() {
        // The URL is the H5 base plus the pending-application path. AnchorApplyWebActivity hands
        // these extras to its web fragment as arguments.
        ARouter.getInstance()
                .build("/LIVE/AnchorApplyWebActivity")
                .withString("KEY_WEB_URL"
                        , BaseHttpApi.getH5url() + AnchorConstant.getPendingUrl())
                .withString("KEY_WEB_TITLE", "认证信息")
                .withInt("KEY_WEB_JS_TYPE", 204)
                .navigation(this);
    }

    private void showResultState(
            int applyState
            , String message
            , String contentMessage
    ) {
        stateLayout.setVisibility(View.VISIBLE);
        // This is cleared on every call so a remark from an earlier failed result does not remain
        // after a refresh brings another state.
        contentMessageText.setText("");

        // 1 审核通过 2 审核失败 3 审核中
        switch (applyState) {
            case 1:
                stateImage.setImageResource(R.drawable.ic_anchor_apply_success);
                stateText.setText("审核成功");
                messageText.setVisibility(View.INVISIBLE);
                updateButton.setVisibility(View.INVISIBLE);
                break;
            case 2:
                stateImage.setImageResource(R.drawable.ic_anchor_apply_failed);
                stateText.setText("审核失败");
                messageText.setText(message);
                contentMessageText.setText("备注:" + contentMessage);
                updateButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                stateImage.setImageResource(R.drawable.ic_anchor_apply_reviewing);
                stateText.setText("审核中");
                messageText.setText("资料已提交，正在审核中，请留意消息通知");
                updateButton.setVisibility(View.INVISIBLE);
                break;
            // An unknown code leaves the state layout visible with whatever image and texts it
            // already showed.
            default:
        }
    }

    @Override
    protected void processClick(View v){}
}
