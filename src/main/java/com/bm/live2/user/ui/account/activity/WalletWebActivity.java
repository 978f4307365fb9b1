/*
 * Hosts a WalletWebFragment that loads the wallet URL passed to start. getIntentData copies the
 * URL into an argument bundle with an empty title and a JS type of 206. initView then attaches the
 * fragment to the container with that bundle, so getIntentData must run first.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.fragment.WalletWebFragment;

/**
 * 打开内部钱包地址页面
 */
public class WalletWebActivity extends SystemBarActivity {
    private WalletWebFragment webFragment;
    private ImageView backImageView;
    /**
     * Arguments for the web fragment. They stay null when the activity starts without an intent.
     */
    private Bundle args;
    private TextView titleView;

    public static void start(Activity activity, String wallUrl, String amount, String recharge) {
        Intent intent = new Intent(activity, WalletWebActivity.class);
        intent.putExtra("wallUrl", wallUrl);
        intent.putExtra("amount", amount);
        intent.putExtra("recharge", recharge);
        activity.startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Lets other code replace the header text. Calls made before initView finds the title view are
     * ignored.
     */
    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void bindEvent() {
        if (backImageView != null) {
            backImageView.setOnClickListener(this::onBackClick);
        }
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // Without an intent there is no URL to load, so the page closes at once.
        if (intent == null) {
            finish();
            return;
        }

        String wallUrl = intent.getStringExtra("wallUrl");

        args = new Bundle();
        args.putString("KEY_WEB_URL", wallUrl);
        args.putString("KEY_WEB_TITLE", "");
        args.putInt("KEY_WEB_JS_TYPE", 206);
    }

    @Override
    public int getLayoutId() {
        return R.layout.n_0r;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        backImageView = findView(R.id.ivBack);
        titleView = findView(R.id.tv_title);

        //初始化webFragment
        try {
            webFragment = new WalletWebFragment();
            webFragment.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.flContainer, webFragment);
            fragmentTransaction.commit();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processClick(View view) {

    }
}
