/*
 * Binds a RecyclerView list of hot news items, picking one of three row views from the holder's
 * item view type and then setting each row's margins, background and padding from the item's
 * shadow type and its position. convert is the entry point: it sends types 1 to 6 to
 * bindNoSpecialView, bindInfoView or bindVideoView with a tag value, then calls applyItemLayout.
 * Comment, body and simple-mode taps go to the bound fragment's openDetail, and like taps go to
 * the registered child-click listener after a login check. Player taps go to the play listener.
 * The fragment and both listeners are set from outside and checked for null where used, so taps
 * before they are set do nothing.
 */
package com.bm.live2.information.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.sharesdk.ShareSdkUtils;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.data.InfoNewsImags;
import com.bm.live2.information.data.InformationItemData;
import com.bm.live2.information.listener.OnFunctionClickListener;
import com.bm.live2.information.listener.OnUserInfoViewClickListener;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.home.view.InfoHotListFragment;
import com.bm.live2.information.ui.home.widget.InfoNoSpecialView;
import com.bm.live2.information.widget.InfoListItemView;
import com.bm.live2.information.widget.InfoVideoListItemView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor passes null data, and convert expects the layouts for types 1 to 4 to hold
 * R.id.infoView and those for types 5 and 6 to hold R.id.infoVideoView.
 */
public class InfoHotListAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {

    /**
     * Gets the thumbnail URL each time a video row's play button is clicked; while it is null the
     * URL is dropped.
     */
    private NewsPrepareView newsPrepareView;
    /**
     * A value of 2 lifts the first row 4 dp up instead of pushing it 4 dp down, for shadow type 1
     * and the fallback style in applyItemLayout.
     */
    private int listStyle;//列表样式
    /**
     * Target of every comment, body and simple-mode tap; while it is null those taps do nothing.
     */
    private InfoHotListFragment fragment;
    private InfoHotListAdapter.OnInfoHotItemChildClickListener infoHotItemChildClickListener;

    /**
     * Call this before rows can be tapped, or openComments and the body tap quietly skip
     * navigation.
     */
    public void bindFragment(InfoHotListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Gets like taps only, and only once a user is logged in.
     */
    public void setOnInfoHotItemChildClickListener(InfoHotListAdapter.OnInfoHotItemChildClickListener listener) {
        this.infoHotItemChildClickListener = listener;
    }

    /**
     * Gets the adapter position of a tapped video player container; while it is null the tap is
     * ignored.
     */
    private OnPlayItemChildClickListener playItemChildClickListener;

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        this.playItemChildClickListener = listener;
    }


    /**
     * 点击打开详情
     */
    private void openDetail(Context context, int type, InfoNews data, int position) {
        //加载大图模式
        List<InfoNewsImags> urlList = data.getDetailPictureHds();
        // With HD detail pictures present, the viewer gets all their URLs and the tapped face
        // index; for example, 3 pictures and a tap on face 1 pass 3 URLs and index 1.
        ArrayList<String> imageList = new ArrayList<>();
        if (urlList != null && urlList.size() != 0) {
            for (InfoNewsImags info : urlList) {
                imageList.add(info.getImgUrl());
            }
            String title = data.getTitle();

            String preview = data.getPreview();
            String imgUrl = data.getWebShareUrl();
            String id = data.getId();
            String baseType = "1";
            NavigateToDetailUtil.openPictureDetail(context, imageList, position, title, imgUrl, preview, imgUrl, id, baseType);
        } else {
            // Without HD pictures, only tag 0 falls back to the single cover image; tags 1 and 2
            // open nothing.
            if (type == 0) {
                imageList.add(data.getImgUrl());
                String title = data.getTitle();
                String preview = data.getPreview();
                String imgUrl = data.getWebShareUrl();
                String id = data.getId();
                String baseType = "1";
                NavigateToDetailUtil.openPictureDetail(context, imageList, position, title, imgUrl, preview, imgUrl, id, baseType);
            }

        }

    }

    /**
     * 无样式
     */
    private void bindNoSpecialView(BaseViewHolder helper, InfoNews item, int position) {
        // Here a face tap goes through the fragment's openDetail, not the picture viewer used by
        // the tagged rows.
        InfoNoSpecialView view = helper.getView(R.id.infoView);
        view.setOnFaceClickListener(() -> openCommentsFromFace(item, position));
    }

    /**
     * 标签样式
     */
    private void bindInfoView(int tagType, BaseViewHolder helper, InfoNews item, int position) {
        InfoListItemView view = helper.getView(R.id.infoView);
        // Converted once per bind, so the user-click closure and setData share the same data
        // object.
        final InformationItemData informationItemData = item.toInformationItemData();

        view.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                int id1 = v.getId();
                // The avatar and the name both open the user's home page, using the user id from
                // the converted data.
                if (id1 == R.id.iv_user_head_info || id1 == R.id.tv_name_info) {
                    NavigateToDetailUtil.openUserHome(mContext, informationItemData.userInfoData.getId());
                }
            }
        });


        view.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View v) {
                int id1 = v.getId();
                // This is a separate if, not part of the else-if chain below, but since view ids
                // differ only one branch can match a tap.
                if (R.id.rlComment == id1) {
                    openComments(mContext, item, position);
                }
                if (R.id.rlLike == id1) {
                    // With no logged-in user the tap opens the login route and stops, so the like
                    // listener never sees a logged-out tap.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                        return;
                    }
                    if (getInfoHotItemChildClickListener() != null) {
                        getInfoHotItemChildClickListener().onItemChildClick(InfoHotListAdapter.this, v, position);
                    }
                }else if (R.id.rlShare == id1){
                    // Sharing needs an Activity context; with any other context the tap does
                    // nothing.
                    if (v.getContext() != null && v.getContext() instanceof Activity) {
                        ShareSdkUtils.shareInfo((Activity) v.getContext(), new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1"));
                    }
                }else if (R.id.baseLayout == id1){
                    // Same route as openComments, but any exception is printed and swallowed so a
                    // bad item can't crash the tap.
                    try {
                        String infoId = item.getId();
                        int mediaType = item.getMediaType();
                        if (fragment != null) {
                            fragment.openDetail(infoId, mediaType, position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The index is the tapped face, which openDetail passes as the start position in the
        // picture viewer.
        view.setOnFaceClickListener(index -> openDetailFromFace(tagType, item, index));
        view.setData(informationItemData);
    }

    private void bindVideoView(int tagType, BaseViewHolder helper, InfoNews item, int position) {
        InfoVideoListItemView view = helper.getView(R.id.infoVideoView);
        final InformationItemData informationItemData = item.toInformationItemData();
        // View type 6 (tag 0) shows the user header, while view type 5 (tag 1) hides it.
        if (tagType == 0) {
            informationItemData.showUser = true;
        } else {
            informationItemData.showUser = false;
        }

        view.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                int id1 = v.getId();
                if (id1 == R.id.iv_user_head_info || id1 == R.id.tv_name_info) {
                    NavigateToDetailUtil.openUserHome(mContext, informationItemData.userInfoData.getId());
                }
            }
        });

        // Handles comment, like and share the same way as bindInfoView; no body-tap branch exists
        // here.
        view.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View v) {
                int id1 = v.getId();
                if (R.id.rlComment == id1) {
                    openComments(mContext, item, position);
                }
                if (R.id.rlLike == id1) {
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                        return;
                    }
                    if (getInfoHotItemChildClickListener() != null) {
                        getInfoHotItemChildClickListener().onItemChildClick(InfoHotListAdapter.this, v, position);
                    }
                }else if (R.id.rlShare == id1){
                    if (v.getContext() != null && v.getContext() instanceof Activity) {
                        ShareSdkUtils.shareInfo((Activity) v.getContext(), new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(), item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1"));
                    }
                }
            }
        });

        // The prepare view may be absent from the layout, so its play and simple-mode hooks are
        // only set when it exists.
        if (view.getNewsPrepareView() != null) {
            view.getNewsPrepareView().setOnClickPlayListener(new NewsPrepareView.OnClickPlayListener() {
                @Override
                public void onClickPlay(ImageView thumb, String url) {
                    if (newsPrepareView != null) {
                        newsPrepareView.setThumbURL(url);
                    }
                }
            });

            view.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tapped view's context, though openComments does not use that
                    // argument.
                    openComments(v.getContext(), item, position);
                }
            });
        }

        if (view.getPlayerContainer() != null) {
            view.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Only the position is reported; starting playback is left to the listener.
                    if (playItemChildClickListener != null) {
                        playItemChildClickListener.onItemPlay(position);
                    }
                }
            });
        }

        view.setData(informationItemData);
        // Stores the holder on the row view so it can be read back from the view with getTag.
        helper.itemView.setTag(helper);
    }

    /**
     * 设置Item的间距和背景
     **/
    private void applyItemLayout(BaseViewHolder helper, InfoNews item, int position) {
        View view = helper.itemView;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Every row keeps 1 dp side margins. The last row gets a 6 dp top and 2 dp bottom margin,
        // and shadow type 3 drops the top to 0 so it joins the card above.
        if (position == getItemCount() - 1) {
            params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(6), DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(2));
            if (item.getShadowType() == 3) {
                params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(2));
            }
        } else {
            // For shadow type 1 the first row moves 4 dp down, or 4 dp up when listStyle is 2, and
            // later rows take a -10 dp top margin that overlaps the row above.
            if (item.getShadowType() == 1) {
                if (position == 0) {
                    if (listStyle == 2) {
                        params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(-4), DisplayUtil.dipToPx(1), 0);
                    } else {
                        params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(4), DisplayUtil.dipToPx(1), 0);
                    }
                } else {
                    params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(-10), DisplayUtil.dipToPx(1), 0);
                }
            } else if (item.getShadowType() == 2) {
                // Type 2 only offsets the first row, by 3 dp; later rows sit flush with a 0 top
                // margin.
                if (position == 0) {
                    params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(3), DisplayUtil.dipToPx(1), 0);
                } else {
                    params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(1), 0);
                }
            } else if (item.getShadowType() == 3) {
                if (position == 0) {
                    params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(3), DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(0));
                } else {
                    params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                }
            } else {
                // The fallback matches type 1: 4 dp or -4 dp on the first row and -10 dp on later
                // ones.
                if (position == 0) {
                    if (listStyle == 2) {
                        params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(-4), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                    } else {
                        params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(4), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                    }
                } else {
                    params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(-10), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                }
            }
        }

        // Video rows have no infoView, so the video view takes the background; when neither exists
        // only the margins change.
        View infoView = helper.getView(R.id.infoView);
        if (infoView == null) {
            infoView = helper.getView(R.id.infoVideoView);
        }
        int shadowtype = item.getShadowType();
        if (infoView != null) {
            // Type 1 gets 8 dp top padding, type 2 none, type 3 a 16 dp bottom, and the fallback 5
            // dp top and 16 dp bottom. All four styles keep 10 dp sides.
            if (shadowtype == 1) {
                infoView.setBackgroundResource(R.drawable.h_ty);
                infoView.setPadding(DisplayUtil.dipToPx(10), DisplayUtil.dipToPx(8), DisplayUtil.dipToPx(10), 0);
            } else if (shadowtype == 2) {
                infoView.setBackgroundResource(R.drawable.h_pi);
                infoView.setPadding(DisplayUtil.dipToPx(10), 0, DisplayUtil.dipToPx(10), 0);
            } else if (shadowtype == 3) {
                infoView.setBackgroundResource(R.drawable.h_pz);
                infoView.setPadding(DisplayUtil.dipToPx(10), 0, DisplayUtil.dipToPx(10), DisplayUtil.dipToPx(16));
            } else {
                // For styles other than 1 to 3 the margins are set again here by position, except
                // on the last row, which keeps the 6 dp top and 2 dp bottom margins set above.
                infoView.setBackgroundResource(R.drawable.h_pk);
                infoView.setPadding(DisplayUtil.dipToPx(10), DisplayUtil.dipToPx(5), DisplayUtil.dipToPx(10), DisplayUtil.dipToPx(16));
                if (position == 0) {
                    if (listStyle == 2) {
                        params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(-4), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                    } else {
                        params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(4), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                    }
                } else if (position != getItemCount() - 1) {
                    params.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(-10), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                }
            }
        }

        // The params object was changed in place; setting it again makes the row lay out with the
        // new margins.
        view.setLayoutParams(params);

        // Rows whose layout has no divider skip this step.
        View lineView = helper.getView(R.id.line);
        if (lineView != null) {
            //分割线只在样式1和样式2中显示
            lineView.setVisibility(shadowtype == 1 || shadowtype == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 打开评论列表
     */
    private void openComments(Context context, InfoNews item, int pos) {
        // The context argument is not used; routing relies only on the item's id, its media type
        // and the position.
        String infoId = item.getId();
        int mediaType = item.getMediaType();
        if (fragment != null) {
            fragment.openDetail(infoId, mediaType, pos);
        }
    }

    /**
     * Uses the adapter's own context, since the face callback gives none.
     */
    private void openCommentsFromFace(InfoNews item, int pos) {
        openComments(mContext, item, pos);
    }

    /**
     * Forwards the row's tag and the tapped face index to openDetail with the adapter's context.
     */
    private void openDetailFromFace(int type, InfoNews item, int pos) {
        openDetail(mContext, type, item, pos);
    }


    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int i) {
        // For example, view type 3 binds a tagged row with tag 1. Unknown types fall back to the
        // no-special row, and applyItemLayout runs after every branch.
        int itemViewType = helper.getItemViewType();
        Logan.log("===z", "热门列表中的itemType = " + itemViewType);
        switch (itemViewType) {
            case 1:
                bindNoSpecialView(helper, item, i);
                break;
            case 2:
                bindInfoView(0, helper, item, i);
                break;
            case 3:
                bindInfoView(1, helper, item, i);
                break;
            case 4:
                bindInfoView(2, helper, item, i);
                break;
            case 5:
                bindVideoView(1, helper, item, i);
                break;
            case 6:
                bindVideoView(0, helper, item, i);
                break;
            default:
                bindNoSpecialView(helper, item, i);
                break;
        }


        //设置Item的间距和背景
        applyItemLayout(helper, item, i);

    }

    /**
     * Starts with null data; items are expected to be supplied later through the base adapter.
     */
    protected InfoHotListAdapter() {
        super(null);
    }

    /**
     * Read on every like tap, so replacing the listener takes effect without rebinding rows.
     */
    public InfoHotListAdapter.OnInfoHotItemChildClickListener getInfoHotItemChildClickListener() {
        return this.infoHotItemChildClickListener;
    }

    public interface OnInfoHotItemChildClickListener {
        /**
         * Receives this adapter, the tapped like view and the row position.
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnPlayItemChildClickListener {
        /**
         * Receives the adapter position of the row whose player container was tapped.
         */
        void onItemPlay(int pos);
    }
}
