/*
 * Binds a user's published posts into a multi-type RecyclerView list, picking one of three layouts
 * per item type: a single-image card for type 1 and any unknown type, a list zone view for types 2
 * to 4, and a video zone view for types 5 and 6. After the type-specific binder runs, convert
 * applies the same audit badge, like-button visibility and top margin to every item. Those shared
 * steps depend on isCurrentUser, which compares the item's userId with the logged-in uid unless
 * previewMode is set. Detail and profile pages open directly, while likes, image taps and player
 * taps are passed to listeners the host sets through the setters.
 */
package com.bm.live2.information.ui.personal.adapter.info;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.sharesdk.ShareSdkUtils;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.webview.HtmlParseData;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.data.InfoNewsImags;
import com.bm.live2.information.data.InformationItemData;
import com.bm.live2.information.listener.OnFaceClickListener;
import com.bm.live2.information.listener.OnFunctionClickListener;
import com.bm.live2.information.listener.OnUserInfoViewClickListener;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.utils.CommentHotUtil;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.personal.view.InformationPersonalActivityNew;
import com.bm.live2.information.ui.personal.view.info.InfoAuditActivity;
import com.bm.live2.information.widget.InfoListZoneItemView;
import com.bm.live2.information.widget.InfoVideoListZoneItemView;
import com.bm.live2.information.widget.listener.OnElementClickListener2;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InfoZonePublishAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {
    /**
     * Context from the constructor, used for image loading and the audit page; the other calls use
     * the base adapter's mContext instead.
     */
    private Context context;
    private OnElementLikeClickListener elementLikeClickListener;
    private OnElementClickListener2<InfoNews> elementClickListener;
    private OnPlayItemChildClickListener playItemChildClickListener;
    /**
     * Set only by the four-argument constructor; when true, isCurrentUser always returns false, so
     * the badge is hidden, the like button is shown, sharing is never blocked and the video margin
     * stays zero.
     */
    private boolean previewMode;
    /**
     * Read only by the avatar and name click handlers, which skip opening the profile when it
     * equals the item's userId.
     */
    private String currentUserId;

    /**
     * Types 2 to 4 share one layout and types 5 and 6 share another; the binders tell them apart
     * by the showUser argument they pass.
     */
    public InfoZonePublishAdapter(Context context, List<InfoNews> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.h_ga);
        addItemType(2, R.layout.h_gs);
        addItemType(3, R.layout.h_gs);
        addItemType(4, R.layout.h_gs);
        addItemType(5, R.layout.h_gf);
        addItemType(6, R.layout.h_gf);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, InfoNews infoNews, int index) {
        if (infoNews == null) {
            return;
        }
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                bindImageItem(baseViewHolder, infoNews, index);
                break;
            case 2:
                bindListItem(0, baseViewHolder, infoNews, index);
                break;
            case 3:
                bindListItem(1, baseViewHolder, infoNews, index);
                break;
            case 4:
                bindListItem(2, baseViewHolder, infoNews, index);
                break;
            case 5:
                bindVideoItem(1, baseViewHolder, infoNews, index);
                break;
            case 6:
                bindVideoItem(0, baseViewHolder, infoNews, index);
                break;
            default:
                bindImageItem(baseViewHolder, infoNews, index);
                break;
        }
        // 审核状态 Badge
        bindAuditBadge(baseViewHolder, infoNews, index);
        // 非本人：显示点赞按钮；本人：隐藏点赞按钮
        bindLikeButton(baseViewHolder, infoNews, index);
        // Holders are recycled, so the margin is set on every bind in both branches: index 0 gets
        // 0 and every later item gets 10dp converted to pixels.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
        if (index == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = DisplayUtil.dpToPx(10.0f);
        }
        // getView can return null for layouts without this divider, hence the null check before
        // hiding it.
        View line = baseViewHolder.getView(R.id.line);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * For mediaType 1 the play icon is shown and the item's own imgUrl is loaded. For any other
     * type, the first thumbnail's URL replaces imgUrl only when it is non-empty; for example, an
     * empty thumbnail list or a blank first URL falls back to getImgUrl.
     */
    private void bindImageItem(BaseViewHolder baseViewHolder, final InfoNews infoNews, final int index) {
        int mediaType = infoNews.getMediaType();
        if (mediaType == 1) {
            baseViewHolder.getView(R.id.iv_info_player_icon).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.iv_info_player_icon).setVisibility(View.GONE);
        }
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title_top);
        TextView tvTagTop = baseViewHolder.getView(R.id.tv_top_tag);
        TextView tvCommentCount = baseViewHolder.getView(R.id.tv_comment_count_top);
        ImageView ivPreview = baseViewHolder.getView(R.id.iv_img_top);
        tvTagTop.setVisibility(View.GONE);
        String imgUrl = infoNews.getImgUrl();
        int commentCount = infoNews.getCommentCount();
        tvTitle.setText(nonNullText(infoNews.getTitle()));
        tvCommentCount.setText("" + commentCount);
        if (mediaType == 1) {
            imgUrl = infoNews.getImgUrl();
        } else {
            List<InfoNewsImags> smalltImags = infoNews.getThumbnails();
            if (smalltImags != null && smalltImags.size() > 0) {
                InfoNewsImags imags = smalltImags.get(0);
                String url = imags.getImgUrl();
                if (!TextUtils.isEmpty(url)) {
                    imgUrl = url;
                }
            }
        }
        ImgLoadUtil.loadInfoBallPlaceholder(context, imgUrl, ivPreview);
        baseViewHolder.getView(R.id.rl_root_view_img).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                openDetail(infoNews);
            }
        });
        ImageView ivComeIn = baseViewHolder.getView(R.id.iv_comment_icon);
        TextView tvCommentCountTop = baseViewHolder.getView(R.id.tv_comment_count_top);

        // The same comment-count TextView is looked up again and handed to CommentHotUtil along
        // with the icon and the count.
        CommentHotUtil.setCommentHot(mContext, ivComeIn, tvCommentCountTop, infoNews.getCommentCount());
    }

    /**
     * An item with an empty id returns before any listener or data is set, so the recycled view
     * keeps whatever the previous binding put there.
     */
    private void bindListItem(int showUser, BaseViewHolder baseViewHolder, final InfoNews infoNews, final int index) {
        if (TextUtils.isEmpty(infoNews.getId())) {
            return;
        }
        // The post date on the converted data is replaced with a relative time string built from
        // createdDate. A null result from toInformationItemData is still passed to setData below.
        InformationItemData informationItemData = infoNews.toInformationItemData();
        if (informationItemData != null) {
            if (informationItemData.userInfoData != null) {
                String createdDate = infoNews.getCreatedDate();
                String postDate = TimeUtil.getRelativeTime(createdDate);
                informationItemData.userInfoData.setPostDate(postDate);
            }
        }
        InfoListZoneItemView infoListZoneItemView = baseViewHolder.getView(R.id.infoView);
        infoListZoneItemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    // This compares against the id given to the four-argument constructor, not
                    // isCurrentUser, so previewMode has no effect here. A null currentUserId
                    // matches only an item whose userId is also null.
                    if (!TextUtils.equals(currentUserId, infoNews.getUserId())) {
                        InformationPersonalActivityNew.start(mContext, infoNews.getUserId(), 0);
                    }
                }
            }
        });
        infoListZoneItemView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                // This is a separate if rather than part of the chain below, so a comment tap
                // opens the detail page and then matches none of the later branches.
                if (R.id.rlComment == id) {
                    openDetail(infoNews);
                }
                if (R.id.rlLike == id) {
                    // Liking requires a logged-in user; without one the login screen is opened and
                    // the listener is never called.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                        return;
                    }
                    if (elementLikeClickListener != null) {
                        elementLikeClickListener.onLikeClick(InfoZonePublishAdapter.this, view, index);
                    }
                } else if (R.id.rlShare == id) {
                    try {
                        // The user's own posts with reviewStatus "0" or "1" cannot be shared;
                        // every other post, or an own post with any other status, is shared.
                        if (isCurrentUser(infoNews.getUserId())) {
                            if ("0".equals(infoNews.getReviewStatus()) || "1".equals(infoNews.getReviewStatus())) {
                                return;
                            }
                        }
                        ShareSdkParamBean paramBean = new ShareSdkParamBean(infoNews.getTitle(), infoNews.getWebShareUrl(),
                                infoNews.getPreview(), infoNews.getImgUrl(), infoNews.getWebShareUrl(), infoNews.getId(), "1");
                        // mContext is cast to Activity inside the try, so a non-Activity context
                        // ends in the catch instead of crashing.
                        ShareSdkUtils.shareInfo((Activity) mContext, paramBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (R.id.baseLayout == id) {
                    try {
                        openDetail(infoNews);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        infoListZoneItemView.setOnFaceClickListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int i) {
                if (elementClickListener != null) {
                    // The HD picture URLs are collected off the UI thread and then passed to the
                    // listener on the UI thread, together with the URL at the tapped index i and
                    // the full list.
                    RxJavaUtils.executeAsync(new RxAsyncTask<InfoNews, ArrayList<String>>(infoNews) {
                        @Override
                        public ArrayList<String> doInThread(InfoNews infoNews) {
                            List<InfoNewsImags> detailPictureHds = infoNews.getDetailPictureHds();
                            ArrayList<String> imgUrls = new ArrayList<>();
                            for (InfoNewsImags detailPictureHd : detailPictureHds) {
                                String imgUrl = detailPictureHd.getImgUrl();
                                imgUrls.add(imgUrl);
                            }
                            return imgUrls;
                        }

                        @Override
                        public void doInUIThread(ArrayList<String> imgUrls) {
                            // An index past the end of the URL list throws here and is caught, so
                            // the tap is dropped.
                            try {
                                elementClickListener.onElementClick(infoNews
                                        , imgUrls.get(i)
                                        , HtmlParseData.TYPE_IMAGE
                                        , i, imgUrls);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        infoListZoneItemView.setData(informationItemData);
    }

    /**
     * showUser 0 (type 6) shows the user header with no top margin. showUser 1 (type 5) hides the
     * header and adds dp_20 of top margin only for the current user's own posts. Unlike
     * bindListItem, the converted data is not null-checked here.
     */
    private void bindVideoItem(int showUser, BaseViewHolder baseViewHolder, InfoNews infoNews, int index) {
        InfoVideoListZoneItemView infoVideoListZoneItemView = baseViewHolder.getView(R.id.infoVideoView);
        InformationItemData informationItemData = infoNews.toInformationItemData();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infoVideoListZoneItemView.getLayoutParams();
        if (showUser == 0) {
            informationItemData.showUser = true;
            layoutParams.topMargin = 0;
        } else {
            informationItemData.showUser = false;
            if (isCurrentUser(infoNews.getUserId())) {
                layoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.dp_20);
            } else {
                layoutParams.topMargin = 0;
            }
        }
        baseViewHolder.getView(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(infoNews);
            }
        });
        infoVideoListZoneItemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    if (!TextUtils.equals(currentUserId, infoNews.getUserId())) {
                        InformationPersonalActivityNew.start(mContext, infoNews.getUserId(), 0);
                    }
                }
            }
        });
        infoVideoListZoneItemView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (R.id.rlComment == id) {
                    openDetail(infoNews);
                }
                if (R.id.rlLike == id) {
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                        return;
                    }
                    // Likes on the video layout go to the base adapter's item-child listener, not
                    // elementLikeClickListener, so the host must register both to handle likes on
                    // every layout.
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(InfoZonePublishAdapter.this, view, index);
                    }
                } else if (R.id.rlShare == id) {
                    // The share sheet is opened only when the clicked view's context is an
                    // Activity, with the same review-status gate on own posts as the list layout.
                    if (view.getContext() != null && view.getContext() instanceof Activity) {
                        if (isCurrentUser(infoNews.getUserId())) {
                            if ("0".equals(infoNews.getReviewStatus()) || "1".equals(infoNews.getReviewStatus())) {
                                return;
                            }
                        }
                        ShareSdkParamBean paramBean = new ShareSdkParamBean(infoNews.getTitle(), infoNews.getWebShareUrl(),
                                infoNews.getPreview(), infoNews.getImgUrl(), infoNews.getWebShareUrl(), infoNews.getId(), "1");
                        ShareSdkUtils.shareInfo((Activity) view.getContext(), paramBean);
                    }
                }
            }
        });
        View playerContainer = infoVideoListZoneItemView.getPlayerContainer();
        if (playerContainer != null) {
            playerContainer.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    // Player taps report only the item index; the host is expected to find the
                    // player from it.
                    if (playItemChildClickListener != null) {
                        playItemChildClickListener.onPlayItemClick(index);
                    }
                }
            });
        }
        infoVideoListZoneItemView.setData(informationItemData);
        // The holder is stored as the row's tag so code holding only the item view can get back to
        // its holder.
        baseViewHolder.itemView.setTag(baseViewHolder);
    }

    /**
     * Null and empty strings both become "", so the TextView never receives null.
     */
    private String nonNullText(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * 判断当前 item 的 userId 是否是当前登录用户。
     * previewMode = true 时一律返回 false。
     */
    private boolean isCurrentUser(String userId) {
        // Any empty userId or a uid of 0 also yields false. Otherwise the uid is compared as a
        // decimal string, so uid 42 matches "42" but not "042".
        if (previewMode) {
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        long uid = LoginManager.getUid2();
        if (uid == 0) {
            return false;
        }
        return String.valueOf(uid).equals(userId);
    }

    /**
     * 列表 item 的审核状态 Badge：
     * - 本人且 reviewStatus 为 0 / 1 / 2：显示对应图标（o_08 / o_0y / o_0p）
     * - 其它 / 非本人：隐藏
     */
    private void bindAuditBadge(BaseViewHolder baseViewHolder, final InfoNews infoNews, int position) {
        // Own posts with a status outside 0 to 2 are first set VISIBLE and then hidden by the else
        // branch, so the badge shows only for the three known statuses.
        ImageView ivAudit = baseViewHolder.getView(R.id.iv_audit);
        if (isCurrentUser(infoNews.getUserId())) {
            ivAudit.setVisibility(View.VISIBLE);
            String reviewStatus = infoNews.getReviewStatus();
            if ("0".equals(reviewStatus)) {
                ivAudit.setImageResource(R.drawable.o_08);
            } else if ("1".equals(reviewStatus)) {
                ivAudit.setImageResource(R.drawable.o_0y);
            } else if ("2".equals(reviewStatus)) {
                ivAudit.setImageResource(R.drawable.o_0p);
            } else {
                ivAudit.setVisibility(View.GONE);
            }
            // 仅 reviewStatus 为 0 时可跳转审核页
            if ("0".equals(reviewStatus)) {
                // Login is checked again at click time, and the audit page receives the logged-in
                // uid as a string rather than the item's userId.
                ivAudit.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        if (LoginManager.isLogin()) {
                            InfoAuditActivity.start(context, "" + LoginManager.getUid2());
                        }
                    }
                });
            } else {
                // The listener is cleared for other statuses so a recycled badge never keeps the
                // click handler from an earlier item in status 0.
                ivAudit.setOnClickListener(null);
            }
        } else {
            ivAudit.setVisibility(View.GONE);
        }
    }

    /**
     * 根据 item 归属用户设置点赞按钮所在的容器：
     * - 本人：隐藏点赞按钮（INVISIBLE，占位）
     * - 他人：显示点赞按钮
     */
    private void bindLikeButton(BaseViewHolder baseViewHolder, final InfoNews infoNews, int position) {
        // 先取 rlLike，取不到再取 rl_praise_root
        View rlLike = baseViewHolder.getView(R.id.rlLike);
        if (rlLike == null) {
            rlLike = baseViewHolder.getView(R.id.rl_praise_root);
        }
        if (rlLike != null) {
            // Both branches set visibility because holders are recycled; INVISIBLE keeps the
            // container's space so the row layout does not shift.
            if (isCurrentUser(infoNews.getUserId())) {
                rlLike.setVisibility(View.INVISIBLE);
            } else {
                rlLike.setVisibility(View.VISIBLE);
            }
        }
    }

    private void openDetail(InfoNews infoNews) {
        try {
            // mediaType 1 is passed as a boolean flag along with the id and review status; any
            // exception is printed so a click never crashes the list.
            NavigateToDetailUtil.navigateToDetail(mContext, infoNews.getId(), infoNews.getMediaType() == 1, infoNews.getReviewStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the like icon and count inside an already bound row, so the host can update it
     * after a like request without rebinding. Views missing from the given parent are skipped.
     */
    public void updateLikeState(View parentView, InfoNews infoNews) {
        ImageView ivLike = parentView.findViewById(R.id.ivLike);
        TextView tvLike = parentView.findViewById(R.id.tvLike);
        if (ivLike != null) {
            ivLike.setSelected(infoNews.isLike());
        }
        if (tvLike != null) {
            tvLike.setText(String.valueOf(infoNews.getLikeCount()));
            tvLike.setSelected(infoNews.isLike());
        }
    }

    /**
     * Called only from the list-layout like button, after the login check, with this adapter, the
     * clicked view and the item index.
     */
    public static interface OnElementLikeClickListener {
        public void onLikeClick(BaseQuickAdapter adapter, View view, int index);
    }

    public static interface OnPlayItemChildClickListener {
        void onPlayItemClick(int position);
    }

    public void setOnElementLikeClickListener(OnElementLikeClickListener elementLikeClickListener) {
        this.elementLikeClickListener = elementLikeClickListener;
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        this.playItemChildClickListener = listener;
    }

    /**
     * Returns the Context given to the constructor, which is not necessarily the application
     * context.
     */
    public Context getAppContext() {
        return context;
    }

    public void setOnElementClickListener(OnElementClickListener2<InfoNews> elementClickListener) {
        this.elementClickListener = elementClickListener;
    }

    /**
     * 预览模式构造器：previewMode = true 时不显示审核状态 Badge。
     *
     * @param context       Context
     * @param data          作品列表
     * @param previewMode   是否为预览态
     * @param currentUserId 当前用户 id
     */
    public InfoZonePublishAdapter(Context context, List<InfoNews> data, boolean previewMode, String currentUserId) {
        // Delegating first registers the item types before the preview flag and user id are
        // stored.
        this(context, data);
        this.previewMode = previewMode;
        this.currentUserId = currentUserId;
    }
}
