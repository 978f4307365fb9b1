/*
 * Binds mission rows in a list-style table. Each row shows the reward with its unit, a done or
 * to-do badge, and the group name with step progress. setItems replaces the rows and redraws them,
 * and taps go to the listener registered through addGoToListener.
 */
package com.bm.live2.mission;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.widget.BaseTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class MissionItemAdapter extends BaseTableAdapter {

    private List<MissionAdapterUseDataBean> items = new ArrayList<>();
    private OnGoToListener goToListener;

    public void addGoToListener(OnGoToListener listener) {
        goToListener = listener;
    }

    @Override
    public MissionAdapterUseDataBean getItem(int position) {
        return items.get(position);
    }

    /**
     * Copies the given items into the adapter's own list, so the caller's list is not kept. A null
     * or empty argument leaves the rows empty.
     */
    public void setItems(List<MissionAdapterUseDataBean> items) {
        this.items.clear();
        if (items == null || items.isEmpty()) {
            this.items.addAll(new ArrayList<>());
        } else {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Rows are recycled, so every view field is set on each bind and no stale text or
            // click target is left behind.
            view = inflater.inflate(R.layout.g_3, parent, false);
        }
        final MissionAdapterUseDataBean bean = items.get(position);
        // 设置奖励数量
        TextView spend = view.findViewById(R.id.tv_mission_spend);
        String money = bean.getRewardAmount();

        String showMoney;

        // Reward types "1" and "3" are stored in hundredths, so "250" shows as 2.5. Other types
        // show the raw amount.
        if (!bean.getRewardTypeId().equals("1") && !bean.getRewardTypeId().equals("3")) {
            showMoney = money;
        } else {
            showMoney = "" + StringParser.parseFloat(money) / 100f;
        }

        String moneyValue = "+" + DefaultV.formatNumber(showMoney)
                + getRewardName(StringParser.parseInt(bean.getRewardTypeId()));
        spend.setText(moneyValue);
        // 设置底线
        View line = view.findViewById(R.id.tv_mission_line);
        // The divider is hidden on the last row only.
        line.setVisibility(position >= items.size() - 1 ? View.GONE : View.VISIBLE);

        // status
        TextView status = view.findViewById(R.id.tv_mission_ok);
        // A row counts as done when step equals stepSum, and that one test switches its
        // background, colour and label together.
        status.setBackground(bean.getStep() == bean.getStepSum() ? ContextCompat.getDrawable(parent.getContext(), R.drawable.o_p) :
                ContextCompat.getDrawable(parent.getContext(), R.drawable.o_1));
        status.setTextColor(bean.getStep() == bean.getStepSum() ? 0xFFCA713E : 0xFFCF312D);
        status.setText(bean.getStep() == bean.getStepSum() ? "已完成" : "去完成");

        // title
        TextView groupName = view.findViewById(R.id.tv_mission_title);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append(bean.getGroupName());
        // Progress is appended only when stepSum is non-zero. Step 2 of 5 gives Name(2/5), with
        // the 2 tinted.
        if (bean.getStepSum() != 0) {
            spannableBuilder.append("(");
            spannableBuilder.append(TextTinter.tint(String.valueOf(bean.getStep()), 0xFFFFE450));
            spannableBuilder.append("/");
            spannableBuilder.append(String.valueOf(bean.getStepSum()));
            spannableBuilder.append(")");
        }

        groupName.setText(spannableBuilder);

        view.setOnClickListener(v -> {
            if (goToListener != null) {
                goToListener.onGoTo(bean);
            }
        });
        return view;
    }

    private String getRewardName(int rewardTypeId) {
        switch (rewardTypeId) {
            case 1:
                return "球钻";
            case 2:
                return "球票";
            case 3:
                return "现金";
        }
        // Any id other than 1, 2 or 3 gets the same label as type 2.
        return  "球票";
    }

    public interface OnGoToListener {
        void onGoTo(MissionAdapterUseDataBean bean);
    }
}
