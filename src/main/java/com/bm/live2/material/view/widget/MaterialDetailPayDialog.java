/*
 * Bottom-sheet pay confirmation dialog whose close icon and pay button forward to a
 * SureOrCancelListener. onCreate sets the layout, then a full-width bottom window with transparent
 * background and slide animation, and wires the clicks. Neither click dismisses the dialog itself,
 * so closing is left to the listener.
 */
package com.bm.live2.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.information.R;
import com.bm.live2.manager.VibratorManager;

public class MaterialDetailPayDialog extends Dialog {


    /**
     * Read at click time, so it can be set before or after show; with no listener both buttons do
     * nothing.
     */
    private SureOrCancelListener listener;

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    public MaterialDetailPayDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    protected void initViews() {
        findViewById(R.id.iv_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vibration fires only when a listener is present, just before sure() is
                // called.
                if (listener != null) {
                    VibratorManager.INSTANCE.vibrate();
                    listener.sure();
                }
            }
        });
        priceView = findViewById(R.id.tv_price); //原价
        discountView = findViewById(R.id.tv_discount); //优惠
        payPriceView = findViewById(R.id.tv_pay_price); //支付价格
        accountMoneyView = findViewById(R.id.tv_account_money); //账户余额
        payButton = findViewById(R.id.tv_pay); // 支付按钮
    }

    /**
     * Assigned in initViews, so these stay null until the dialog is first created.
     */
    private TextView priceView;
    private TextView discountView;
    private TextView payPriceView;
    private TextView accountMoneyView;
    private TextView payButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.x_9);

        try {
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for the pay button (sure) and the close icon (cancel).
     */
    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

}
