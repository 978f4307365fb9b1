/*
 * Lets the user pick a price under one of three payment modes, chosen by a switch at the top. Each
 * mode shows its own selector and tip text. Every mode change clears the selections in all three
 * selectors. getPrice reads from the selector that matches the switch position, and getPayType
 * turns that position into a pay-type code. setPublishRule applies the rule's limits and data,
 * then moves the switch back to the first mode.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialPublishRule;

/**
 * 选择的价格和付费方式
 */
public class MaterialPriceSelectorView extends LinearLayout {
    /**
     * The switch's current position (0, 1 or anything else) decides which selector getPrice reads
     * and which code getPayType returns.
     */
    private MaterialPriceSelector priceSwitch;
    private MaterialPriceQzSelectorView qzSelector;
    private MaterialPriceQzSelectorView bzfSelector;
    private MaterialPriceQpSelectorView qpSelector;
    private TextView tipText;
    private TextView qzText;
    private TextView bzfText;

    public MaterialPriceSelectorView(Context context) {
        super(context);
        initViews();
    }

    public MaterialPriceSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MaterialPriceSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_material_price_selector, this, true);
        priceSwitch = findViewById(R.id.price_switch);
        qzSelector = findViewById(R.id.selector_qz);
        bzfSelector = findViewById(R.id.selector_bzf);
        qpSelector = findViewById(R.id.selector_qp);
        tipText = findViewById(R.id.tv_tip);
        qzText = findViewById(R.id.tvQz);
        bzfText = findViewById(R.id.tvBzf);

        priceSwitch.bindChildClicks();
        priceSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Exactly one selector stays visible, and any position other than 0 or 1 falls
                // through to the third selector.
                if (position == 0) {
                    qzSelector.setVisibility(VISIBLE);
                    bzfSelector.setVisibility(GONE);
                    qpSelector.setVisibility(GONE);
                    tipText.setText(AppUtils.getString(R.string.material_price_tip_qz));
                } else if (position == 1) {
                    qzSelector.setVisibility(GONE);
                    bzfSelector.setVisibility(VISIBLE);
                    qpSelector.setVisibility(GONE);
                    tipText.setText(AppUtils.getString(R.string.material_price_tip_bzf));
                } else {
                    qzSelector.setVisibility(GONE);
                    bzfSelector.setVisibility(GONE);
                    qpSelector.setVisibility(VISIBLE);
                    tipText.setText(AppUtils.getString(R.string.material_price_tip_qp));
                }
                // All three are cleared, not just the visible one, so a price picked under one
                // mode is gone after switching away and back.
                qzSelector.clearSelection();
                bzfSelector.clearSelection();
                qpSelector.clearSelection();
            }
        });
        // The view starts in the first mode.
        priceSwitch.setSelectItem(0);
    }

    public String getPayType() {
        String price = getPrice();
        // A missing or zero price wins over the mode; for example, mode 1 with price "0" returns
        // "0", not "3".
        if (TextUtils.isEmpty(price) || "0".equals(price)) {
            return "0";
        }
        //0-免费 1-球票 2-钱钻 3-半钱付
        if (priceSwitch.getCurrentSelected() == 0) {
            return "2";
        } else if (priceSwitch.getCurrentSelected() == 1) {
            return "3";
        } else {
            return "1";
        }
    }

    public String getPrice() {
        int selected = priceSwitch.getCurrentSelected();
        if (selected == 0) {
            return qzSelector.getSelectedPrice();
        } else if (selected == 1) {
            return bzfSelector.getSelectedPrice();
        } else {
            return qpSelector.getSelectedPrice();
        }
    }

    public void setPublishRule(MaterialPublishRule rule) {
        // The limit read from getQpLimit caps only the third selector, while the qz limit caps
        // both the first and second selectors.
        long qzCount = StringParser.toLong(rule.getQzLimit());
        long bzfCount = StringParser.toLong(rule.getQpLimit());
        qpSelector.setMaxInput(bzfCount);
        qzSelector.setMaxInput(qzCount);
        bzfSelector.setMaxInput(qzCount);

        //设置钱钻数据
        qzSelector.clearData();
        // Only the first two selectors receive rule data; the third only gets its input cap.
        qzSelector.setNewData(rule);

        //设置半钱付数据
        bzfSelector.clearData();
        bzfSelector.setNewData(rule);

        // After new rules are loaded, the view returns to the first mode.
        priceSwitch.setSelectItem(0);
    }
}
