/*
 * Builds a header list with three row kinds: type 1 is a banner group shown in a CommonBannerView,
 * type 2 a row of specials and type 13 a row of hot matches, the last two filled by helper
 * classes. The three click listeners are stored by the setters and read at bind time, so they must
 * be set before rows are bound to take effect. The banner row's bottom spacing depends on whether
 * any type 13 row is present in the data.
 */
package com.bm.live2.main.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotMatch;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.bm.live2.baselib.data.live.data.entity.AnchorSpecial;
import com.bm.live2.baselib.data.live.data.entity.AnchorSpecialGroup;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.main.R;
import com.bm.live2.main.ui.adapter.helper.AnchorHotMatchGroupHelper;
import com.bm.live2.main.ui.adapter.helper.AnchorSpecialGroupHelper;
import com.bm.live2.main.ui.adapter.helper.OnAnchorItemClickListener;
import com.bm.live2.material.widget.CommonBannerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AnchorHeadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Banner clicks are forwarded only while this is set; with null a click does nothing.
     */
    private OnAnchorItemClickListener<CommonBannerInfo> bannerClickListener;
    private OnAnchorItemClickListener hotMatchClickListener;
    private OnAnchorItemClickListener specialClickListener;

    public AnchorHeadAdapter() {
        super(new ArrayList<>());

        // Each item's getItemType must return one of these keys, and convert switches on the same
        // values.
        addItemType(1, R.layout.k_1);
        addItemType(2, R.layout.k_t);
        addItemType(13, R.layout.k_8);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        switch (helper.getItemViewType()) {
            case 1: {
                ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
                if (lp != null && lp instanceof RecyclerView.LayoutParams) {
                    // The banner row keeps dp_7 of bottom margin when a hot-match row exists
                    // anywhere in the list, and dp_10 otherwise.
                    if (hasHotMatchItem()) {
                        ((RecyclerView.LayoutParams) lp).bottomMargin = (int) helper.itemView.getResources()
                                .getDimension(R.dimen.dp_7);
                    } else {
                        ((RecyclerView.LayoutParams) lp).bottomMargin = (int) helper.itemView.getResources()
                                .getDimension(R.dimen.dp_10);
                    }
                }


                AnchorBannerBeanGroup beanGroup = (AnchorBannerBeanGroup) item;
                CommonBannerView convenientBanner = helper.getView(R.id.convenientBanner);
                convenientBanner.setData(beanGroup.getBannerBeans());

                convenientBanner.setListener(new CommonBannerView.OnItemClickListener<CommonBannerInfo>() {
                    @Override
                    public void onItemClick(CommonBannerInfo item, int pos) {
                        if (bannerClickListener != null) {
                            bannerClickListener.onItemClick(item, pos);
                        }
                    }
                });
                // The banner and ll_content are shown only when the stored riskFlag is false; when
                // the flag was never saved, the default of true hides them.
                boolean riskFlag = SpUtil.getBooleanOrDefault("riskFlag", true);
                if (!riskFlag) {
                    convenientBanner.setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
                } else {
                    convenientBanner.setVisibility(View.GONE);
                    helper.getView(R.id.ll_content).setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                // The type 2 layout's root view is itself cast to RecyclerView, while type 13
                // looks up anchorHotRecyclerView inside its layout.
                RecyclerView recommendSpecialGroup = (RecyclerView) helper.itemView;
                AnchorSpecialGroup group = (AnchorSpecialGroup) item;
                // A new helper is built on every bind, taking whichever listener is set at that
                // moment.
                new AnchorSpecialGroupHelper(recommendSpecialGroup, group.getSpecials(), specialClickListener);
                break;
            }
            case 13: {
                RecyclerView hotMatchGroup = (RecyclerView) helper.getView(R.id.anchorHotRecyclerView);
                AnchorHotMatchGroup group = (AnchorHotMatchGroup) item;
                new AnchorHotMatchGroupHelper(hotMatchGroup, group.getHotMatchs(), hotMatchClickListener);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Scans the whole data list, skipping null entries, and returns true at the first type 13
     * item; null or empty data gives false.
     */
    private boolean hasHotMatchItem() {
        List<MultiItemEntity> entityList = getData();
        if (entityList == null || entityList.isEmpty()) {
            return false;
        }
        for (MultiItemEntity entity : entityList) {
            if (entity == null) {
                continue;
            }
            if (entity.getItemType() == 13) {
                return true;
            }
        }
        return false;
    }

    public void setOnBannerClickListener(OnAnchorItemClickListener<CommonBannerInfo> listener) {
        bannerClickListener = listener;
    }

    public void setSpecailListener(OnAnchorItemClickListener<AnchorSpecial> listener) {
        specialClickListener = listener;
    }

    public void setHotMatchListener(OnAnchorItemClickListener<AnchorHotMatch> listener) {
        hotMatchClickListener = listener;
    }

}
