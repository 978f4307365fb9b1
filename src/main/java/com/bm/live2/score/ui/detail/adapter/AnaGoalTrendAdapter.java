/*
 * Feeds a table whose single row holds four ring charts: an Asia and a Dx chart for the host, read
 * from the first Trend, and the same pair for the guest, read from the second. update normalises
 * incoming data so the list is either empty or exactly two entries long, which getCount and
 * getView rely on. Each bind method builds three PieChartBean slices, picks a palette by night
 * mode in which only the win slice stands apart, prints the three counts as tinted text, and shows
 * the win share as a truncated percentage.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.api.entity.Trend;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AnaGoalTrendAdapter extends BaseTableAdapter {

    private List<Trend> trends;

    private String hostName;
    private String guestName;

    public AnaGoalTrendAdapter(String hostName, String guestName) {
        this.hostName = hostName;
        this.guestName = guestName;
        // Null names become empty strings, so both fields are never null after construction.
        if (hostName == null) {
            this.hostName = "";
        }
        if (guestName == null) {
            this.guestName = "";
        }
    }

    @Override
    public int getCount() {
        // At most one row: all four charts live in a single item, and since update leaves either
        // zero or two trends, a row exists only when both entries are present.
        return trends != null && !trends.isEmpty() ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.h_tj, parent, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_ek, parent, false);
            // These two labels get fixed text only on first inflation; their content does not
            // depend on the bound data.
            TextView tv_rang_q = convertView.findViewById(R.id.tv_rang_q);
            TextView tv_big = convertView.findViewById(R.id.tv_big);

            if (tv_rang_q != null) {
                tv_rang_q.setText(StringChartEncrypt.rang_q);
            }

            if (tv_big != null) {
                tv_big.setText(StringChartEncrypt.da_x);
            }
        }

        // Index 0 feeds the host layouts and index 1 the guest layouts; an exception while binding
        // is printed and the row is returned partly bound.
        try {
            bindAsiaPie(convertView.findViewById(R.id.layout_host_ypan), trends.get(0), true);
            bindDxPie(convertView.findViewById(R.id.layout_host_dxq), trends.get(0), true);
            bindAsiaPie(convertView.findViewById(R.id.layout_geust_ypan), trends.get(1), false);
            bindDxPie(convertView.findViewById(R.id.layout_geust_dxq), trends.get(1), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private void bindAsiaPie(View convertView, Trend trend, boolean isHost) {
        // A null entry, which update allows as long as the other one is non-null, is replaced by
        // an empty Trend so the getters below can be called.
        if (trend == null) {
            trend = new Trend();
        }

        TextView tv_00 = convertView.findViewById(R.id.tv_00);
        TextView tv_01 = convertView.findViewById(R.id.tv_01);

        PieChart pieChart = convertView.findViewById(R.id.pie_chart);
        pieChart.setLoading(false);
        pieChart.setDebug(false);
        pieChart.setShowZeroPart(true);
        pieChart.setRingWidth(DensityUtil.dpToPx(convertView.getContext(), 10));
        pieChart.setBackColor(SkinCompatResources.getColor(pieChart.getContext(), R.color.skin_bg_FFFFFF_181920));
        // win, lost, draw
        List<PieChartBean> items = new ArrayList<>();
        // Three slices pair with the three RGB triples passed below; in both the night and the day
        // set only the first triple differs from the other two.
        PieChartBean item1 = new PieChartBean(StringParser.parseFloat(trend.getAsiaAllWin()), "");
        PieChartBean item2 = new PieChartBean(StringParser.parseFloat(trend.getAsiaAllLost()), "");
        PieChartBean item3 = new PieChartBean(StringParser.parseFloat(trend.getAsiaAllDraw()), "");
        items.add(item1);
        items.add(item2);
        items.add(item3);
        // The palette is chosen from the skin's night mode at bind time, so switching modes
        // changes colours only after a rebind.
        pieChart.setArrColorRgb(SkinUpdateManager.getInstance().isNightMode() ?
                        new int[][]{{255, 96, 96}, {41, 41, 50}, {41, 41, 50}} :
                        new int[][]{{255, 96, 96}, {236, 247, 255}, {236, 247, 255}}
        );
        pieChart.setData(items, null);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Text runs win, draw, lost, unlike the slice order; each count is followed by a string
        // resource label and tinted with its own colour.
        builder.append(TextTinter.colorText(trend.getAsiaAllWin() + AppUtils.getString2(R.string.u_k), 0xFFFF4343))
                .append("    ")
                .append(TextTinter.colorText(trend.getAsiaAllDraw() + AppUtils.getString2(R.string.u_a), 0xFF009900))
                .append("    ")
                .append(TextTinter.colorText(trend.getAsiaAllLost() + AppUtils.getString2(R.string.u_q), 0xFF4185FF));
        tv_00.setText(builder);

        // The compound assignment truncates to int after each addition, e.g. slice values 1.5, 1.5
        // and 1.0 give 1, then 2, then 3.
        int total = 0;
        for (PieChartBean pie : items) {
            total += pie.getValue();
        }
        // Win share is wins over total times 100, truncated; e.g. 5 wins, 3 losses and 2 draws
        // give total 10 and 50%.
        int per = (int) (StringParser.parseFloat(trend.getAsiaAllWin()) / total * 100);
        SpannableStringBuilder textPer = new SpannableStringBuilder();
        textPer.append(TextTinter.colorText(per + "%", 0xFFF26161))
                .append("\n")
                .append(TextTinter.sizeText(AppUtils.getString2(R.string.u_1), DisplayUtil.dpToPx(8)));
        tv_01.setText(textPer);
    }

    /**
     * Same flow as bindAsiaPie, but it reads the Dx counts and uses different label resources for
     * the win and lost counts and for the caption.
     */
    private void bindDxPie(View convertView, Trend trend, boolean isHost) {
        if (trend == null) {
            trend = new Trend();
        }
        TextView tv_00 = convertView.findViewById(R.id.tv_00);
        TextView tv_01 = convertView.findViewById(R.id.tv_01);

        PieChart pieChart = convertView.findViewById(R.id.pie_chart);
        pieChart.setLoading(false);
        pieChart.setDebug(false);
        pieChart.setShowZeroPart(true);
        pieChart.setRingWidth(DensityUtil.dpToPx(convertView.getContext(), 10));
        pieChart.setBackColor(SkinCompatResources.getColor(pieChart.getContext(), R.color.skin_bg_FFFFFF_181920));
        // win, lost, draw
        List<PieChartBean> items = new ArrayList<>();
        PieChartBean item1 = new PieChartBean(StringParser.parseFloat(trend.getDxAllWin()), "");
        PieChartBean item2 = new PieChartBean(StringParser.parseFloat(trend.getDxAllLost()), "");
        PieChartBean item3 = new PieChartBean(StringParser.parseFloat(trend.getDxAllDraw()), "");
        items.add(item1);
        items.add(item2);
        items.add(item3);
        pieChart.setArrColorRgb(SkinUpdateManager.getInstance().isNightMode() ?
                        new int[][]{{255, 96, 96}, {41, 41, 50}, {41, 41, 50}} :
                        new int[][]{{255, 96, 96}, {236, 247, 255}, {236, 247, 255}}
        );
        pieChart.setData(items, null);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(TextTinter.colorText(trend.getDxAllWin() + AppUtils.getString2(R.string.u_f), 0xFFFF4343))
                .append("    ")
                .append(TextTinter.colorText(trend.getDxAllDraw() + AppUtils.getString2(R.string.u_a), 0xFF009900))
                .append("    ")
                .append(TextTinter.colorText(trend.getDxAllLost() + AppUtils.getString2(R.string.u_h), 0xFF4185FF));
        tv_00.setText(builder);

        int total = 0;
        for (PieChartBean pie : items) {
            total += pie.getValue();
        }
        int per = (int) (StringParser.parseFloat(trend.getDxAllWin()) / total * 100);
        SpannableStringBuilder textPer = new SpannableStringBuilder();
        textPer.append(TextTinter.colorText(per + "%", 0xFFF26161))
                .append("\n")
                .append(TextTinter.sizeText(AppUtils.getString2(R.string.u_i), DisplayUtil.dpToPx(8)));
        tv_01.setText(textPer);
    }

    /**
     * Normalises input so trends is empty or holds exactly two entries with at least one non-null;
     * e.g. [null, null] and a one-element list both end up empty.
     */
    public void update(List<Trend> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean allEmpty = true;
        for (Trend trend : list) {
            if (trend != null) {
                allEmpty = false;
                break;
            }
        }
        if (allEmpty) {
            list = new ArrayList<>();
        }
        // Any other size is cleared because getView reads indexes 0 and 1 together; clear()
        // empties the list object that was passed in.
        if (list.size() == 2 || list.isEmpty()) {
            //ignore
        } else {
            list.clear();
        }

        this.trends = list;
        notifyDataSetChanged();
    }

}
