/*
 * Shows a payment confirmation panel for a lucky package. show() takes the package parameters and
 * a balance, works out whether the balance covers the price, redraws the labels and makes the
 * panel visible. The pay button reads the same enough flag, so show() must run before its click
 * means anything. Clicks go to the registered LuckyPkgManager.OnViewClickListener as numeric
 * action codes, and only the confirmed-payment case carries the params along.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.baselib.data.live.data.entity.LuckyPkgParams;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.main.R;
import com.bm.live2.main.manager.LuckyPkgManager;

/**
 * 红包支付购买框
 */
public class LuckyPkgPayView extends RelativeLayout {

    private TextView payMountText;

    private TextView surplusMountText;

    private TextView payButton;

    private TextView backButton;

    private Context context;

    private LuckyPkgManager.OnViewClickListener listener;

    /**
     * Price copied from params in show() and shown unformatted in the amount label.
     */
    private long mount;

    private long balance;

    /**
     * Set only in show(), so it stays false until then and the first render from initViews shows
     * the insufficient-balance text and the recharge label.
     */
    private boolean enough;

    /**
     * Kept so the confirm click can hand the same params back to the listener.
     */
    private LuckyPkgParams params;

    public LuckyPkgPayView(Context context) {
        this(context, null);
    }

    public LuckyPkgPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyPkgPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Back forwards code 5 with no payload; with no listener set the click does
                    // nothing.
                    listener.onClick(5);
                }
            }
        });
        payButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same flag refreshText used to pick the button label, so the code
                // sent always matches the text the user saw.
                if (enough) {
                    if (listener != null) {
                        listener.onClickWithParams(6, params);
                    }
                } else {
                    if (listener != null) {
                        listener.onClick(7);
                    }
                }
            }
        });
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.m_k, this, true);
        payMountText = this.findViewById(R.id.tv_pay_mount);
        surplusMountText = this.findViewById(R.id.tv_surplus_mount);
        payButton = this.findViewById(R.id.tv_come_pay);
        backButton = this.findViewById(R.id.tv_back);
        refreshText();
    }

    /**
     * 刷新文字显示
     */
    private void refreshText() {
        payMountText.setText(mount+ "球钻");
        if (enough) {
            // The balance goes through StringUtils.formatAmount as a string, while the price above
            // is shown raw.
            surplusMountText.setText("余额: " + StringUtils.formatAmount("" + balance) + "球钻");
            surplusMountText.setTextColor(Color.parseColor("#a2a2a2"));
            payButton.setText("确认支付");
        } else {
            surplusMountText.setText("余额不足(余额" + StringUtils.formatAmount("" + balance) + "球钻)");
            surplusMountText.setTextColor(Color.parseColor("#f5001e"));
            payButton.setText("去充值");
        }
    }

    public void show(LuckyPkgParams params, long balance) {
        // A null params returns early, leaving the previous values, text and visibility as they
        // were.
        if (params == null) {
            return;
        }
        mount = params.getMount();
        this.balance = balance;
        // The balance is compared against mount times 100. For example, mount 5 needs a balance of
        // at least 500, so a balance of 499 gives false.
        enough = balance >= mount * 100;
        this.params = params;
        refreshText();
        // Visibility is only ever set to VISIBLE here; hiding the panel is left to its owner.
        setVisibility(VISIBLE);
    }

    /**
     * 设置事件监听
     */
    public void setOnViewClickListener(LuckyPkgManager.OnViewClickListener listener) {
        this.listener = listener;
    }

}
