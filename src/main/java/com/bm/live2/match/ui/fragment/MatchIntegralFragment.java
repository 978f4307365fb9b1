/*
 * Shows a tournament's standings list and, for a chosen stage, a bracket board of match cards
 * joined by connector lines, with two tabs toggling which of two frames is visible. A refresh asks
 * the view model for the standings list and the stage list. The stage list builds a strip of stage
 * tabs, and selecting a tab requests that stage's board data, which arrives in
 * renderPromotionBoard. That method groups the matches by sequence type, computes each card's x/y,
 * inflates the cards into containerLayout, sizes the container and paints the lines onto a bitmap
 * background. Positions are written into the promotion objects themselves, so later columns and
 * the line drawing read coordinates set earlier in the same pass.
 */
package com.bm.live2.match.ui.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.ZoomLayout;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRefreshESportsFragment;
import com.bm.live2.match.model.MatchIntegral;
import com.bm.live2.match.model.MatchIntegralData;
import com.bm.live2.match.model.MatchIntegralPromotion;
import com.bm.live2.match.model.MatchIntegralStage;
import com.bm.live2.match.ui.adapter.MatchIntegralAdapter;
import com.bm.live2.utils.DpUtil;
import com.bm.live2.match.vm.MatchIntegralVM;
import com.bm.live2.score.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the base refresh fragment's hooks. initData calls into viewModel, so initVM must
 * already have run by then.
 */
public class MatchIntegralFragment extends BaseRefreshESportsFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private PlaceholderView subPlaceholderView;

    private MatchIntegralVM viewModel;
    private MatchIntegralAdapter adapter;

    /**
     * Game type code from the arguments. It is compared with MatchEnum.CS.code to switch the
     * adapter mode and an extra layout fallback, and it is passed to every view-model request and
     * to the match-detail route.
     */
    int typeName;
    String tournamentId;
    /**
     * Defaults to true only when arguments exist but lack the key; with no arguments at all it
     * stays false.
     */
    boolean isDetailActivity;
    private LinearLayout integralTabLayout;
    private LinearLayout rankTabLayout;
    private TextView integralTextView;
    private TextView rankTextView;
    /**
     * Holds the bracket cards, which are positioned through their left/top margins. Each board
     * render clears it, resizes it and replaces its background with the connector-line bitmap.
     */
    private FrameLayout containerLayout;

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        // With no arguments the fields keep their Java defaults: typeName 0, tournamentId null.
        if (bundle != null) {
            tournamentId = bundle.getString("tournamentId");
            typeName = bundle.getInt("typeName");
            isDetailActivity = bundle.getBoolean("isDetailActivity", true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r_8;
    }

    @Override
    protected void onRefresh() {
        requestIntegralData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The loading page is shown before the request so it stays up until an observer callback
        // hides it. switchTab(false) makes the second tab the initial selection.
        showPageLoading();
        onRefresh();
        setLoadMoreEnabled(false);
        switchTab(false);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MatchIntegralVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        recyclerView = (RecyclerView) findView(R.id.rcv_recycler);
        placeholderView = findView(R.id.pv_placeholder);
        subPlaceholderView = findView(R.id.pv_placeholder_sub);
        integralTabLayout = findView(R.id.btn1);
        rankTabLayout = findView(R.id.btn2);
        integralTextView = findView(R.id.tv_integral);
        rankTextView = findView(R.id.tv_rank);
        containerLayout = findView(R.id.container_jjt);

        // initRecyclerView reads typeName to build the adapter, so the arguments must already be
        // read when this runs.
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void initAfterData() {
        viewModel.integralList.observe(this, new LiveDataObserver<List<MatchIntegral>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                // Loading is hidden on every error. The error page appears only when this
                // observer's tag is a Boolean false; a null or non-Boolean tag shows nothing.
                finishLoadMore();
                hidePageLoading();
                Object err = this.getTag();
                if (err instanceof Boolean) {
                    if (!(Boolean) err) {
                        showPageError(ErrorUtil.getErrorMessage(msg));
                    }
                }
            }

            @Override
            public void onSuccess(List<MatchIntegral> data) {
                finishLoadMore();
                hidePageLoading();
                // An empty or null result shows the empty page and leaves the adapter's previous
                // rows untouched.
                if (data == null || data.isEmpty()) {
                    showPageEmpty();
                    return;
                }
                // Replaces rather than appends, so repeated refreshes do not duplicate rows.
                adapter.getData().clear();
                adapter.addData(data);
            }
        });
        // Stage data builds the tab strip, and selecting a tab triggers the board request whose
        // result reaches renderPromotionBoard.
        viewModel.stageList.observe(this, this::updateStageTabs);
        viewModel.integralData.observe(this, this::renderPromotionBoard);
    }

    @Override
    protected void bindListeners() {
        placeholderView.setPageErrorRetryListener(this::onErrorRetry);
        findView(R.id.scaleBig).setOnClickListener(this::onZoomInClick);
        findView(R.id.scaleSmall).setOnClickListener(this::onZoomOutClick);

        // btn1 and btn2 are the same views held in integralTabLayout and rankTabLayout.
        findView(R.id.btn1).setOnClickListener(this::onIntegralTabClick);
        findView(R.id.btn2).setOnClickListener(this::onRankTabClick);
    }

    @Override
    protected void loadOnResume() {
        onRefresh();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    private void onErrorRetry(View v) {
        // Shows the loading page again because the error page replaced it.
        showPageLoading();
        onRefresh();
    }

    private void onZoomInClick(View v) {
        // The zoom layout is looked up on each click rather than cached.
        ZoomLayout zoomLayout = findView(R.id.scallZoom);
        zoomLayout.zoomIn();
    }

    private void onZoomOutClick(View v) {
        ZoomLayout zoomLayout = findView(R.id.scallZoom);
        zoomLayout.zoomOut();
    }

    private void onIntegralTabClick(View v) {
        VibratorManager.Companion.vibrate();
        switchTab(true);
    }

    private void onRankTabClick(View v) {
        VibratorManager.Companion.vibrate();
        switchTab(false);
    }

    /**
     * The bundle keys here must match the ones read in getIntentData.
     */
    public static MatchIntegralFragment newInstance(int typeName, String tournamentId, boolean isDetailActivity) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeName", typeName);
        bundle.putString("tournamentId", tournamentId);
        bundle.putBoolean("isDetailActivity", isDetailActivity);
        MatchIntegralFragment fragment = new MatchIntegralFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestIntegralData() {
        // Board data is not requested here. It follows from the stage list, because
        // updateStageTabs selects the first stage, which calls loadIntegralData.
        viewModel.loadIntegrals(typeName, tournamentId);
        viewModel.loadStages(typeName, tournamentId);
    }

    /**
     * Passing true selects the first tab and shows frame1; passing false selects the second and
     * shows frame2. The selected tab gets the s_6 background and white text, the other gets s_5
     * and the skinned gray text color.
     */
    private void switchTab(boolean showIntegral) {
        if (showIntegral) {
            integralTabLayout.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_6));
            rankTabLayout.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_5));
            integralTextView.setTextColor(getResources().getColor(R.color.white));
            rankTextView.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_9BA7BD_99FFFFFF));
        } else {
            rankTabLayout.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_6));
            integralTabLayout.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_5));
            rankTextView.setTextColor(getResources().getColor(R.color.white));
            integralTextView.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_9BA7BD_99FFFFFF));
        }
        findView(R.id.frame1).setVisibility(showIntegral ? View.VISIBLE : View.GONE);
        findView(R.id.frame2).setVisibility(showIntegral ? View.GONE : View.VISIBLE);
    }

    private void initRecyclerView() {

        // The adapter is told whether the game type is CS.
        adapter = new MatchIntegralAdapter(getContext(), typeName == MatchEnum.CS.code);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Glide image requests are paused while the list is dragging or settling and
                // resumed once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getHostActivity()).resumeRequests();
                } else {
                    Glide.with(getHostActivity()).pauseRequests();
                }
            }
        });
    }

    private void onPromotionClick(MatchIntegralPromotion promotion, View v) {
        // A match id of 0 means there is no detail page to open, so the click does nothing.
        if (promotion.getMatchId() == 0) {
            return;
        }
        RouterIntent.openMatchDetail(getHostActivity(), typeName, String.valueOf(promotion.getMatchId()), "", false);
    }

    private void renderPromotionBoard(LiveDataResult result) {
        finishLoadMore();
        subPlaceholderView.hide();
        if (result == null) {
            // A null result only shows the empty placeholder; containerLayout is not cleared on
            // this path.
            subPlaceholderView.showEmpty("暂无数据");
            return;
        }
        containerLayout.removeAllViews();
        MatchIntegralData data = (MatchIntegralData) result.getData();
        // A null payload returns after the cards are removed, but the previous line bitmap
        // background is left in place.
        if (data == null) {
            return;
        }

        //排序
        Map<Integer, List<MatchIntegralPromotion>> sequenceMap = new HashMap<>();
        List<MatchIntegralPromotion> list = data.getPvpList();
        List<List<Object>> pvpLines = data.getPvpLineList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            MatchIntegralPromotion matchIntegralPromotion = list.get(i);
            if (!sequenceMap.containsKey(matchIntegralPromotion.getSequenceType())) {
                List<MatchIntegralPromotion> promotionList = new ArrayList<>();
                promotionList.add(matchIntegralPromotion);
                sequenceMap.put(matchIntegralPromotion.getSequenceType(), promotionList);
            } else {
                sequenceMap.get(matchIntegralPromotion.getSequenceType()).add(matchIntegralPromotion);
            }
        }

        // Sorting by column and then row matters because layoutPromotions derives a card's
        // position from feeder cards that must already have been placed. Earlier columns therefore
        // have to be processed first.
        for (Integer key : sequenceMap.keySet()) {
            Collections.sort(sequenceMap.get(key), (o1, o2) -> comparePromotion(o1, o2));
        }

        //左边、右边、中间的顺序排列展示
        //左边
        int height = DpUtil.dp2px(8);
        List<MatchIntegralPromotion> leftArray = sequenceMap.get(1);
        if (leftArray != null && leftArray.size() > 0) {
            height = drawPromotionColumn(leftArray, list, pvpLines, height);
        }

        //右边
        List<MatchIntegralPromotion> rightArray = sequenceMap.get(2);
        if (rightArray != null && rightArray.size() > 0) {
            height = drawPromotionColumn(sequenceMap.get(2), list, pvpLines, height + DpUtil.dp2px(28));
        }

        //中间
        List<MatchIntegralPromotion> centerArray = sequenceMap.get(0);
        if (centerArray != null && centerArray.size() > 0) {
            // The middle bucket starts again at 8dp rather than below the right half, and its
            // bottom is added to the running height to size the container.
            int centerHeight = drawPromotionColumn(sequenceMap.get(0), list, pvpLines, DpUtil.dp2px(8));
            height = height + centerHeight;
        }

        // Uses the largest x after layout. For example, with a max x of 900px and 120dp equal to
        // 360px at density 3, the width is 1260. On a 1080px screen that is kept, and the final
        // width adds the dp_100 offset.
        int width = 0;
        for (int i = 0; i < data.getPvpList().size(); i++) {
            if (width < data.getPvpList().get(i).getX()) {
                width = data.getPvpList().get(i).getX();
            }
        }
        width = DpUtil.dp2px(120) + width;
        if (width < DisplayUtil.getScreenWidth(getContext())) {
            width = DisplayUtil.getScreenWidth(getContext());
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width + AppUtils.getDimensionOffset(R.dimen.dp_100),
                height + AppUtils.getDimensionOffset(R.dimen.dp_200));
        containerLayout.setLayoutParams(params);

        // Buckets are collected in the same left, right, middle order used for layout, so every
        // card carries its final x/y and form before lines are drawn.
        List<MatchIntegralPromotion> allLines = new ArrayList<>();
        if (leftArray != null) {
            allLines.addAll(leftArray);
        }
        if (rightArray != null) {
            allLines.addAll(rightArray);
        }
        if (centerArray != null) {
            allLines.addAll(centerArray);
        }
        drawConnectorLines(allLines);
    }

    /**
     * Orders by columnNum ascending, then rowNum ascending. For example, (col 1, row 3) sorts
     * before (col 2, row 1), and equal pairs return 0.
     */
    private static int comparePromotion(MatchIntegralPromotion o1, MatchIntegralPromotion o2) {
        if (o1.getColumnNum() < o2.getColumnNum()) {
            return -1;
        } else if (o1.getColumnNum() > o2.getColumnNum()) {
            return 1;
        }

        if (o1.getRowNum() < o2.getRowNum()) {
            return -1;
        } else if (o1.getRowNum() > o2.getRowNum()) {
            return 1;
        }
        return 0;
    }

    /**
     * Positions the given bucket via layoutPromotions, then inflates one card per promotion at its
     * computed x/y, each one third of the screen wide minus 20dp. It returns the deepest card
     * bottom, taken as y + 56dp, or 0 for an empty list. subPromotions is the full match list,
     * used to find feeder cards.
     */
    int drawPromotionColumn(List<MatchIntegralPromotion> promotions, List<MatchIntegralPromotion> subPromotions, List<List<Object>> pvpLines, int margin) {
        layoutPromotions(promotions, subPromotions, pvpLines, margin);

        int screenWidth = DisplayUtil.getScreenWidth(getHostActivity());
        //获取每列的宽度
        int nColumnMinWidth = screenWidth / 3;
        int viewHeight = 0;
        for (int i = 0; i < promotions.size(); i++) {
            MatchIntegralPromotion promotion = promotions.get(i);
            RelativeLayout layout = (RelativeLayout) View.inflate(getContext(), R.layout.r_k, null);
            RelativeLayout mRlContent = (RelativeLayout) layout.findViewById(R.id.rl_content);

            TextView homeTeamName = (TextView) layout.findViewById(R.id.homeTeamName);
            TextView awayTeamName = (TextView) layout.findViewById(R.id.awayTeamName);

            TextView homeTeamScore = (TextView) layout.findViewById(R.id.homeTeamScore);
            TextView awayTeamScore = (TextView) layout.findViewById(R.id.awayTeamScore);

            TextView tvTopPromotion = layout.findViewById(R.id.tv_top_promotion);
            TextView tvBottomPromotion = layout.findViewById(R.id.tv_bottom_promotion);

            ImgLoadUtil.loadWithHolder1t(getHostActivity(), promotion.getHomeTeamLogo(), (ImageView) layout.findViewById(R.id.homeTeamLogo));
            ImgLoadUtil.loadWithHolder1t(getHostActivity(), promotion.getAwayTeamLogo(), (ImageView) layout.findViewById(R.id.awayTeamLogo));


            homeTeamName.setText(promotion.getHomeTeamName());
            awayTeamName.setText(promotion.getAwayTeamName());
            homeTeamScore.setText(String.valueOf(promotion.getHomeTeamScore()));
            awayTeamScore.setText(String.valueOf(promotion.getAwayTeamScore()));

            // When home wins, the promotion name goes on the top label and the home score turns
            // red; when away wins, the bottom label shows it. Only the background of the side that
            // scored lower is marked selected.
            if (promotion.getHomeTeamScore() > promotion.getAwayTeamScore()) {
                if (!TextUtils.isEmpty(promotion.getPromotionName())) {
                    tvTopPromotion.setVisibility(View.VISIBLE);
                    tvTopPromotion.setText(promotion.getPromotionName());
                }
                awayTeamScore.setTextColor(SkinCompatResources.getColor(awayTeamScore.getContext(), R.color.skin_20242D_ccFFFFFF));
                homeTeamScore.setTextColor(AppUtils.getSkinColor(R.color.color_ff4343));
                layout.findViewById(R.id.homebg).setSelected(false);
                layout.findViewById(R.id.awaybg).setSelected(true);
            } else if (promotion.getHomeTeamScore() < promotion.getAwayTeamScore()) {
                tvBottomPromotion.setVisibility(TextUtils.isEmpty(promotion.getPromotionName()) ? View.GONE : View.VISIBLE);
                tvBottomPromotion.setText(promotion.getPromotionName());

                homeTeamScore.setTextColor(SkinCompatResources.getColor(awayTeamScore.getContext(), R.color.skin_20242D_ccFFFFFF));
                awayTeamScore.setTextColor(AppUtils.getSkinColor(R.color.color_ff4343));
                layout.findViewById(R.id.homebg).setSelected(true);
                layout.findViewById(R.id.awaybg).setSelected(false);
            } else {
                // On a draw, the top label is shown only when the score is level at 0 and a
                // promotion name exists.
                if (promotion.getHomeTeamScore() == 0 && !TextUtils.isEmpty(promotion.getPromotionName())) {
                    tvTopPromotion.setVisibility(View.VISIBLE);
                    tvTopPromotion.setText(promotion.getPromotionName());
                }
                awayTeamScore.setTextColor(SkinCompatResources.getColor(awayTeamScore.getContext(), R.color.skin_20242D_ccFFFFFF));
                homeTeamScore.setTextColor(SkinCompatResources.getColor(awayTeamScore.getContext(), R.color.skin_20242D_ccFFFFFF));
                layout.findViewById(R.id.homebg).setSelected(false);
                layout.findViewById(R.id.awaybg).setSelected(false);

            }
            // An empty match time blanks the label so it does not show leftover text.
            if (!StringUtils.isNullOrEmpty(promotion.getMatchTime())) {
                TextView time = layout.findViewById(R.id.time);
                time.setText(TimeUtil.formatToMinute(promotion.getMatchTime()));
            } else {
                TextView time = layout.findViewById(R.id.time);
                time.setText("");
            }
            layout.setOnClickListener(v -> onPromotionClick(promotion, v));
            RelativeLayout.LayoutParams mRlContentLayoutParam = new RelativeLayout.LayoutParams(nColumnMinWidth - DpUtil.dp2px(20), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The left and top margins carry the computed x and y, which places the card
            // absolutely inside containerLayout.
            mRlContentLayoutParam.setMargins(promotion.getX(), promotion.getY(), DpUtil.dp2px(10), DpUtil.dp2px(10));
            layout.setLayoutParams(mRlContentLayoutParam);
            containerLayout.addView(layout);

            // The round heading uses the card's x but the bucket's top margin, so headings sit in
            // one row above that half. Cards in the same column that have a round name put their
            // headings at the same point.
            if (!TextUtils.isEmpty(promotion.getRoundNameZh())) {
                LinearLayout subTitleLayout = (LinearLayout) View.inflate(getContext(), R.layout.r_1, null);

                TextView subTitle = subTitleLayout.findViewById(R.id.subtitle);
                subTitle.setText(promotion.getRoundNameZh());

                LinearLayout.LayoutParams mRlContentLayoutParam1 = new LinearLayout.LayoutParams(nColumnMinWidth - DpUtil.dp2px(20), DpUtil.dp2px(24));
                mRlContentLayoutParam1.setMargins(promotion.getX(), margin, DpUtil.dp2px(10), DpUtil.dp2px(10));
                subTitleLayout.setLayoutParams(mRlContentLayoutParam1);
                containerLayout.addView(subTitleLayout);
            }

            // 56dp is the assumed card height when working out the column's bottom edge.
            if (viewHeight < promotion.getY() + DpUtil.dp2px(56)) {
                viewHeight = promotion.getY() + DpUtil.dp2px(56);
            }
        }
        return viewHeight;
    }

    /**
     * Highlights the tab at position and requests board data for that tab's stage; the other tabs
     * are reset to the unselected style. Children without a stage tag are skipped, and selecting
     * the current tab again requests the data again.
     */
    void selectStage(int position) {
        ViewGroup mTitleGroup = findView(R.id.titleSub);
        for (int i = 0; i < mTitleGroup.getChildCount(); i++) {
            TextView radio = (TextView) mTitleGroup.getChildAt(i);
            MatchIntegralStage stage = (MatchIntegralStage) radio.getTag();
            if (stage != null) {
                if (i == position) {
                    radio.setTextColor(SkinCompatResources.getColor(radio.getContext(), R.color.skin_20242D_ccFFFFFF));
                    radio.setBackgroundResource(R.drawable.e_p);
                    viewModel.loadIntegralData(typeName, stage.getId(), tournamentId, stage.getPartId());
                } else {
                    radio.setTextColor(SkinCompatResources.getColor(radio.getContext(), R.color.skin_9BA7BD_99FFFFFF));
                    radio.setBackgroundColor(SkinCompatResources.getColor(radio.getContext(), R.color.skin_ffffff_0affffff));
                }
            }
        }
    }


    private void onStageItemClick(int i, View v) {
        selectStage(i);
    }

    /**
     * A null result or an empty list shows the sub-placeholder. An empty list also leaves the
     * strip cleared.
     */
    private void updateStageTabs(LiveDataResult result) {
        finishLoadMore();
        subPlaceholderView.hide();
        if (result == null) {
            subPlaceholderView.showEmpty("暂无数据");
            return;
        }
        LinearLayout mTitleGroup = findView(R.id.titleSub);
        HorizontalScrollView horizontalScrollView = findView(R.id.hs_title_sub);
        mTitleGroup.removeAllViews();
        List<MatchIntegralStage> list = (List<MatchIntegralStage>) result.getData();
        if (list == null || list.isEmpty()) {
            subPlaceholderView.showEmpty("暂无数据");
            return;
        }
        // With a single stage the strip is hidden, but that stage is still selected below so its
        // board loads.
        if (list.size() <= 1) {
            horizontalScrollView.setVisibility(View.GONE);
        } else {
            horizontalScrollView.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < list.size(); i++) {
            TextView radio = new TextView(getContext());
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.getDimensionOffset(R.dimen.dp_24));
            layoutParam.setMarginStart(AppUtils.getDimensionOffset(R.dimen.dp_8));
            radio.setLayoutParams(layoutParam);
            radio.setPadding(AppUtils.getDimensionOffset(R.dimen.dp_8), AppUtils.getDimensionOffset(R.dimen.dp_2), AppUtils.getDimensionOffset(R.dimen.dp_8), AppUtils.getDimensionOffset(R.dimen.dp_2));
            radio.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimensionOffset(R.dimen.sp_12));
            MatchIntegralStage bean = ((List<MatchIntegralStage>) result.getData()).get(i);
            // Prefers the Chinese names and falls back to the English ones. The part name is
            // appended after a dash, so "Groups" with part "A" becomes "Groups-A".
            String title = TextUtils.isEmpty(bean.getNameZh()) ? bean.getNameEn() : bean.getNameZh();
            String partNameZh = TextUtils.isEmpty(bean.getPartNameZh()) ? bean.getPartNameEn() : bean.getPartNameZh();
            radio.setText(title + (TextUtils.isEmpty(partNameZh) ? "" : "-" + partNameZh));
            radio.setSingleLine(true);
            // The tag is what selectStage reads to find the stage id and part id.
            radio.setTag(((List<MatchIntegralStage>) result.getData()).get(i));
            radio.setGravity(Gravity.CENTER);
            mTitleGroup.addView(radio);
            // A final copy of the index is needed for the lambda to capture.
            final int position = i;
            radio.setOnClickListener(v -> onStageItemClick(position, v));
        }
        if (((List<MatchIntegralStage>) result.getData()).size() > 0) {
            selectStage(0);
        }
    }

    /**
     * Computes x/y for each promotion in order and writes them back into the objects. Each
     * pvpLines entry holds an id at index 0 and, at index 1, a list whose first value is compared
     * to this promotion's num. Both values must be Double, or the casts throw. A matched entry
     * names a feeder among subPromotions by its num.
     */
    void layoutPromotions(List<MatchIntegralPromotion> promotions, List<MatchIntegralPromotion> subPromotions, List<List<Object>> pvpLines, int margin) {
        int cellWidth = DisplayUtil.getScreenWidth(getHostActivity()) / 3;
        for (int i = 0; i < promotions.size(); i++) {
            MatchIntegralPromotion promotion = promotions.get(i);
            int rowNum = promotion.getNum();
            int x = 0;
            int y = 0;
            int colCount = 0;
            List<int[]> lineForm = new ArrayList<>();
            for (int j = 0; j < pvpLines.size(); j++) {
                List<Object> mList = pvpLines.get(j);
                int id = ((Double) mList.get(0)).intValue();
                int num = ((Double) ((ArrayList) mList.get(1)).get(0)).intValue();
                MatchIntegralPromotion from = null;
                if (num == rowNum) {
                    for (int k = 0; k < subPromotions.size(); k++) {
                        if (subPromotions.get(k).getNum() == id) {
                            from = subPromotions.get(k);
                            break;
                        }
                    }
                }
                if (from != null) {
                    // A feeder counts only once it has both x and y non-zero, meaning it has
                    // already been placed. colCount keeps the column gap to the last feeder that
                    // was counted.
                    if (from.getX() != 0 && from.getY() != 0) {
                        int[] pair = {from.getX(), from.getY()};
                        lineForm.add(pair);
                        x += from.getX();
                        y += from.getY();
                        colCount = promotion.getColumnNum() - from.getColumnNum();
                    }
                }
            }
            // Fallback when no feeder was found: step back column by column, collecting
            // same-bucket matches (any bucket for middle cards), and stop at the first earlier
            // column that has some. The loop also ends when column 1 is reached.
            if (lineForm.size() <= 0) {
                //pvp线为空自动匹配左至右
                int colNum = promotion.getColumnNum();
                int span = 1;
                List<MatchIntegralPromotion> tempList = new ArrayList<>();
                while (colNum != 1) {
                    if (colNum - span < 1) {
                        break;
                    }
                    for (MatchIntegralPromotion mPromotion : subPromotions) {
                        if (mPromotion.getColumnNum() == colNum - span) {
                            if (mPromotion.getSequenceType() == promotion.getSequenceType() || promotion.getSequenceType() == 0) {
                                tempList.add(mPromotion);
                            }
                        }
                    }
                    if (tempList.size() > 0) {
                        break;
                    }
                    span++;
                }
                for (MatchIntegralPromotion mPromotion : tempList) {
                    if (mPromotion.getSequenceType() == promotion.getSequenceType() || promotion.getSequenceType() == 0) {
                        // The winner is the home side only on a strictly higher score, so a draw
                        // counts the away team. A candidate is kept when that winner plays in this
                        // match; middle cards keep every candidate.
                        String winName = mPromotion.getHomeTeamScore() > mPromotion.getAwayTeamScore() ? mPromotion.getHomeTeamName() : mPromotion.getAwayTeamName();
                        if (!TextUtils.isEmpty(winName) && (winName.equals(promotion.getHomeTeamName()) || winName.equals(promotion.getAwayTeamName()))
                                || promotion.getSequenceType() == 0) {
                            colCount = promotion.getColumnNum() - mPromotion.getColumnNum();
                            int[] pair = {mPromotion.getX(), mPromotion.getY()};
                            lineForm.add(pair);
                            x += mPromotion.getX();
                            y += mPromotion.getY();
                        }
                    }
                }

                // CS only, when there are still no feeders and a team name is blank: every card in
                // the immediately previous column of this bucket is treated as a feeder.
                if (MatchEnum.CS.code == typeName && lineForm.size() == 0 && (TextUtils.isEmpty(promotion.getHomeTeamName()) || TextUtils.isEmpty(promotion.getAwayTeamName()))) {
                    int colNum1 = promotion.getColumnNum();
                    List<MatchIntegralPromotion> tempList1 = new ArrayList<>();
                    for (int k = 0; k < promotions.size(); k++) {
                        if (promotions.get(k).getColumnNum() + 1 == colNum1) {
                            tempList1.add(promotions.get(k));
                        }
                    }
                    for (int k = 0; k < tempList1.size(); k++) {
                        colCount = promotion.getColumnNum() - tempList1.get(k).getColumnNum();
                        int[] pair = {tempList1.get(k).getX(), tempList1.get(k).getY()};
                        lineForm.add(pair);
                        x += tempList1.get(k).getX();
                        y += tempList1.get(k).getY();
                    }
                }

            }

            if (lineForm.size() > 0) {
                // The card goes to the average of its feeders, shifted right by the column gap.
                // For example, feeders at (30,100) and (30,300) with colCount 1 and cellWidth 360
                // give x = 30 + 360 = 390 and y = 200.
                int finalX = x / lineForm.size() + colCount * cellWidth;
                int finalY = y / lineForm.size();
                promotion.setX(finalX);
                promotion.setY(finalY);
                promotion.setForm(lineForm);
            } else {
                // With no feeders, grid placement is used: x = dp_10 + (col - 1) * cellWidth, and
                // y = margin + dp_40 + (row - first row) * dp_96, where the first row comes from
                // the first element after sorting. form is not set on this path, so no line leads
                // into this card.
                int finalX = AppUtils.getDimensionOffset(R.dimen.dp_10) + (promotion.getColumnNum() - 1) * cellWidth;
                int finalY = margin + AppUtils.getDimensionOffset(R.dimen.dp_40) + (promotion.getRowNum() - promotions.get(0).getRowNum()) * AppUtils.getDimensionOffset(R.dimen.dp_96);
                promotion.setX(finalX);
                promotion.setY(finalY);
            }
        }
    }

    /**
     * Paints connectors onto a bitmap sized from the LayoutParams that renderPromotionBoard set
     * just before, then uses the bitmap as the container background so the lines sit behind the
     * cards.
     */
    void drawConnectorLines(List<MatchIntegralPromotion> promotions) {
        containerLayout.setDrawingCacheEnabled(true);
        Bitmap mBitmap = Bitmap.createBitmap(containerLayout.getLayoutParams().width, containerLayout.getLayoutParams().height,
                Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mBitmap);
        Paint mLinePaint = new Paint();
        mLinePaint.setColor(SkinCompatResources.getColor(containerLayout.getContext(), R.color.skin_b3b3b3_3d4158));
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(1.0F);

        for (MatchIntegralPromotion promotion : promotions) {
            // Cards with neither team id and no hasLine flag get no connectors.
            if (promotion.getAwayTeamId() == 0 && promotion.getHomeTeamId() == 0 && !promotion.isHasLine()) {
                continue;
            }
            if (promotion.getForm() != null && promotion.getForm().size() > 0) {
                for (int j = 0; j < promotion.getForm().size(); j++) {
                    int[] p0 = promotion.getForm().get(j);
                    // The start point is offset 100dp right and 28dp plus dp_8 down from the
                    // feeder's origin. The end point sits 5dp left of this card's x plus 10px, at
                    // the same vertical offset from this card's y.
                    int x1 = DpUtil.dp2px(100) + p0[0];
                    int y1 = DpUtil.dp2px(28) + p0[1] + AppUtils.getDimensionOffset(R.dimen.dp_8);
                    int x2 = DpUtil.dp2px(-5) + promotion.getX() + 10;
                    int y2 = DpUtil.dp2px(28) + promotion.getY() + AppUtils.getDimensionOffset(R.dimen.dp_8);
                    if (y1 == y2) {
                        mCanvas.drawLine(x1, y1, x2, y2, mLinePaint);
                    } else {
                        // elbow connector: horizontal, vertical, horizontal
                        int centerX = x1 + (x2 - x1) / 2;
                        mCanvas.drawLine(x1, y1, centerX, y1, mLinePaint);
                        mCanvas.drawLine(centerX, y1, centerX, y2, mLinePaint);
                        mCanvas.drawLine(centerX, y2, x2, y2, mLinePaint);
                    }
                }
            }
        }
        BitmapDrawable mBitmapDrawable = new BitmapDrawable(Resources.getSystem(), mBitmap);
        containerLayout.setBackground(mBitmapDrawable);
    }
}
