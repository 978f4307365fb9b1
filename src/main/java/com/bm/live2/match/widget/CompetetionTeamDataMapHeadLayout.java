/*
 * Shows a team's per-map statistics as a collapsible two-level list. setDataList collapses every
 * top-level map node and hands the list to a BaseNodeAdapter. Through matching item types 1 and 2,
 * the adapter routes MapData nodes to TittleProvider and MapDataChild nodes to ContentProvider. A
 * map row shows the logo, win rate, name, use count and recent results as a row of icons. A child
 * row shows average rounds, pistol and first-five-round rates, and a split bar of ctRate against
 * trate. Tapping either row type expands or collapses the node at that position.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.data.CompetetionDataBean;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.RateProgress;
import com.bm.live2.match.R;
import com.bm.live2.utils.DpUtil;
import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 赛事 战队数据 头部 内容 - 地图数据
 */
public class CompetetionTeamDataMapHeadLayout extends LinearLayout {
    private TextView titleView;
    private RecyclerView recyclerView;
    private CompetetionTeamMapAdapter adapter;

    public CompetetionTeamDataMapHeadLayout(Context context) {
        super(context);
        initViews();
    }

    public CompetetionTeamDataMapHeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CompetetionTeamDataMapHeadLayout(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Sets a vertical LinearLayoutManager and a new adapter. This must run after recyclerView is
     * found, which initViews ensures by calling it last.
     */
    private void setupRecycler() {
        LinearLayoutManager layoutManager =  new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CompetetionTeamMapAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.a_8, this, true);
        recyclerView = findViewById(R.id.rcy_view);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("地图数据");
        setupRecycler();

    }

    /**
     * Every element must be a MapData, since each is cast without a check; a MapDataChild at the
     * top level would throw ClassCastException. Resetting expanded first makes each map start
     * collapsed, whatever state the node objects held from an earlier display.
     */
    public void setDataList(List<BaseNode> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CompetetionDataBean.MapData navMenuBean = (CompetetionDataBean.MapData)list.get(i);
                navMenuBean.setExpanded(false);
            }
        }
        adapter.setList(list);

    }

    /**
     * The values returned by getItemType must equal the providers' getItemViewType values, so that
     * each row is bound by the right provider.
     */
    public static class CompetetionTeamMapAdapter extends BaseNodeAdapter {
        public CompetetionTeamMapAdapter() {
            addNodeProvider(new TittleProvider());
            addNodeProvider(new ContentProvider());
        }

        @Override
        protected int getItemType(@NotNull List<? extends BaseNode> list, int pos) {
            BaseNode node = list.get(pos);
            if (node instanceof CompetetionDataBean.MapData) {
                return 1;
            } else if (node instanceof CompetetionDataBean.MapDataChild) {
                return 2;
            }
            // Nodes of any other class get -1, and no provider is registered for that type.
            return -1;
        }

        /**
         * Provider . 一级节点
         **/
        static class TittleProvider extends BaseNodeProvider {
            @Override
            public int getItemViewType() {
                return 1;
            }

            @Override
            public int getLayoutId() {
                return R.layout.q_t;
            }

            /**
             * Binds a map row. Recent records are rebuilt from scratch on every bind because view
             * holders are reused across positions.
             */
            @Override
            public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode data) {
                CompetetionDataBean.MapData mapData = (CompetetionDataBean.MapData) data;
                ImgLoadUtil.loadRounded(getContext(), mapData.mapLogo, (ImageView) baseViewHolder.getView(R.id.iv_mag_bg), 0, 12, false);
                // The win rate is shown as the raw adMapWR value with a percent sign appended.
                baseViewHolder.setText(R.id.tv_map_wt, "地图" + StringChartEncrypt.sl + "：" + mapData.adMapWR + "%");
                baseViewHolder.setText(R.id.tv_map_name, mapData.mapName);
                baseViewHolder.setText(R.id.tv_map_use_time, String.format("使用次数：%d", mapData.mapUseCount));
                ViewGroup recordLayout = baseViewHolder.getView(R.id.ll_recent_record);
                fillRecentRecords(recordLayout, mapData.recentRecords);
            }

            @Override
            public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
                // Toggles the children of the tapped map row, using the adapter position passed in
                // by the library.
                getAdapter().expandOrCollapse(position);
            }


            /**
             * 填充最近战绩
             */
            private void fillRecentRecords(ViewGroup recordLayout, String records) {
                // Clearing first matters because the holder may be rebound to another map; without
                // it, icons from the previous map would pile up. On empty records the layout is
                // left with no children.
                recordLayout.removeAllViews();
                if (TextUtils.isEmpty(records) || records.length() <= 0) {
                    return;
                }
                recordLayout.setBackgroundResource(R.drawable.e_o);
                TextView titleView = createTitleView();
                recordLayout.addView(titleView);
                // Records are comma-separated codes, with one icon per entry in the order given. A
                // code that parses to 0 selects n_lf and any other value selects n_ls. For
                // example, "0,1,0" yields three icons: n_lf, n_ls, n_lf.
                if (records.contains(",")) {
                    String[] recordList = records.split(",");
                    for (int k = 0; k < recordList.length; k++) {
                        ImageView iv = createArrowIcon(StringParser.parseInt(recordList[k]) == 0);
                        recordLayout.addView(iv);
                    }
                } else {
                    // A single code with no commas produces one icon by the same rule.
                    ImageView iv = createArrowIcon(StringParser.parseInt(records) == 0);
                    recordLayout.addView(iv);
                }
            }


            /**
             * Each icon gets a 5dp left margin, which spaces the icons apart and separates the
             * first one from the title label.
             */
            private ImageView createArrowIcon(boolean isWin) {
                ImageView iv = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DpUtil.dp2px(5);
                iv.setImageResource(isWin ? R.drawable.n_lf : R.drawable.n_ls);
                iv.setLayoutParams(params);
                return iv;
            }

            /**
             * Label placed before the icons, set at 10sp in light grey with wrap-content size.
             */
            private TextView createTitleView() {
                TextView tv = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tv.setTextColor(Color.parseColor("#bbbbbb"));
                tv.setText("近期战绩");
                tv.setLayoutParams(params);
                return tv;
            }
        }


        /**
         * Provider . 二级节点
         **/
        static class ContentProvider extends BaseNodeProvider {
            public ContentProvider() {}

            @Override
            public int getItemViewType() {
                return 2;
            }

            @Override
            public int getLayoutId() {
                return R.layout.q_k;
            }

            /**
             * Each label is tinted grey and its value dark. Percent signs are appended to the raw
             * pistolWR and win5Rate numbers, while pround is shown as is.
             */
            @Override
            public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode data) {
                CompetetionDataBean.MapDataChild mapData = (CompetetionDataBean.MapDataChild) data;
                baseViewHolder.setText(R.id.tv_avg_round, buildStyledText("场均回合:", Color.parseColor("#a9a7bc"), mapData.pround, Color.parseColor("#222222")));
                baseViewHolder.setText(R.id.tv_r1_gun_rate, buildStyledText("手枪局" + StringChartEncrypt.sl + ":", Color.parseColor("#a9a7bc"), mapData.pistolWR + "%", Color.parseColor("#222222")));
                baseViewHolder.setText(R.id.tv_win_five_round, buildStyledText("先胜五轮:", Color.parseColor("#a9a7bc"), mapData.win5Rate + "%", Color.parseColor("#222222")));

                RateProgress rp = baseViewHolder.getView(R.id.rp_rate);
                // When both sides are zero, the bar gets the same neutral grey for both colors
                // instead of the two team colors, so an empty split shows no side.
                if (mapData.ctRate == 0 && mapData.trate == 0) {
                    rp.setColors(0XFFF6F7F9, 0XFFF6F7F9);
                } else {
                    rp.setColors(0XFFFAC865, 0XFF4185FF);
                }
                // The bar's fill is ctRate's share of ctRate + trate, as a percent, or 0 when that sum is 0.
                rp.setRatePress((mapData.ctRate + mapData.trate) == 0 ? 0 : mapData.ctRate / (mapData.ctRate + mapData.trate) * 100);

                // The tip repeats the split as text: ctRate in blue, a grey slash, then trate in
                // yellow, the same two colors set on the bar. For example, ctRate 60 and trate 40
                // read 60%/40%.
                baseViewHolder.setText(R.id.tv_rate_tip, buildStyledText(mapData.ctRate + "%", Color.parseColor("#4185ff"), "/", Color.parseColor("#a9a7bc"))
                        .append(TextTinter.tint(mapData.trate + "%", Color.parseColor("#fac865"))));
            }

            @Override
            public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
                // Child rows respond to taps through the same expandOrCollapse call as map rows.
                getAdapter().expandOrCollapse(position);
            }

            /** 使用增强文字对象进行处理 **/
            private SpannableStringBuilder buildStyledText(String text1, int textColor1,
                                                           String text2, int textColor2) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(TextTinter.tint(text1, textColor1))
                        .append(TextTinter.tint(text2, textColor2));
                return stringBuilder;
            }

        }
    }

}
