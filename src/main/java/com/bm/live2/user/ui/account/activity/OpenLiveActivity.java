/*
 * Checks whether the logged-in user has anchor details on the server, then shows either the anchor
 * panel or an in-development panel, along with a contact value and two clickable agreement links.
 * bindEvent adds the user's uid to anchorUids and calls loadData, and the placeholder's retry
 * calls loadData again with the same list. loadData sends two independent requests. The
 * anchor-detail result drives the placeholder and the two panels, while the contact result is
 * cached in SpUtil under LIVE_CONTRACT_QQ and then shown. Because of that cache, a previously
 * stored value appears at once from initData.
 */
package com.bm.live2.user.ui.account.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.ConfigData;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.H5UrlConstant;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserHttpApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 开播
 */
public class OpenLiveActivity extends SystemBarActivity {
    PlaceholderView placeholderView;
    private TextView contactQQView;
    private TextView protocolView;

    private UserHttpApi userApi = new UserHttpApi();
    /**
     * Shared by the first load and every retry; bindEvent appends the uid, so the list gains one
     * entry per bindEvent call.
     */
    List<String> anchorUids = new ArrayList<>();

    @Override
    protected void bindEvent() {
        UserInfo info = LoginManager.getUserInfo();
        // A null UserInfo would throw here, so a logged-in user is required.
        anchorUids.add(String.valueOf(info.getUid()));
        loadData(anchorUids);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_lo;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Retry reuses the anchorUids list built in bindEvent instead of rebuilding it.
        placeholderView.setPageErrorRetryListener((view) -> onRetry(view));
        // Shows the last cached contact value right away; loadData replaces it once the contact
        // request returns a non-empty value.
        contactQQView.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));
    }


    @Override
    protected void initView() {
        ((CommonTitleBar) (findViewById(R.id.commonTitleBar))).setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });

        contactQQView = (TextView) findViewById(R.id.contactQQ);
        placeholderView = findViewById(R.id.placeholder);
        protocolView = findViewById(R.id.tv_protocol);
        // LinkMovementMethod is what makes the ClickableSpans in the protocol text respond to
        // taps; without it the links would draw but do nothing.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolView.setHighlightColor(getResources().getColor(android.R.color.transparent));//设置高亮色为透明色
        protocolView.setText(buildProtocolText("", ""));
    }

    @Override
    protected void processClick(View view) {

    }

    private void onRetry(View view) {
        loadData(anchorUids);
    }

    /**
     * Joins two link texts with "  |  ": a fixed first label, then the text of R.string.h_ud. Each
     * span covers its whole string. A tap opens WebActivity on the content-management URL for the
     * first link and the broadcast-protocol URL for the second, each with a title taken from
     * string resources.
     */
    private SpannableStringBuilder buildProtocolText(String cooAgency, String cooUser) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannsble = new SpannableString("直播协议");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.startSimple(OpenLiveActivity.this,
                        H5UrlConstant.getContentManagementUrl(),
                        AppUtils.getString2(R.string.h_uj), true, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link styling first; the color is then overridden so
                // both links share one fixed color.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6969f1"));
            }
        };
        spannsble.setSpan(clickableSpan, 0, spannsble.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString contractSpan = new SpannableString(AppUtils.getString2(R.string.h_ud));
        ClickableSpan contractSpanSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.startSimple(OpenLiveActivity.this,
                        H5UrlConstant.getBroadcastProtocolUrl(),
                        AppUtils.getString2(R.string.h_u3), true, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6969f1"));
            }
        };
        contractSpan.setSpan(contractSpanSpan, 0, contractSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannsble);

        builder.append("  |  ");

        builder.append(contractSpan);
        return builder;
    }

    public void loadData(List<String> anchorUids) {
        // Loading is shown once per call. Only the anchor-detail callback replaces it later; the
        // contact request never touches the placeholder.
        placeholderView.showLoading();
        userApi.getAnchorDetaiLlist(anchorUids, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                try {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        // The body is parsed by hand. Only code 200 hides the placeholder and
                        // shows clAnchor, or the in-development view when the data is empty. Any
                        // other code shows the server's msg as the empty state.
                        if (200 == jsonObject.optInt("code")) {
                            String anchorInfo = jsonObject.optString("data");
                            // A length of 2 or less counts as no data. An empty array "[]" or
                            // empty object "{}" therefore shows the in-development panel, while
                            // "[{...}]" shows clAnchor.
                            if (!TextUtils.isEmpty(anchorInfo) && anchorInfo.length() > 2) {
                                findViewById(R.id.clAnchor).setVisibility(View.VISIBLE);
                                findViewById(R.id.linear_in_development).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.clAnchor).setVisibility(View.GONE);
                                findViewById(R.id.linear_in_development).setVisibility(View.VISIBLE);
                            }
                            placeholderView.setVisibility((View.GONE));
                        } else {
                            String msg = jsonObject.optString("msg");
                            placeholderView.showEmpty(msg);
                        }

                    } else {
                        String msg = AppUtils.getString2(R.string.h_y9);
                        placeholderView.showEmpty(msg);
                    }
                } catch (Exception ignored) {
                    String msg = AppUtils.getString2(R.string.h_y9);
                    placeholderView.showEmpty(msg);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty or null failure message falls back to the same string resource used for
                // an empty body.
                msg = TextUtils.isEmpty(msg) ? AppUtils.getString2(R.string.h_y9) : msg;
                placeholderView.showEmpty(msg);
            }
        });

        userApi.getContractQq(1, new LifecycleCallback<List<ConfigData>>(this) {
                    @Override
                    public void onSuccess(List<ConfigData> response) {
                        if (response == null || response.size() == 0) {
                            return;
                        }

                        // Only a non-empty first entry overwrites the cache; otherwise the value
                        // stored earlier stays.
                        if (response.get(0) != null && !TextUtils.isEmpty(response.get(0).value)) {
                            SpUtil.putString("LIVE_CONTRACT_QQ", response.get(0).value);
                        }
                        // The cache update above still happens when the activity is finishing;
                        // only the view update is skipped.
                        if (OpenLiveActivity.this.isFinishing()) return;
                        // Reads back from SpUtil rather than from the response, so the shown text
                        // is the latest non-empty value stored.
                        contactQQView.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));
                    }


                    @Override
                    public void onFailed(int code, String msg) {
                    }
                }
        );
    }
}
