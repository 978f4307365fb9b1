/*
 * Binds recharge records to rows of one item layout, one RecordsBean per row. Each bind fills the
 * title, order id and pay type, turns the creation time into a relative label through
 * formatRecordTime, and adds a sign to the amount. A BallTkStatus, looked up from the parsed
 * status code, sets the amount colour and the state text. formatRecordTime depends on millisToDate
 * both to format the time and to compare calendar days. A tap on the copy view is passed to the
 * adapter's item-child click listener along with the row position.
 */
package com.bm.live2.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.user.R;
import com.bm.live2.user.data.BallTkStatus;
import com.bm.live2.user.data.WallRechargeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 充值记录适配器
 */
public class RechargeListAdapter extends BaseQuickAdapter<WallRechargeData.RecordsBean, BaseViewHolder> {

    public RechargeListAdapter(@Nullable List<WallRechargeData.RecordsBean> list) {
        super(R.layout.h_6q, list);
    }

    /**
     * Calendar days are compared as integers built from the yyyyMMdd pattern. Today is taken from
     * the current time, and yesterday from the current time minus 86,400,000 ms. A record from
     * today gets one string resource followed by HH:mm, and a record from yesterday gets another.
     * Any other record shows the full yyyy-MM-dd HH:mm date.
     */
    private String formatRecordTime(String timestamp) {

        int dayTime = StringParser.parseInt(millisToDate(timestamp, "yyyyMMdd"));//记录时间
        int todayTime = StringParser.parseInt(millisToDate(System.currentTimeMillis() + "", "yyyyMMdd"));//今天
        long yesterdayMillis = System.currentTimeMillis() - (1000 * 60 * 60 * 24);
        int yesterdayTime = StringParser.parseInt(millisToDate(yesterdayMillis + "", "yyyyMMdd"));//昨天

        if (dayTime == todayTime) {
            return AppUtils.getString(R.string.h_yo) + millisToDate(timestamp, "HH:mm");
        } else if (dayTime == yesterdayTime) {
            return AppUtils.getString(R.string.h_yr) + millisToDate(timestamp, "HH:mm");
        } else {
            return millisToDate(timestamp, "yyyy-MM-dd HH:mm");
        }
    }

    /**
     * The millisecond string is parsed as a long and formatted with the given pattern, in the
     * device's default locale and time zone. Any exception, such as a non-numeric string, is
     * caught and returns "" instead of propagating.
     */
    private String millisToDate(String millis,String format){
        try {
            Date dateOld = new Date(Long.valueOf(millis));// 根据时间戳创建时间
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            String dateStr = sdf.format(dateOld); // 把时间转化
            return dateStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final WallRechargeData.RecordsBean content, final int position) {
        helper.setText(R.id.tv_title, content.getBusinessName());
        helper.setText(R.id.tv_order_num, content.getPayOrderId());
        // Concatenating with "" turns the creation time into the string form that millisToDate
        // parses.
        helper.setText(R.id.tv_charge_time,formatRecordTime(content.getCreateTime()+"") );
        helper.setText(R.id.tv_pay_type, content.getPayType());
        TextView tvAmount = helper.getView(R.id.tv_order_amount);

        // An amount without a minus sign gets a leading "+", so "50" shows "+50" and "-50" stays
        // as it is. An empty amount clears the text, so a recycled row does not keep its previous
        // value.
        if (TextUtils.isEmpty(content.getAmount())) {
            tvAmount.setText("");
        } else {
            if (!content.getAmount().contains("-")) {
                tvAmount.setText("+" + content.getAmount());
            } else {
                tvAmount.setText(content.getAmount());
            }
        }

        TextView tvState = helper.getView(R.id.tv_charge_state);

        BallTkStatus balltkStatus = BallTkStatus.getStatus(StringParser.parseInt(content.getStatus()));
        tvAmount.setTextColor(balltkStatus.getColor());
        tvState.setText(balltkStatus.getText());

        // The position is captured when the row is bound. The click is handed to the item-child
        // click listener, which is read at the moment of the click.
        helper.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(RechargeListAdapter.this, v, position);
            }
        });

    }
}
