/*
 * Hosts the private-chat web page for a live room, with the navigation bar and back button hidden.
 * initData binds the placeholder view, then sets and loads the private link from
 * AnchorDetailConfig. loadUrl2 falls back to that same link when it is given an empty URL.
 */
package com.bm.live2.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.newWeb.WebNewNavFragment;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.config.anchor.AnchorDetailConfig;
import com.bm.live2.main.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

/**
 * 私聊
 */
public class LivePrivateChatFragment extends WebNewNavFragment {

    private PlaceholderView placeholderView4;

    @Override
    protected boolean isNavHidden() {
        return true;
    }

    @Override
    protected boolean isBackButtonVisible() {
        return false;
    }

    public static LivePrivateChatFragment newInstance(String url) {
        LivePrivateChatFragment fragment = new LivePrivateChatFragment();
        Bundle bundle = new Bundle();
        // Both back flags are stored as false, and the URL is passed under KEY_WEB_URL.
        bundle.putBoolean("KEY_WEB_BACK", false);
        bundle.putBoolean("KEY_WEB_SWIPE_BACK", false);
        bundle.putString("KEY_WEB_URL", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Null until initData has bound the placeholder view.
        return placeholderView4;
    }

    @Override
    public void loadUrl2(@Nullable String url) {
        // An empty or null URL falls back to the configured link. If that is empty too, nothing
        // loads; otherwise loading still waits on checkNetworkAndUrl returning true.
        if (TextUtils.isEmpty(url)) {
            url = AnchorDetailConfig.getPrivateLink();
        }
        if (TextUtils.isEmpty(url)) return;
        if (checkNetworkAndUrl()) {
            getWebView().loadUrl(url);
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        placeholderView4 = findViewById(R.id.placeholder_web);
        String url = AnchorDetailConfig.getPrivateLink();
        setUrl(url);
        loadUrl2(url);
    }

    @Override
    protected void initView() {
        super.initView();
        ViewGroup decorView = (ViewGroup) getHostActivity().getWindow().findViewById(android.R.id.content);
        // Tints the activity's content view with the skin colour, so the area behind the web page
        // follows the current skin.
        decorView.setBackgroundColor(SkinCompatResources.getColor(decorView.getContext(), R.color.skin_ffffff_181920));
    }
}
