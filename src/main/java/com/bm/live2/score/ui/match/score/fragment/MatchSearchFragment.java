/*
 * Shows match search results for a keyword that arrives as a HotSearch on the
 * "KEY_MATCH_SEARCH_EVENT" bus channel, not from input on this screen. Each event with a non-empty
 * name shows a loading state, stores the keyword and asks MatchSearchVM to search. The result on
 * searchLiveData fills the list, highlights the keyword inside each item's Chinese name in the
 * theme colour, and updates a count label. On an empty or failed result it shows an empty page
 * instead, and tapping a result opens the match library detail screen. initData is empty, so
 * nothing loads until an event arrives.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.base.utils.launcher.ActivityLauncher;
import com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams;
import com.bm.live2.baselib.api.data.HotSearch;
import com.bm.live2.baselib.api.data.MatchSearch;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.adapter.MatchSearchResultAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchSearchVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * 说明：搜索 - 结果
 */
public class MatchSearchFragment extends BaseRefreshFragment  {

    private TextView countView;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private MatchSearchResultAdapter resultAdapter;

    private MatchSearchVM viewModel;
    private String keyword;

    /**
     * Tints the number in the theme colour and adds the unit "条", so a count of 7 renders as a
     * coloured "7" followed by "条".
     */
    private SpannableStringBuilder buildCountText(int count) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(TextTinter.tint(count + "", SkinCompatResources.getInstance().getColor(R.color.color_theme_color)))
                .append("条");
        return builder;
    }

    public static MatchSearchFragment newInstance() {
        return new MatchSearchFragment();
    }

    /**
     * 绑定事件
     */
    @Override
    protected void bindEvent() {
        // The retry listener only shows the loading state; it sends no request of its own.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
            }
        });

        // Sticky observation delivers the latest event already posted on this channel when the
        // fragment subscribes, so a search chosen before this fragment exists is still run.
        LiveEventBus
                .get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                .observeSticky(this, new Observer<HotSearch>() {
                    @Override
                    public void onChanged(HotSearch hotSeach) {
                        if(hotSeach != null && !TextUtils.isEmpty(hotSeach.getName())) {
                            showPageLoading();
                            // The keyword is kept so that the results observer can highlight it.
                            keyword = hotSeach.getName();
                            viewModel.search(hotSeach.getName());
                        }
                    }
                });

        viewModel.searchLiveData.observe(this, new Observer<LiveDataResult<List<MatchSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchSearch>> result) {
                hidePageLoading();
                if (result.isSuccessed()) {
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        for (MatchSearch item : result.getData()) {
                            // Each occurrence of the keyword in cnName is replaced with a coloured
                            // copy; with cnName "Lyon City" and keyword "City", only "City" is
                            // coloured.
                            item.setTintName(TextUtils.replace(item.getCnName(), new String[]{keyword},
                                    new CharSequence[]{TextTinter.tint(keyword, SkinCompatResources.getInstance().getColor(R.color.color_theme_color))}));
                        }
                        resultAdapter.setNewData(result.getData());
                        // The count is read back from the adapter after its data is replaced.
                        countView.setText(buildCountText(resultAdapter.getItemCount()));
                    } else {
                        // An empty success gets its own image, a "try another keyword" prompt and
                        // a count of 0.
                        placeholderView.setEmptyImage(R.drawable.h_93);
                        showPageEmpty("换个关键词试试");
                        countView.setText(buildCountText(0));
                    }
                } else {
                    // A failure is drawn as an empty page with a different image and the error
                    // message, not as the error page.
                    placeholderView.setEmptyImage(R.drawable.o_r0);
                    showPageEmpty(result.getErrorMsg());
                    countView.setText(buildCountText(0));
                }
            }
        });


        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items without a sport id are ignored; the sport id is parsed with 1 given as the
                // fallback, and the tournament and season ids are passed on as they are.
                MatchSearch item = (MatchSearch) adapter.getItem(position);
                if (item != null && !TextUtils.isEmpty(item.getSportId())) {

                    MatchLibDetailParams params = new MatchLibDetailParams(
                            StringParser.parseIntOrDefault(item.getSportId(), 1),
                            item.getTournamentId(),
                            item.getSeasonId());
                    ActivityLauncher.launchMatchLibDetail(getActivity(), params);
                }
            }
        });
    }

    /**
     * 返回内容视图的ID
     *
     * @return ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.h_qo;
    }

    /**
     * 返回界面的占位符视图
     *
     * @return PlaceholderView
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }



    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchSearchVM.class);
    }


    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        // Bottom padding of dp_72 keeps the placeholder content clear of the lower part of the
        // screen.
        placeholderView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_72));

        countView = (TextView) findView(R.id.tv_count);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        resultAdapter = new MatchSearchResultAdapter();
        recyclerView.setAdapter(resultAdapter);
    }
}
