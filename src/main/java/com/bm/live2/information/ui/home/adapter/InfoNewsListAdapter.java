package com.bm.live2.information.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.sharesdk.ShareSdkUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.data.InformationItemData;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.view.BaseInfoListFragment;
import com.bm.live2.information.widget.InfoListItemView;
import com.bm.live2.information.widget.InfoVideoListItemView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The news lists (hot and category tabs). Item types follow InfoNews.getItemType: 1 a plain news,
 * 2-4 an editor's news in its show style, 5 a video, 6 an editor's video (with the author head).
 * Taps on the author and like parts go to the child click listener; a tap on the news body or
 * its comment part opens the detail through the fragment; the share part opens the share dialog;
 * a tap on a video's player starts it in the list.
 */
public class InfoNewsListAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {

    /** A tap on a part of an item (view id tells which). */
    public interface OnInfoNewsListChildClickListener {
        void onChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** A tap on the player area of a video item. */
    public interface OnPlayItemChildClickListener {
        void onItemPlay(int position);
    }

    /** Label type of the tab the list belongs to. */
    private final int labelType;
    private BaseInfoListFragment fragment;
    private OnInfoNewsListChildClickListener childClickListener;
    private OnPlayItemChildClickListener playItemChildClickListener;

    public InfoNewsListAdapter(List<InfoNews> data, int labelType) {
        super(data);
        this.labelType = labelType;
        addItemType(1, R.layout.c_z);
        addItemType(2, R.layout.c_z);
        addItemType(3, R.layout.c_z);
        addItemType(4, R.layout.c_z);
        addItemType(5, R.layout.c_a);
        addItemType(6, R.layout.c_a);
    }

    public int getLabelType() {
        return labelType;
    }

    public void bindFragment(BaseInfoListFragment fragment) {
        this.fragment = fragment;
    }

    public void setOnInfoNewsListItemChildClickListener(OnInfoNewsListChildClickListener listener) {
        this.childClickListener = listener;
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        this.playItemChildClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        switch (helper.getItemViewType()) {
            case 5:
                bindVideoView(false, helper, item, position);
                break;
            case 6:
                bindVideoView(true, helper, item, position);
                break;
            default:
                bindInfoView(helper, item, position);
                break;
        }
        helper.itemView.setTag(helper);
    }

    private void bindInfoView(BaseViewHolder helper, final InfoNews item, final int position) {
        InfoListItemView view = helper.getView(R.id.infoView);
        if (view == null) {
            return;
        }
        view.setUserClickListener(v -> onChildClick(v, position));
        view.setOnFunctionClickListener(v -> onFunctionClick(v, item, position));
        view.setOnFaceClickListener(index -> openDetail(item, position));
        view.setData(item.toInformationItemData());
    }

    private void bindVideoView(boolean showUser, BaseViewHolder helper, final InfoNews item, final int position) {
        InfoVideoListItemView view = helper.getView(R.id.infoVideoView);
        if (view == null) {
            return;
        }
        InformationItemData data = item.toInformationItemData();
        data.showUser = showUser;
        view.setUserClickListener(v -> onChildClick(v, position));
        view.setOnFunctionClickListener(v -> onFunctionClick(v, item, position));
        if (view.getPlayerContainer() != null) {
            view.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (playItemChildClickListener != null) {
                        playItemChildClickListener.onItemPlay(position);
                    }
                }
            });
        }
        view.setData(data);
    }

    private void onFunctionClick(View v, InfoNews item, int position) {
        if (v.getId() == R.id.rlComment || v.getId() == R.id.baseLayout) {
            openDetail(item, position);
            return;
        }
        if (v.getId() == R.id.rlShare) {
            if (v.getContext() instanceof Activity) {
                ShareSdkUtils.shareInfo((Activity) v.getContext(), new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1"));
            }
            return;
        }
        onChildClick(v, position);
    }

    private void onChildClick(View v, int position) {
        if (childClickListener != null) {
            childClickListener.onChildClick(this, v, position);
        }
    }

    private void openDetail(InfoNews item, int position) {
        if (fragment != null && item != null) {
            fragment.openDetail(item.getId(), item.getMediaType(), position);
        }
    }

    /** Shows the item's like state and count on the like part (or the row holding it). */
    public void updateLikeView(View view, InfoNews item) {
        if (view == null || item == null) {
            return;
        }
        ImageView likeIcon = view.findViewById(R.id.ivLike);
        if (likeIcon != null) {
            likeIcon.setSelected(item.isLike());
        }
        TextView likeText = view.findViewById(R.id.tvLike);
        if (likeText != null) {
            likeText.setText(item.getLikeCount() > 0 ? String.valueOf(item.getLikeCount()) : "");
            likeText.setSelected(item.isLike());
        }
    }
}
