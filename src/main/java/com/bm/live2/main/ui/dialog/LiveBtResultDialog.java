/*
 * Shows the outcome of a bet: the amount earned, the platform commission percentage, and up to
 * four gifts from the result data in a horizontal list, from which the user picks one.
 * setResultData must be called before the dialog initialises. initView builds the adapter over the
 * gifts list, and initData fills that list and preselects the first entry. Confirming posts the
 * selected gift on the event bus and closes the dialog, while the close icon posts nothing.
 */
package com.bm.live2.main.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.data.live.data.entity.BtResultGiftData;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.main.R;
import com.bm.live2.main.ui.adapter.BtResultGiftRcvAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveBtResultDialog extends BaseDialogFragment {

    private TextView tv_bt_result_reward;
    private TextView tv_bt_result_prompt;
    private TextView tv_dialog_bt_confirm;
    private RecyclerView rcv_dialog_gift;
    private ImageView iv_dialog_bt_close;
    /**
     * Backing list given to the adapter. It is changed in place and the adapter is then told to
     * refresh, so the field must not be reassigned.
     */
    private List<Gift> gifts = new ArrayList<>();
    private BtResultGiftRcvAdapter adapter;
    private BtResultGiftData resultData;
    /**
     * Index into gifts of the chosen entry; it starts at 0 to match the first gift being
     * preselected.
     */
    private int selectedIndex = 0;


    private void setupGiftList() {
        adapter = new BtResultGiftRcvAdapter(gifts);
        rcv_dialog_gift.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rcv_dialog_gift.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onGiftSelected(adapter, view, position));
    }

    /**
     * Clears every selection flag and then sets the tapped one, so one gift is marked at a time.
     */
    private void onGiftSelected(BaseQuickAdapter adapter, View view, int position) {
        for (Gift g : gifts) {
            g.setSelectState(false);
        }
        selectedIndex = position;
        gifts.get(position).setSelectState(true);
        refreshGifts();
    }

    private void onCloseClick(View view) {
        // Dismisses even when the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    private void onConfirmClick(View view) {
        // With no gifts, confirming only closes the dialog.
        if (!gifts.isEmpty() && selectedIndex < gifts.size()) {
            Gift gift = gifts.get(selectedIndex);
            LiveEventBus.get("KEY_MAIN_BT_SEND_GIFT", Gift.class).post(gift);
        }
        dismissAllowingStateLoss();

    }

    private void refreshGifts() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void bindEvent() {
        iv_dialog_bt_close.setOnClickListener(view -> onCloseClick(view));
        tv_dialog_bt_confirm.setOnClickListener(view -> onConfirmClick(view));
    }

    public LiveBtResultDialog setResultData(BtResultGiftData resultData) {
        this.resultData = resultData;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_5;
    }

    @Override
    protected void initData() {
        if (resultData == null) return;
        tv_bt_result_reward.setText("恭喜您获得了" + StringUtils.centsToYuanTrimmed(String.valueOf(resultData.getUserEarnsAllQZ())) + "球钻");
        tv_bt_result_prompt.setText("已扣除平台" + resultData.getSystemRk() + "%佣金");
        List<Gift> giftList = resultData.getGiftList();
        if (giftList == null || giftList.isEmpty()) {
            return;
        }
        // Removes null entries in place from the result data's own list, walking backwards so a
        // removal doesn't shift entries not yet checked.
        for (int i = giftList.size() - 1; i >= 0; i--) {
            if (giftList.get(i) == null) {
                giftList.remove(i);
            }
        }
        if (giftList.isEmpty()) {
            return;
        }
        // Show at most four gifts
        if (giftList.size() <= 4) {
            gifts.addAll(giftList);
        } else {
            // With six gifts, for example, only indices 0 to 3 are kept.
            for (int i = 0; i < 4; i++) {
                gifts.add(giftList.get(i));
            }
        }

        // The list is non-empty here, so the first gift is marked to match selectedIndex 0.
        gifts.get(0).setSelectState(true);
        refreshGifts();
    }

    @Override
    protected void initView() {
        setFullWidth(true);
        tv_bt_result_reward = findView(R.id.tv_bt_result_reward);
        tv_bt_result_prompt = findView(R.id.tv_bt_result_prompt);
        tv_dialog_bt_confirm = findView(R.id.tv_dialog_bt_confirm);
        rcv_dialog_gift = findView(R.id.rcv_dialog_gift);
        iv_dialog_bt_close = findView(R.id.iv_dialog_bt_close);
        setupGiftList();
    }
}
