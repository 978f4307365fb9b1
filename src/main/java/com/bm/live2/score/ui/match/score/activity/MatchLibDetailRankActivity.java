/*
 * Shows one of three team ranking lists, chosen by the integer "type" intent extra, and lets the
 * user filter it by confederation and by rank range or category. getIntentData reads the type,
 * initView sets the title and default range label, and initData asks MatchLibDetailRankVM to load
 * ranks using the current filter fields. bindEvent observes the view model's rankList, and each
 * new value is rendered into the adapter as a header row followed by team rows. Tapping either
 * label or arrow opens RankSelectDialog, whose callbacks update the shared filter fields and then
 * call initData again.
 */
package com.bm.live2.score.ui.match.score.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.api.data.FifaRankData;
import com.bm.live2.baselib.api.data.MatchLibRankDataModel;
import com.bm.live2.baselib.api.data.SelectItem;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.picker.OptionPickerView;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.dialog.RankSelectDialog;
import com.bm.live2.score.ui.match.score.adapter.MatchLibRankAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibDetailRankVM;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 排名
 */
@Route(path = "/SCORE/MatchLibDetailRankActivity")
public class MatchLibDetailRankActivity extends BaseRefreshActivity {
    RecyclerView recyclerView;
    CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    MatchLibRankAdapter rankAdapter;
    TextView countryText, rangeText;
    ImageView countryArrow, rangeArrow;
    MatchLibDetailRankVM viewModel;


    private String filterKey = "";
    /**
     * Compared against the RankType constants; stays 0 when no extra is passed, which matches no
     * constant, so no title or range label is set.
     */
    private int type = 0;
    /**
     * Confederation key sent to the loader; onRankSelected derives it from the chosen display name
     * by reverse lookup in viewModel.confederations.
     */
    String confederation = "";
    /**
     * 0/1 for FIFA men/women, 0 to 3 for the four FIBA labels, in the same order as the picker
     * items.
     */
    int category = 0;
    /**
     * Works as a 1-based page number rather than a rank: onRankSelected turns "101~200" into 2,
     * and pageSize fixes each page at 100 ranks.
     */
    int rangeStart = 1;
    int pageSize = 100;
    /**
     * The last country and range labels chosen; they are handed back to the dialog so it opens
     * preselected.
     */
    String countryName = "";
    String rangeLabel = "";

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }
    }

    @Override
    public void initVM() {
        this.viewModel = new MatchLibDetailRankVM(getApplication());
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_89;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return this.titleBar;
    }

    @Override
    protected void initView() {
        this.placeholderView = (PlaceholderView) findView(R.id.placeholderView);
        this.rangeText = (TextView) findView(R.id.tvSize);
        this.rangeArrow = (ImageView) findView(R.id.tv_imageSize);
        this.countryText = (TextView) findView(R.id.tvCountry);
        this.countryArrow = (ImageView) findView(R.id.tv_imageCountry);
        this.titleBar = (CommonTitleBar) findView(R.id.commonTitleBar);
        // The initial range labels match the initial filter values: rangeStart 1 for "001~100" and
        // category 0 for men.
        if (type == RankType.TYPE_WORLD_FOOTBALL) {
            titleBar.setCenterTitle("世界足球俱乐部排名");
            this.rangeText.setText("001~100");
        }
        if (type == RankType.TYPE_FIFA) {
            titleBar.setCenterTitle("FIFA世界排名");
            this.rangeText.setText("男足");
        }
        if (type == RankType.TYPE_FIBA) {
            titleBar.setCenterTitle("FIBA世界排名");
            this.rangeText.setText("男篮");
        }
        titleBar.setListener((view, action, extra) -> {
            onTitleBarAction(view, action, extra);
        });
        recyclerView = (RecyclerView) findView(R.id.mList);
        this.rankAdapter = new MatchLibRankAdapter(null, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(rankAdapter);
        // The empty placeholder stays until the first load result is rendered.
        showPageEmpty("暂无数据");
    }

    @Override
    protected void initData() {
        showDialogLoading();
        // Uses whatever filter fields are current, so onRankSelected only has to update them
        // before calling this again.
        this.viewModel.loadRanks(confederation, rangeStart, pageSize, category, type);
    }

    @Override
    protected void processClick(View view) {

    }

    private void onResult(LiveDataResult result) {
        // Rendering reads viewModel.rankList directly instead of using the delivered result.
        hideDialogLoading();
        renderRankList();
    }

    /**
     * 国家(洲)
     */
    private void onCountryClick(View view) {
        // All four label and arrow handlers open the same dialog.
        showSelectDialog();
    }

    /**
     * 选择
     */
    private void onRangeClick(View view) {
        showSelectDialog();
    }

    private void onRangeArrowClick(View view) {
        showSelectDialog();
    }

    private void onCountryArrowClick(View view) {
        showSelectDialog();
    }

    /**
     * 顶部动作
     */
    private void onTitleBarAction(View view, int action, String extra) {
        // Every title bar action closes the screen, whatever action is reported.
        finish();
    }

    /**
     * 筛选国家
     */
    private Integer onRankSelected(String country, String range) {
        countryName = country;
        rangeLabel = range;
        if (type == RankType.TYPE_WORLD_FOOTBALL) {
            // Example: "201~300" splits to "201", dropping the last two characters leaves "2", and
            // adding 1 gives page 3; "001~100" gives page 1.
            String startRank = range.split("~")[0];
            startRank = startRank.substring(0, startRank.length() - 2);
            rangeStart = Integer.parseInt(startRank) + 1;
        }
        if (type == RankType.TYPE_FIFA) {
            // Any label containing "男" selects men (0); every other label selects women (1).
            category = range.contains("男") ? 0 : 1;
        }
        if (type == RankType.TYPE_FIBA) {
            // A FIBA label matching none of these four leaves category unchanged.
            if (range.equals("男篮")) {
                category = 0;
            }
            if (range.equals("女篮")) {
                category = 1;
            }
            if (range.equals("青年男篮")) {
                category = 2;
            }
            if (range.equals("青年女篮")) {
                category = 3;
            }
        }
        // The label keeps the display name; only the value sent to the loader is converted to a
        // key.
        this.countryText.setText(country);
        // If no map value equals the name, the display name itself is used as the confederation.
        for (String key : viewModel.confederations.keySet()) {
            if (viewModel.confederations.get(key).equals(country)) {
                country = key;
                break;
            }
        }
        confederation = country;
        this.rangeText.setText(range);

        initData();
        return 0;
    }

    /**
     * 填充筛选的数据
     */
    private Integer fillRangePicker(String data, OptionPickerView pickerView) {
        // Called by the dialog with a country name; for other types the picker is left untouched.
        if (type == RankType.TYPE_WORLD_FOOTBALL) {
            // Relies on showSelectDialog having already filled each item's cnName, because the
            // match below compares display names.
            List<SelectItem> items = this.viewModel.selectItems.getValue().getData();
            List<String> stringList = new LinkedList<>();
            int i = 0;
            while (i < items.size()) {
                if (items.get(i).getCnName().equals(data)) {
                    int total = items.get(i).getSize();
                    // Rounds up: 250 teams give 2 + 1 = 3 pages.
                    int pages = total / 100 + (total % 100 == 0 ? 0 : 1);
                    int k = 0;
                    while (k < pages) {
                        // The post-increment makes both ends from one counter: k = 0 yields
                        // "001~100", k = 1 yields "101~200".
                        stringList.add(k++ + "01" + "~" + k + "00");
                    }
                    //填充数据
                    break;
                }

                i++;
            }
            // When no item matches, the picker gets an empty list.
            pickerView.setData(stringList);
        }
        return 0;
    }

    void showSelectDialog() {
        //筛选
        List<String> countries = new ArrayList<>();
        List<String> pickerItems = new ArrayList<>();
        // Copies each item's confederation display name into cnName; fillRangePicker and the loop
        // below depend on this.
        if (viewModel.selectItems.getValue() != null && viewModel.selectItems.getValue().getData() != null && viewModel.selectItems.getValue().getData().size() > 0) {
            for (int i = 0; i < viewModel.selectItems.getValue().getData().size(); i++) {
                String c = viewModel.confederations.get(viewModel.selectItems.getValue().getData().get(i).getConfederation());
                this.viewModel.selectItems.getValue().getData().get(i).setCnName(c);
                countries.add(c);
            }
        }
        if (type == RankType.TYPE_WORLD_FOOTBALL) {

            if (this.viewModel.selectItems.getValue() != null && this.viewModel.selectItems.getValue().getData() != null) {
                List<SelectItem> items = this.viewModel.selectItems.getValue().getData();
                int i = 0;
                while (i < items.size()) {
                    // Uses the item for the chosen country, or the first item when no country is
                    // chosen or "全部国家" is chosen; only the first match builds ranges.
                    if (items.get(i).getCnName().equals(countryName) || countryName.equals("全部国家") || countryName.equals("")) {
                        int total = items.get(i).getSize();
                        int pages = total / 100 + (total % 100 == 0 ? 0 : 1);
                        int k = 0;
                        while (k < pages) {
                            pickerItems.add(k++ + "01" + "~" + k + "00");
                        }
                        //填充数据
                        break;
                    }
                    i++;
                }
            }
            // Falls back to five fixed 100-rank ranges when no item yielded any.
            if (pickerItems.size() == 0) {
                pickerItems.add("001~100");
                pickerItems.add("101~200");
                pickerItems.add("201~300");
                pickerItems.add("301~400");
                pickerItems.add("401~500");
            }
        }
        if (type == RankType.TYPE_FIFA) {
            pickerItems.add("男足");
            pickerItems.add("女足");
        }
        if (type == RankType.TYPE_FIBA) {
            pickerItems.add("男篮");
            pickerItems.add("女篮");
            pickerItems.add("青年男篮");
            pickerItems.add("青年女篮");

        }
        // The two lambdas route the dialog's confirm and country-change events back into this
        // activity.
        RankSelectDialog rankSelectDialog = new RankSelectDialog(countries, pickerItems, countryName, rangeLabel, (country, range) -> {
            return onRankSelected(country, range);
        }, (data, pickerView) -> {
            return fillRangePicker(data, pickerView);
        });
        // showNow commits the fragment transaction immediately rather than scheduling it.
        rankSelectDialog.showNow(getSupportFragmentManager(), "FirstDialogFragment");

    }

    @Override
    protected void bindEvent() {
        // Each rankList update, including ones caused by filter changes, hides the loader and
        // re-renders.
        this.viewModel.rankList.observe(this, result -> {
            onResult(result);
        });
        countryText.setOnClickListener(view -> {
            onCountryClick(view);
        });
        rangeText.setOnClickListener(view -> {
            onRangeClick(view);
        });
        rangeArrow.setOnClickListener(view -> {
            onRangeArrowClick(view);
        });
        countryArrow.setOnClickListener(view -> {
            onCountryArrowClick(view);
        });
    }

    /**
     * 渲染排名列表
     */
    void renderRankList() {
        // Expects both LiveData values to be set by the time a result arrives.
        List<FifaRankData> rankDataList = viewModel.rankList.getValue().getData();
        List<SelectItem> selections = this.viewModel.selectItems.getValue().getData();
        List<MatchLibRankDataModel> dataModels = new LinkedList<>();
        this.rankAdapter.setNewData(dataModels);
        // 表头
        MatchLibRankDataModel header = new MatchLibRankDataModel();
        header.setItemType(2);
        dataModels.add(header);
        // An empty or null list swaps the list for the placeholder and adds no team rows.
        if (rankDataList == null || rankDataList.size() == 0) {
            showPageEmpty("暂无数据");
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.placeholderView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            int i = 0;
            while (i < rankDataList.size()) {
                MatchLibRankDataModel m = new MatchLibRankDataModel();
                // Numeric fields are truncated to int by the cast.
                m.setIndex((int) (rankDataList.get(i).rank * 1));
                // Sport id 1 for world club football and FIFA, 2 for FIBA.
                m.setSportId(type == 1 || type == 2 ? 1 : 2);
                m.setLogo(rankDataList.get(i).teamLogo);
                m.setName(rankDataList.get(i).teamName);
                m.setValue1("" + (int) (rankDataList.get(i).point * 1));
                m.setValue2("" + (int) (rankDataList.get(i).prePoint * 1));
                m.setValue3("" + (int) (rankDataList.get(i).rankChange * 1));
                m.setTeamId(rankDataList.get(i).teamId.intValue());
                // The colour follows the sign of rankChange: positive red, negative green, zero
                // grey.
                if (rankDataList.get(i).rankChange > 0) {
                    m.setValue3Color(R.color.color_ff6060);
                    //红
                } else if (rankDataList.get(i).rankChange < 0) {
                    m.setValue3Color(R.color.color_16a854);
                } else if (rankDataList.get(i).rankChange == 0) {
                    m.setValue3Color(R.color.color_666666);
                }
                m.setItemType(3);
                dataModels.add(m);
                i++;
            }
            // Resets the adapter with the header plus one row per team, in server order.
            rankAdapter.setNewData(dataModels);
        }
    }

    /**
     * 排名类型
     */
    public static class RankType {
        /**
         * Values the "type" intent extra is compared with; sportId and the title follow from them.
         */
        public static int TYPE_WORLD_FOOTBALL = 1;
        public static int TYPE_FIFA = 2;
        public static int TYPE_FIBA = 3;
    }
}
