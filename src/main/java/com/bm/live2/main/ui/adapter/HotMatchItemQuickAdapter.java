/*
 * Shows a mixed list of four row kinds chosen by view type: 1 a banner, 2 a jump-link header, 3 a
 * live-stream card, 4 a match card. convert dispatches on that type. Each bind method checks the
 * item's untyped payload with instanceof before casting, and leaves the row unfilled when the
 * payload does not match. Live and match cards share one margin rule keyed on the item's basePos.
 * Banner pages open a live room using the base adapter's mContext, or a match page through
 * jumpToMatch using the Context given to the constructor.
 */
package com.bm.live2.main.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.live.data.entity.HotMatchEntity;
import com.bm.live2.baselib.data.live.data.entity.MatchLiveEntity;
import com.bm.live2.baselib.data.live.data.entity.RecommendInfo;
import com.bm.live2.baselib.data.live.data.itemdata.HotMatchDataItem;
import com.bm.live2.baselib.data.live.data.itemdata.JumpLinkItem;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.banner.MZBannerView;
import com.bm.live2.common.widget.banner.holder.MZHolderCreator;
import com.bm.live2.common.widget.banner.holder.MZViewHolder;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HotMatchItemQuickAdapter extends BaseMultiItemQuickAdapter<HotMatchDataItem, BaseViewHolder> {

    /**
     * Host context handed to RouterIntent.openMatch through getHostContext; it is kept apart from
     * the base class's mContext.
     */
    private Context context;

    public HotMatchItemQuickAdapter(Context context, List<HotMatchDataItem> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.z_6);
        addItemType(2, R.layout.z_5);
        addItemType(3, R.layout.c_y);
        addItemType(4, R.layout.c_g);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotMatchDataItem item, int position) {
        int itemViewType = helper.getItemViewType();
        // The switch has no default, so a view type outside 1 to 4 is left unbound.
        switch (itemViewType) {
            case 1:
                convertBanner(helper, item, position);
                break;
            case 2:
                convertJumpLink(helper, item);
                break;
            case 3:
                convertMatchLive(helper, item, position);
                break;
            case 4:
                convertMatchEntity(helper, item, position);
                break;
        }
    }

    private void convertMatchEntity(BaseViewHolder helper, HotMatchDataItem item, int pos) {
        RelativeLayout relativeLayout = helper.getView(R.id.itemLayout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout
                .getLayoutParams();
        // Rows at an even offset from basePos get 12dp left and 6dp right; odd offsets get the
        // reverse. Adding 1 when basePos is odd keeps the test matched to p. Example: basePos 3 (p
        // 1) and pos 3 give position 4 and factor 1, which equals p, so 12dp left; pos 4 gives
        // factor 0, so 12dp right.
        int p = item.getBasePos() % 2;
        int position = pos;
        if (p != 0) {
            position++;
        }
        int factor = (position - item.getBasePos()) % 2;
        if (factor == p) {
            layoutParams.leftMargin = DisplayUtil.dpToPx(12.0F);
            layoutParams.rightMargin = DisplayUtil.dpToPx(6.0F);
        } else {
            layoutParams.leftMargin = DisplayUtil.dpToPx(6.0F);
            layoutParams.rightMargin = DisplayUtil.dpToPx(12.0F);
        }
        if (item.getData() != null && item.getData() instanceof HotMatchEntity) {
            HotMatchEntity matchEntity = (HotMatchEntity) item.getData();

            // The thumbnail shows liebiao_bg while loading. The caption joins the host and guest
            // names, e.g. "A vs B".
            ImgLoadUtil.loadWithPlaceholder(mContext,
                    matchEntity.getThumbVid(),
                    helper.getView(R.id.iv_match_image), R.mipmap.liebiao_bg);
            StringBuilder makeup = new StringBuilder();
            makeup.append(matchEntity.getHostTeamName()).append(" vs ")
                    .append(matchEntity.getGuestTeamName());
            helper.setText(R.id.tv_desc, makeup.toString());
        }
    }

    private void convertJumpLink(BaseViewHolder helper, HotMatchDataItem item) {
        if (item.getData() != null
                && item.getData() != null
                && item.getData() instanceof JumpLinkItem) {
            // The icon, both texts and the right text's click listener all come from the
            // JumpLinkItem payload.
            JumpLinkItem jumpLinkItem = (JumpLinkItem) item.getData();
            helper.setImageResource(R.id.leftIcon, jumpLinkItem.getResId());
            helper.setText(R.id.leftText, jumpLinkItem.getLeftText());
            helper.setText(R.id.rightText, jumpLinkItem.getRightText());
            helper.setOnClickListener(R.id.rightText, jumpLinkItem.getOnClickListener());
        }
    }

    private void convertMatchLive(BaseViewHolder helper, HotMatchDataItem item, int pos) {
        RelativeLayout relativeLayout = helper.getView(R.id.itemLayout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout
                .getLayoutParams();
        // Same even/odd margin rule as convertMatchEntity, so live and match cards alternate the
        // same way around basePos.
        int p = item.getBasePos() % 2;
        int position = pos;
        if (p != 0) {
            position++;
        }
        int factor = (position - item.getBasePos()) % 2;
        if (factor == p) {
            layoutParams.leftMargin = DisplayUtil.dpToPx(12.0F);
            layoutParams.rightMargin = DisplayUtil.dpToPx(6.0F);
        } else {
            layoutParams.leftMargin = DisplayUtil.dpToPx(6.0F);
            layoutParams.rightMargin = DisplayUtil.dpToPx(12.0F);
        }
        if (item.getData() != null && item.getData() instanceof MatchLiveEntity) {
            MatchLiveEntity matchLiveEntity = (MatchLiveEntity) item.getData();
            // The cover and anchor avatar load separately; only the cover gets the liebiao_bg
            // placeholder.
            ImgLoadUtil.loadWithPlaceholder(mContext,
                    matchLiveEntity.getLiveImage(),
                    helper.getView(R.id.iv_match_image), R.mipmap.liebiao_bg);
            ImgLoadUtil.loadWithDefaultHolder(mContext,
                    matchLiveEntity.getLiveHeadImage(),
                    helper.getView(R.id.iv_anchor));
            helper.setText(R.id.tv_desc, matchLiveEntity.getLiveTitle());
            helper.setText(R.id.tv_anchor_name, matchLiveEntity.getNickname());
            helper.setText(R.id.tv_scan_count, matchLiveEntity.getScanCount());
        }
    }

    /**
     * 跳转到赛事页
     *
     * @param sportId  体育id
     * @param matchId 比赛id
     */
    public void jumpToMatch(long matchId, int sportId) {
        // matchId is narrowed to int for RouterIntent.openMatch, and the route opens from the
        // context given to the constructor.
        RouterIntent.openMatch(getHostContext(), (int) matchId, sportId);
    }

    public Context getHostContext() {
        return context;
    }

    /**
     * One banner page. createView inflates the page and keeps its image view, and onBind fills
     * that same view, so createView must run before onBind on a holder.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView imageView;
        private MZBannerView.BannerPageClickListener pageClickListener;

        public BannerViewHolder(MZBannerView.BannerPageClickListener listener) {
            pageClickListener = listener;
        }

        @Override
        public View createView(Context context, int position) {
            // Inflated with no parent, so layout params declared on the XML root are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.z_k, null);
            imageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, String dataSource, View view) {
            ImgLoadUtil.loadWithPlaceholder(context, dataSource, imageView, R.mipmap.banner_bg);
            // A fresh listener is set on each bind, so a click reports this holder's current
            // position. Without a page listener the click does nothing.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(imageView, position);
                    }
                }
            });
        }
    }

    private void convertBanner(BaseViewHolder helper, HotMatchDataItem item, int position) {
        // Only a List payload is accepted; its elements are cast to RecommendInfo without a
        // per-element check.
        if (item.getData() == null
                || !(item.getData() instanceof List)) {
            return;
        }
        final List<RecommendInfo> dataList = (List<RecommendInfo>) item.getData();
        // An empty list sets no pages and never starts the banner.
        if (dataList.size() > 0) {
            List<String> bannerUrlList = new ArrayList<>();
            for (RecommendInfo recommendInfo : dataList) {
                bannerUrlList.add(recommendInfo.getAppImage());
            }

            MZBannerView banner = helper.getView(R.id.convenientBanner);

            banner.setIndicatorRes(R.drawable.p_5, R.drawable.t_r);
            // A single image turns looping off; two or more loop.
            if (bannerUrlList.size() == 1) {
                banner.setCanLoop(false);
            } else {
                banner.setCanLoop(true);
            }
            // Each holder created here gets its own click listener, and all of them read the same
            // dataList captured from this bind.
            banner.setPages(bannerUrlList, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder(new MZBannerView.BannerPageClickListener() {

                        @Override
                        public void onPageClick(View view, int pos) {
                            // The bounds check stops a click from indexing past the list. Type 1
                            // opens the anchor's live room with mContext cast to Activity, type 2
                            // opens the match page, and other types do nothing.
                            if (pos < dataList.size()) {
                                RecommendInfo data = dataList.get(pos);
                                if (data.getType() == 1) {
                                    //主播
                                    LiveParams params = new LiveParams(data.getAnchorId());
                                    LiveLauncher.startLiveRoom((Activity) mContext,
                                            params);
                                } else if (data.getType() == 2) {
                                    jumpToMatch(data.getMatchId(),
                                            data.getMatchType());
                                }
                            }
                        }
                    });

                }
            });
            // start runs only after the pages and the loop flag are set.
            banner.start();
        }
    }


}
