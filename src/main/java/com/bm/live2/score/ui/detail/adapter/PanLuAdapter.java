/*
 * Shows one table row that summarises two Trend records, host at index 0 and guest at index 1, as
 * four ring charts with captions: handicap and over/under results for each side. update normalises
 * the incoming list so the adapter holds either exactly two entries or none, and getCount turns
 * that into one row or zero. getView inflates the row, sets its two header captions once, and
 * passes each of the four sub-layouts to bindHandicap or bindOverUnder. Both methods set up the
 * chart the same way: win, loss and draw counts parsed as floats, a red win slice with neutral day
 * or night colours for the rest, a tinted count line, and a whole-number win percentage.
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
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PanLuAdapter extends BaseTableAdapter {
    /**
     * Stays null until the first update. getCount returns 0 while it is null or empty.
     */
    private List<Trend> trends;
    private String hostName;
    private String guestName;

    /**
     * Null team names are replaced with empty strings.
     */
    public PanLuAdapter(String hostName, String guestName) {
        this.hostName = hostName;
        this.guestName = guestName;
        if (this.hostName==null){
            this.hostName = "";
        }
        if (this.guestName==null){
            this.guestName = "";
        }
    }


    @Override
    public int getCount() {
        // The whole data set renders as one row, not one row per trend.
        return trends == null || trends.isEmpty() ? 0 : 1;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The captions do not depend on the data, so they are set only when a new view is
        // inflated. Recycled views keep them.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pan_lu, parent, false);
            TextView tv_rang_q = convertView.findViewById(R.id.tv_rang_q);
            TextView tv_big_small = convertView.findViewById(R.id.tv_big_small);
            if (tv_rang_q != null) {
                tv_rang_q.setText(StringChartEncrypt.rang_q);
            }

            if (tv_big_small != null) {
                tv_big_small.setText(StringChartEncrypt.da_x);
            }
        }
        // update keeps only two-element lists, so indexes 0 and 1 exist whenever a row is drawn.
        // Any exception during binding is printed, and the bindings already done stay in place.
        try {
            bindHandicap(convertView.findViewById(R.id.layout_host_ypan), trends.get(0), true);//让球胜负
            bindOverUnder(convertView.findViewById(R.id.layout_host_dxq), trends.get(0), true);//大小球胜负
            bindHandicap(convertView.findViewById(R.id.layout_geust_ypan), trends.get(1), false);//让球胜负
            bindOverUnder(convertView.findViewById(R.id.layout_geust_dxq), trends.get(1), false);//大小球胜负
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;

    }

    /**
     * A null trend is replaced by an empty Trend so that the getters below can still be called.
     */
    private void bindOverUnder(View layout_geust_dxq, Trend trend, boolean isHost) {
        if (trend == null) {
            trend = new Trend();
        }
        TextView tv_00, tv_01;
        tv_00 = layout_geust_dxq.findViewById(R.id.tv_00);
        tv_01 = layout_geust_dxq.findViewById(R.id.tv_01);
        PieChart piechart = layout_geust_dxq.findViewById(R.id.pie_chart);
        piechart.setLoading(false);
        piechart.setDebug(false);
        piechart.setShowZeroPart(true);
        // The ring width of 10dp is converted to pixels for the current screen density.
        piechart.setRingWidth(DensityUtil.dp2px(layout_geust_dxq.getContext(), 10));
        int def_bg = SkinCompatResources.getColor(piechart.getContext(), R.color.skin_bg_FFFFFF_181920);
        piechart.setBackColor(def_bg);

        // The slice order is win, loss, draw, and it matches the colour rows below: only the first
        // slice is red.
        List<PieChartBean> datas = new ArrayList<>();
        PieChartBean pie;
        pie = new PieChartBean(StringParser.parseFloat(trend.getDxAllWin()), "");
        datas.add(pie);
        pie = new PieChartBean(StringParser.parseFloat(trend.getDxAllLost()), "");
        datas.add(pie);
        pie = new PieChartBean(StringParser.parseFloat(trend.getDxAllDraw()), "");
        datas.add(pie);

        int arr_color[][];

        // Night mode uses a dark grey for the loss and draw slices; day mode uses a light grey.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            arr_color = new int[][]{{255, 96, 96}, {41, 41, 50}, {41, 41, 50}};
        } else {
            arr_color = new int[][]{{255, 96, 96}, {233, 234, 235}, {233, 234, 235}};
        }

        piechart.setArrColorRgb(arr_color);
        piechart.setChartData(datas, null);

        // 文本
        SpannableStringBuilder builder;
        builder = new SpannableStringBuilder();
        // Builds the count line "N大    M走    K小". The draw part appears only when the draw count
        // parses to a non-zero int. For example, win "5", draw "0" and loss "3" give "5大    3小".
        builder.append(TextTinter.tint(trend.getDxAllWin() + "大", 0xFFFF4343));
        builder.append("    ");
        if (StringParser.parseInt(trend.getDxAllDraw()) != 0) {
            builder.append(TextTinter.tint(trend.getDxAllDraw() + "走", 0xFF009900));
            builder.append("    ");
        }
        builder.append(TextTinter.tint(trend.getDxAllLost() + "小", 0xFF4185FF));
        tv_00.setText(builder);


        // The slice values are summed by compound assignment into an int, so each step is
        // truncated back to int. Win 5, loss 3 and draw 2 give a total of 10.
        int total = 0;
        for (PieChartBean bean : datas) {
            total += bean.getValue();
        }
        builder = new SpannableStringBuilder();
        // The float divided by the int total stays a float. 5 / 10 * 100 becomes 50%. A total of 0
        // with 0 wins gives NaN, which the int cast turns into "0%" instead of throwing.
        builder.append(TextTinter.tint((int) (StringParser.parseFloat(trend.getDxAllWin()) / total * 100) + "%", 0xFFFF4343));
        builder.append("\n");
        builder.append(TextTinter.tint("大球", SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_959db0_e6ffffff)));
        tv_01.setText(builder);
    }

    /**
     * Works the same way as bindOverUnder, but reads the Asia (handicap) counts and takes its
     * labels from string resources.
     */
    private void bindHandicap(View layout_host_ypan, Trend trend, boolean isHost) {
        if (trend == null) {
            trend = new Trend();
        }
        TextView tv_00, tv_01;
        tv_00 = layout_host_ypan.findViewById(R.id.tv_00);
        tv_01 = layout_host_ypan.findViewById(R.id.tv_01);
        PieChart piechart = layout_host_ypan.findViewById(R.id.pie_chart);
        piechart.setLoading(false);
        piechart.setDebug(false);
        piechart.setShowZeroPart(true);
        piechart.setRingWidth(DensityUtil.dp2px(layout_host_ypan.getContext(), 10));
        int def_bg = SkinCompatResources.getColor(piechart.getContext(), R.color.skin_bg_FFFFFF_181920);
        piechart.setBackColor(def_bg);


        List<PieChartBean> datas = new ArrayList<>();
        PieChartBean pie;
        pie = new PieChartBean(StringParser.parseFloat(trend.getAsiaAllWin()), "");
        datas.add(pie);
        pie = new PieChartBean(StringParser.parseFloat(trend.getAsiaAllLost()), "");
        datas.add(pie);
        pie = new PieChartBean(StringParser.parseFloat(trend.getAsiaAllDraw()), "");
        datas.add(pie);
        int arr_color[][];

        if (SkinUpdateManager.getInstance().isNightMode()) {
            arr_color = new int[][]{{255, 96, 96}, {41, 41, 50}, {41, 41, 50}};
        } else {
            arr_color = new int[][]{{255, 96, 96}, {233, 234, 235}, {233, 234, 235}};
        }

        piechart.setArrColorRgb(arr_color);
        piechart.setChartData(datas, null);

        // 文本
        SpannableStringBuilder builder;
        builder = new SpannableStringBuilder();
        // Win, draw and loss suffixes come from string resources. The draw part again appears only
        // when its count parses to non-zero.
        builder.append(TextTinter.tint(trend.getAsiaAllWin() + AppUtils.getString2(R.string.handicap_win), 0xFFFF4343));
        builder.append("    ");
        if (StringParser.parseInt(trend.getAsiaAllDraw()) != 0) {
            builder.append(TextTinter.tint(trend.getAsiaAllDraw() + AppUtils.getString2(R.string.handicap_draw), 0xFF009900));
            builder.append("    ");
        }
        builder.append(TextTinter.tint(trend.getAsiaAllLost() + AppUtils.getString2(R.string.handicap_lose), 0xFF4185FF));
        tv_00.setText(builder);


        int total = 0;
        for (PieChartBean bean : datas) {
            total += bean.getValue();
        }
        // Same truncated sum and percentage as bindOverUnder. A total of 0 shows "0%".
        builder = new SpannableStringBuilder();
        builder.append(TextTinter.tint((int) (StringParser.parseFloat(trend.getAsiaAllWin()) / total * 100) + "%", 0xFFFF4343));
        builder.append("\n");
        builder.append(TextTinter.tint(AppUtils.getString2(R.string.handicap_win_label), SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_959db0_e6ffffff)));
        tv_01.setText(builder);


    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // A fresh empty-table layout is inflated on every call; convertView is not reused.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_table_empty, parent, false);
    }

    /**
     * The caller's list is kept by reference, not copied.
     */
    public void update(List<Trend> trends) {
        if (trends == null) {
            trends = new ArrayList<>();
        }

        // If every entry is null, the list is replaced by an empty one, so nothing is drawn.
        boolean isEmpty = true;
        for (Trend trend : trends) {
            if (trend != null) {
                isEmpty = false;
                break;
            }
        }
        if (isEmpty) {
            trends = new ArrayList<>();
        }

        // A non-empty list of any size other than 2 is cleared in place, which also empties the
        // caller's list. [host, null] passes, and its null guest later binds as an empty Trend.
        if (trends.size() != 2 && !trends.isEmpty()) {//只显示主客两条完整数据
            trends.clear();
        }

        this.trends = trends;
        this.notifyDataSetChanged();
    }
}
