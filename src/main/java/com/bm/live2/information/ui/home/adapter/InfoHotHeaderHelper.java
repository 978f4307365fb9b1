/*
 * Builds the header view for the hot news list from banner entries and headline blocks, then
 * installs it as the adapter's only header. setupBanner fills and starts a banner carousel, or
 * hides it when there are no entries. setupBulletRun fills a flipper of headline rows and reports
 * whether it showed any, and that result picks the top margin of the special section. Clicks route
 * through BannerClickManager for banners and NavigateToDetailUtil for headlines. Any exception
 * while building is caught and printed. A failure before removeAllHeaderView leaves the adapter's
 * existing headers as they were.
 */
package com.bm.live2.information.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.BannerClickManager;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.banner.MZBannerView;
import com.bm.live2.common.widget.banner.holder.MZViewHolder;
import com.bm.live2.common.widget.banner.transformer.ScaleInTransformer;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.bean.hot.BulletBlocks;
import com.bm.live2.information.ui.home.bean.hot.SpecialBlocks;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;

import java.util.List;

public class InfoHotHeaderHelper {
    /**
     * The header is fully populated before the adapter's existing headers are removed, so the old
     * header stays until the new one is ready.
     */
    public static void addHeader(InfoNewsListAdapter adapter, final Context context, List<CommonBannerInfo> bannerList, List<BulletBlocks> bulletBlocks, SpecialBlocks specialBlocks) {
        try {
            View header = View.inflate(context, R.layout.h_gp, null);
            setupBanner(context, bannerList, header);
            boolean hasNewsRoll = setupBulletRun(context, bulletBlocks, header);
            // The layout params of rv_special are cast to LinearLayout.LayoutParams, so that view
            // must sit directly in a LinearLayout.
            LinearLayout.LayoutParams rv_special_layoutParams = (LinearLayout.LayoutParams) header.findViewById(R.id.rv_special).getLayoutParams();
            // Uses dimension dp_m_2 when the headline strip is shown and dp_4 when it is hidden.
            rv_special_layoutParams.topMargin =
                    hasNewsRoll ? (int) context.getResources().getDimension(R.dimen.dp_m_2) : (int) context.getResources().getDimension(R.dimen.dp_4);
            // Removing every header before adding at index 0 means repeated calls leave exactly
            // this one header.
            adapter.removeAllHeaderView();
            adapter.addHeaderView(header, 0);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Indicator styling is applied even when the banner ends up hidden. A null or empty list hides
     * the banner and never starts it.
     */
    private static void setupBanner(final Context context, final List<CommonBannerInfo> bannerList, View header) {
        MZBannerView bannerView = header.findViewById(R.id.convenientBanner);
        bannerView.setIndicatorRes(R.drawable.m_3, R.drawable.t_g);
        bannerView.setIndicatorPadding(0, DisplayUtil.dpToPx(3f), 0, 0);
        bannerView.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT, (int) context.getResources().getDimension(R.dimen.dp_12));
        if (bannerList != null && !bannerList.isEmpty()) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setDelayedTime(5000);
            // A single entry neither loops nor shows the indicator. Two or more entries enable
            // both.
            bannerView.setCanLoop(bannerList.size() > 1);
            bannerView.setIndicatorVisible(bannerList.size() > 1);
            // Each page holder is built with the same list, so a click resolves its entry by page
            // position.
            bannerView.setPages(bannerList, () -> createBannerHolder(bannerList, context));
            bannerView.setPagePadding((int) context.getResources().getDimension(R.dimen.dp_6), (int) context.getResources().getDimension(R.dimen.dp_6));
            bannerView.setViewPagerTransformer(new ScaleInTransformer(0.8f,
                    (int) bannerView.getContext().getResources().getDimension(R.dimen.dp_5)));
            bannerView.start();
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    private static MZViewHolder createBannerHolder(final List<CommonBannerInfo> bannerList, final Context context) {
        return new BannerViewHolder(bannerList.size(), (view, position) -> onBannerClick(bannerList, context, view, position));
    }

    /**
     * The context is cast to Activity when a banner is tapped. A non-Activity context therefore
     * throws at click time, outside the try block in addHeader.
     */
    private static void onBannerClick(List<CommonBannerInfo> bannerList, Context context, View view, int position) {
        CommonBannerInfo info = bannerList.get(position);
        BannerClickManager.handleBannerClick((Activity) context, info);
    }

    /**
     * @param bulletBlocks
     * @param header
     * @return 是否设置新闻跑马灯
     */
    private static boolean setupBulletRun(final Context context, List<BulletBlocks> bulletBlocks, View header) {
        // Returns true only when at least one headline row was added. The flipper is cleared first
        // so rows never pile up across calls.
        LinearLayout ll_hot_run = header.findViewById(R.id.ll_hot_run);
        ViewFlipper viewFlipper = (ViewFlipper) header.findViewById(R.id.viewflipper);
        viewFlipper.removeAllViews();

        if (bulletBlocks != null && !bulletBlocks.isEmpty()) {
            ll_hot_run.setVisibility(View.VISIBLE);
            viewFlipper.requestLayout();
            // 获取新闻跑马灯的新闻内容
            for (BulletBlocks info : bulletBlocks) {
                String title = info.getTitle();
                View headBulletLettersView = View.inflate(context, R.layout.h_oy, null);
                TextView tv_kill_push = headBulletLettersView.findViewById(R.id.tv_kill_push);
                //新闻内容设置到控件
                tv_kill_push.setText(TextUtils.isEmpty(title) ? "----" : title);
                //新闻控件添加到跑马灯控件中
                viewFlipper.addView(headBulletLettersView);

                // jumpSportId keeps the raw getJumpId string, while jumpId is the same value
                // parsed to an int. Both are forwarded to navigation.
                final String jumpSportId = info.getJumpId();
                final int jumpType = info.getJumpType();
                final String jumpUrl = info.getJumpUrl();
                final int jumpId = StringParser.parseInt(info.getJumpId());
                final int sportId = StringParser.parseInt(info.getSportId());
                headBulletLettersView.setOnClickListener(view -> navigateToDetail(context, jumpType, jumpSportId, jumpUrl, jumpId, sportId, view));
            }
            //多于一条时自动翻页
            viewFlipper.setAutoStart(bulletBlocks.size() > 1);
            return true;
        } else {
            ll_hot_run.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Passes the jump fields to NavigateToDetailUtil.navigateByJump, which chooses the
     * destination.
     */
    private static void navigateToDetail(final Context context, int jumpType, final String jumpSportId, String jumpUrl, int jumpId, int sportId, View v) {
        NavigateToDetailUtil.navigateByJump(context, jumpType, jumpSportId, jumpUrl, jumpId, sportId);
    }

    /**
     * onBind writes into the views cached by the latest createView, not into its view argument, so
     * each page's createView must run before its onBind.
     */
    static class BannerViewHolder implements MZViewHolder<CommonBannerInfo> {
        private ImageView imageView;
        private TextView titleView;

        private MZBannerView.BannerPageClickListener pageClickListener;
        private int count;
        private int screenWidth;

        BannerViewHolder(int count, MZBannerView.BannerPageClickListener pageClicker) {
            pageClickListener = pageClicker;
            this.count = count;
            // The screen width is read once, when the holder is built, and reused for every bind.
            screenWidth = ScreenUtils.getScreenWidth();
        }

        @Override
        public View createView(Context context, int position) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.h_ou, null);
            imageView = view.findViewById(R.id.banner_image);
            titleView = view.findViewById(R.id.tv_banner_title);
            return view;
        }

        /**
         * The image is sized to the screen width minus 24dp and a height of 150dp. For example, a
         * 1080 px screen at density 3 gives 1008 by 450 px.
         */
        @Override
        public void onBind(Context context, int position, CommonBannerInfo data, View view) {
            // 根据屏幕宽度设置banner图片的宽度
            int width = (int) (screenWidth - AppUtils.getDimension2(com.bm.live2.baselib.R.dimen.dp_24));
            // 设置banner图片的高度
            int height = (int) AppUtils.getDimension2(com.bm.live2.baselib.R.dimen.dp_150);
            // 数据绑定
            ImgLoadUtil.loadResizedWithPlaceholder(context, data.getImgUrl(), imageView, R.drawable.icon_default_hor, width, height);
            titleView.setText(data.getTitle());

            // The click listener is replaced on each bind so it reports the position just bound.
            imageView.setOnClickListener(v -> onPageClick(position, v));
        }

        /**
         * Clicks are reported with the cached imageView rather than the clicked view, and are
         * ignored when no listener was given.
         */
        private void onPageClick(int position, View v) {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(imageView, position);
            }
        }
    }

}
