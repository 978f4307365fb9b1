/*
 * Abstract base for the community feed screens. It builds the refresh layout, placeholder and
 * list, using an adapter supplied by the subclass, and routes pull-to-refresh to loadData and
 * load-more to refreshData, both of which subclasses implement. Taps on a post's child views are
 * dispatched by view id to the profile, login, like, image preview, topic detail, share, circle
 * and block-popup flows. Event-bus observers keep the shown rows in step with likes, comments and
 * removals made elsewhere, and reload or scroll to the top on deletion, tab reselection or skin
 * change. The visible flag gates the tab-reselection handlers, and pendingPosition and
 * pendingPostId carry a comment tap through to the result handled for request code 1001.
 */
package com.bm.live2.information.ui.community.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.event.OnActivityResultEvent;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.circle.ui.activity.CircleDetailActivity;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.data.bean.VoteItem;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.sharesdk.ShareSdkUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.helper.PersonalInfoHelper;
import com.bm.live2.information.ui.community.CommunityHotAdapter;
import com.bm.live2.information.ui.community.bean.CommunityPlayInfo;
import com.bm.live2.information.ui.community.bean.DeleteTopicDetial;
import com.bm.live2.information.ui.community.data.CommunityBlockBean;
import com.bm.live2.information.ui.community.presenter.HomeAutoPlayPresenter;
import com.bm.live2.information.ui.community.presenter.VotePresenter;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.personal.view.InformationPersonalActivityNew;
import com.bm.live2.information.utils.CommunityLikeUtil;
import com.bm.live2.information.utils.ShareTextUitl;
import com.bm.live2.information.widget.MyLinearLayoutManager;
import com.bm.live2.information.widget.VoteLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区Fragment基类
 */
public abstract class CommunityBaseFragment extends BaseRefreshFragment
    implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

  /**
   * Created by createAdapter in initView. Every handler below reads rows from it and treats only
   * CommunityPost entries as posts.
   */
  public CommunityHotAdapter hotAdapter;

  /**
   * presenter
   */
  private VotePresenter<CommunityPost> votePresenter;
  /**
   * Attached to the activity and the list in initView, paused in onPause and released in
   * onDestroy.
   */
  private HomeAutoPlayPresenter autoPlayPresenter;
  /**
   * True between onResume and onPause. The tab-reselection handlers do nothing while it is false.
   */
  protected boolean visible;
  protected ImageView publishImage;
  private PlaceholderView placeholderView;


  /**
   * Adapter position and post id saved when the comment button is tapped. onActivityResult reads
   * them back for request code 1001 to check that the row still holds the same post.
   */
  private int pendingPosition;
  private String pendingPostId;
  private LinearLayoutManager layoutManager;
  /**
   * Shows the block popup for a post's author when the ivShowBlock button is tapped.
   */
  private CommunityBlockProvider blockProvider;
  /**
   * 刷新控件
   */
  protected SmartRefreshLayout refreshLayout;

  protected RecyclerView recyclerView;

  /**
   * Called from onLoadMore, so subclasses put their load-more fetch here.
   */
  public abstract void refreshData();

  /**
   * Called from bindEvent, after the event-bus observers have been registered.
   */
  public abstract void initListeners();

  /**
   * 加载数据
   */
  public abstract void loadData();

  /**
   * Called once in initView, before the list gets its adapter. It must not return null, because
   * listeners and VotePresenter use the result right after.
   */
  public abstract CommunityHotAdapter createAdapter();

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    refreshData();
  }

  /**
   * Switches only the load-more gesture on or off; pull-to-refresh is left as it is.
   */
  protected void setRefreshEnabled2(boolean enabled) {
    refreshLayout.setEnableLoadMore(enabled);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    loadData();
  }


  /**
   * Controls whether load-more fires by itself when the list reaches its end, not whether
   * load-more is allowed at all.
   */
  protected void setLoadMoreEnabled2(boolean enabled) {
    refreshLayout.setEnableAutoLoadMore(enabled);
  }

  @Override
  public void showPageEmpty() {
    // Subclasses change the empty-page text by overriding getEmptyMessage.
    showPageEmpty(getEmptyMessage());
  }

  protected String getEmptyMessage() {
    return getString(R.string.community_empty);
  }


  @Override
  protected SmartRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  /**
   * Ends the page loading state. Between them, finishRefresh2 and finishLoadMore2 end both the
   * load-more and the pull-to-refresh animations.
   */
  protected void onLoadComplete() {
    hidePageLoading();
    finishRefresh2();
    finishLoadMore2();
  }

  /**
   * Dispatches a tap on a child view by its view id. Null items and items that are not posts are
   * ignored. Any exception thrown in a branch is caught and printed here instead of propagating.
   */
  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    try {
      int id = view.getId();
      Object object = adapter.getItem(position);
      if (object == null) {
        return;
      }
      if (!(object instanceof CommunityPost)) {
        return;
      }
      CommunityPost communityPost = (CommunityPost) object;
      // The author's avatar or name opens that author's profile. A post with no userId does
      // nothing.
      if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
        if (communityPost.userId != null) {
          InformationPersonalActivityNew.start(getContext(), communityPost.userId, 1);
        }
        return;
      }
      // The avatar or name on the latest-comment preview opens the commenter's profile. Nothing
      // happens if there is no latest comment or it has no userId.
      if (id == R.id.avatar_comment || id == R.id.tv_name_comment) {
        CommunityPost latestPost = communityPost.latestPost;
        if ((latestPost == null) || (latestPost.userId == null)) {
          return;
        }
        InformationPersonalActivityNew.start(getContext(), communityPost.latestPost.userId, 1);
        return;
      }
      if (R.id.rlLike == id) {
        // Liking needs a logged-in user. Without one, the login screen is opened through the
        // router and nothing else happens.
        if (LoginManager.getUserInfo() == null) {
          ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
          return;
        }
        // 帖子未审核通过则不可点赞
        if (communityPost.isLike || !communityPost.isReviewed()) {
          return;
        }
        likePost(position, view);
      } else if (R.id.iv_image == id) {
        // The image's adapter position is read from the view tag, which must hold an Integer or
        // the cast throws and is caught below. That item supplies the share text, urls and id for
        // the preview, while the adapter's whole data list is passed as the preview list.
        int position1 = (int) view.getTag();
        ArrayList communityPosts = (ArrayList) adapter.getData();
        CommunityPost item = (CommunityPost) hotAdapter.getItem(position1);
        if (item == null) {
          return;
        }
        NavigateToDetailUtil.navigateToImagePreview(getActivity(),
            communityPosts,
            position,
            ShareTextUitl.shortenShareText(item.content),
            item.webShareUrl,
            item.content,
            item.webShareUrl,
            item.id,
            "2");
      } else if (R.id.tv_item_community_best_topic == id) {//点击加精判断登录
        if (LoginManager.getUserInfo() == null) {
          NavigateToDetailUtil.navigateToLogin(getActivity());
          return;
        }
        TopicDetailActivity.start(getActivity(), "" + communityPost.id);
      } else if (R.id.rlComment == id) {
        // 帖子未审核通过则不可评论
        if (!communityPost.isReviewed()) {
          return;
        }
        // Remembered so that the comment returned to onActivityResult can be placed under this
        // row.
        pendingPosition = position;
        pendingPostId = communityPost.id;
        TopicDetailActivity.startWithComment(getActivity(), communityPost.id, true);
      } else if (R.id.rlShare == id) {
        // 帖子未审核通过则不可分享
        if (!communityPost.isReviewed()) {
          return;
        }
        // The share title is a shortened copy of the content, the full content is the description,
        // and the web share url is passed in two places. The same trailing "2" is passed as in the
        // image preview call.
        ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean(ShareTextUitl.shortenShareText(communityPost.content),
            communityPost.webShareUrl,
            communityPost.content,
            communityPost.getImgUrl(),
            communityPost.webShareUrl,
            communityPost.getId(),
            "2");
        ShareSdkUtils.shareInfo(getActivity(), shareSdkParamBean);
      } else if (R.id.circleTag == id) {//进圈子
        CircleDetailActivity.start(getActivity(), ((CommunityPost) object).circleId);
      } else if (R.id.ivShowBlock == id) {
        // The popup is anchored to the block button's own view. If that row is not currently laid
        // out, the lookup returns null and no popup is shown.
        View itemView = hotAdapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
        if (itemView != null) {
          CommunityBlockBean communityBlockBean = new CommunityBlockBean();
          communityBlockBean.setUserId(communityPost.userId);
          communityBlockBean.setNickName(communityPost.nickname);
          communityBlockBean.setPostId(communityPost.id);
          blockProvider.showPopup(communityBlockBean, itemView);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  protected void bindEvent() {
    // Observers are registered before subclasses add their own listeners.
    registerEventObservers();
    initListeners();
  }

  /**
   * Ends the load-more animation of the refresh layout.
   */
  protected void finishRefresh2() {
    refreshLayout.finishLoadMore();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_community;
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeholderView;
  }

  @Override
  protected void processClick(View v) {

  }

  /**
   * Ends load-more and marks the list as having no further data, so the footer shows that state
   * instead of loading again.
   */
  protected void finishLoadMoreWithNoData() {
    refreshLayout.finishLoadMoreWithNoMoreData();
  }

  /**
   * Ends the pull-to-refresh animation of the refresh layout.
   */
  protected void finishLoadMore2() {
    refreshLayout.finishRefresh();
  }

  @Override
  protected void initData() {
    // Shows the loading placeholder and starts the first load. In the shared personal info, an
    // isNewsAdmin value of 1 sets the adapter's admin flag, and any other value clears it.
    showPageLoading();
    loadData();
    if (1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin()) {   //设置当前用户是否是管理员身份
      hotAdapter.setAdmin(true);
    } else {
      hotAdapter.setAdmin(false);
    }
  }

  @Override
  protected void initView() {
    PersonalInfoHelper.getInstance().bind(getActivity());
    refreshLayout = findView(R.id.refresh_community);
    initRefresh();
    placeholderView = findView(R.id.placeholder);
    recyclerView = findView(R.id.recycle_community);
    layoutManager = new MyLinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    // The adapter is created after the list and its layout manager. It must exist before
    // setListeners and VotePresenter, which both use it.
    hotAdapter = createAdapter();
    recyclerView.setAdapter(hotAdapter);
    publishImage = findView(R.id.iv_publish);
    // The presenter starts with empty playback info and watches this list for rows to play.
    autoPlayPresenter = new HomeAutoPlayPresenter(new CommunityPlayInfo());
    autoPlayPresenter.attach(getActivity(), recyclerView);
    setListeners();
    votePresenter = new VotePresenter<>(this, hotAdapter);
    blockProvider = new CommunityBlockProvider(getActivity(), this);
    publishImage.setImageResource(R.drawable.ic_community_publish);
  }

  /**
   * 删除帖子,刷新数据
   */
  protected void onTopicDeleted(DeleteTopicDetial bean) {
    // Any deletion event reloads the whole list instead of removing a single row.
    loadData();
  }


  /**
   * 点击发现tab，刷新数据
   */
  protected void onHomeTabSelected(Boolean isSelected) {

    // Ignored while paused, so only a resumed fragment reacts to this shared event.
    if (!visible) {
      return;
    }

    try {
      if (recyclerView == null) {
        return;
      }
      //当处于非最顶部时便回到最顶
      if (recyclerView.canScrollVertically(-1)) {
        recyclerView.scrollToPosition(0);
      }
      // autoRefresh runs the refresh animation and fires onRefresh, which calls loadData.
      refreshLayout.autoRefresh();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * 设置当前用户是否是管理员身份
   */
  protected void onAdminStateChanged(Integer adminState) {
    //刷新adapter
    if (hotAdapter == null) {
      return;
    }
    if (1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin()) {
      hotAdapter.setAdmin(true);
    } else {
      hotAdapter.setAdmin(false);
    }
    hotAdapter.notifyDataSetChanged();
  }

  protected void onCommentCountIncreased(CommunityPost communityPost) {
    // The row is matched by replyId when postType is 1, and by the post's own id otherwise. For
    // example, an event with postType 1 and replyId 42 updates the row whose id is "42".
    String id = communityPost.getPostType() == 1 ? String.valueOf(communityPost.getReplyId()) : String.valueOf(communityPost.getId()); // 根据帖子类型传
    // Only the first matching row gets one more comment and is redrawn. Nothing changes if no row
    // matches.
    if (hotAdapter != null && hotAdapter.getData() != null && hotAdapter.getData().size() > 0) {
      List<MultiItemEntity> positions = hotAdapter.getData();
      int size = positions.size();
      for (int i = 0; i < size; i++) {
        MultiItemEntity obj = positions.get(i);
        if (obj instanceof CommunityPost) {
          CommunityPost communityPost2 = (CommunityPost) obj;
          String communityPostId = communityPost2.id;
          int commentNum = communityPost2.sonNum;
          if (id.equals(communityPostId)) {
            communityPost2.sonNum = commentNum + 1;
            try {
              hotAdapter.notifyItemChanged(i);
            } catch (Exception e) {
              e.printStackTrace();
            }
            break;
          }
        }
      }

    }
  }

  /**
   * Marks the first row with this id as liked and adds one to its like count. postId must not be
   * null, because equals is called on it outside the try block.
   */
  protected void onPostLiked(String postId) {
    if (hotAdapter != null && hotAdapter.getData() != null && hotAdapter.getData().size() > 0) {
      List<MultiItemEntity> positions = hotAdapter.getData();
      int size = positions.size();
      for (int i = 0; i < size; i++) {
        MultiItemEntity obj = positions.get(i);
        if (obj instanceof CommunityPost) {
          CommunityPost post = ((CommunityPost) obj);
          String id = post.id;
          if (postId.equals(id)) {
            post.isLike = true;
            post.likeCount += 1;
            try {
              hotAdapter.notifyItemChanged(i);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
            break;
          }

        }
      }

    }
  }

  /**
   * Removes the first row with this id. The loop breaks right after the removal, so the shifted
   * indexes are never read.
   */
  protected void onPostRemoved(String postId) {
    if (hotAdapter != null && hotAdapter.getData() != null && hotAdapter.getData().size() > 0) {
      List<MultiItemEntity> positions = hotAdapter.getData();
      int size = positions.size();
      for (int i = 0; i < size; i++) {
        MultiItemEntity obj = positions.get(i);
        if (obj instanceof CommunityPost) {
          CommunityPost post = (CommunityPost) obj;
          String id = post.id;
          if (postId.equals(id)) {
            try {
              hotAdapter.getData().remove(post);
              hotAdapter.notifyItemRemoved(i);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
            break;
          }

        }
      }
    }
  }

  protected void onSkinChange(String skinMode) {
    loadData();
  }


  /**
   * Every observer is bound to this fragment's lifecycle through observe(this, ...), so it only
   * receives events while the fragment is active and is removed when the fragment is destroyed.
   */
  protected void registerEventObservers() {
    LiveEventBus.get("KEY_EVENT_DELETE_TOPIC___", DeleteTopicDetial.class).observe(this, this::onTopicDeleted);
    LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this,
        this::onHomeTabSelected);
    LiveEventBus.get("KEY_COMMUNITY_ADMIN_STATE_CHANGE", Integer.class).observe(this, this::onAdminStateChanged);//监听修改用户管理员身份
    LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this, this::onCommentCountIncreased); //监听发布评论
    LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, this::onPostLiked); //监听帖子点赞
    LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(this, this::onPostRemoved); //监听删帖
    // Results posted on the bus go to the event overload of onActivityResult, which only acts on
    // request code 3000.
    LiveEventBus.get("KEY_ON_ACTIVITY_RESULT_EVENT",
        OnActivityResultEvent.class).observe(this, new Observer<OnActivityResultEvent>() {
      @Override
      public void onChanged(OnActivityResultEvent onActivityResultEvent) {
        onActivityResult(onActivityResultEvent);
      }
    });
    // Same scroll-to-top-then-refresh behaviour as onHomeTabSelected, triggered here by the info
    // tab bar. The tab index in the event is not used.
    LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class)//监听切换tab刷新数据
        .observe(this, new Observer<Integer>() {
          @Override
          public void onChanged(Integer integer) {
            if (!visible) {
              return;
            }

            if (recyclerView == null) {
              return;
            }
            try {
              if (recyclerView.canScrollVertically(-1)) {
                recyclerView.scrollToPosition(0);
              }

              refreshLayout.autoRefresh();
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        });
    LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, this::onSkinChange);
  }

  /**
   * Needs placeholderView, refreshLayout and hotAdapter, so it must run after initView has set
   * them.
   */
  protected void setListeners() {
    placeholderView.setPageErrorRetryListener(this::onPageRetry);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    hotAdapter.setOnItemChildClickListener(this);
    hotAdapter.setOnItemClickListener(this::onItemClick);
    hotAdapter.setOnPlayItemChildClickListener(CommunityBaseFragment::onPlayChildClick);
    hotAdapter.setOnVoteItemClickListener(this::onVoteClick);
  }

  /**
   * 播放点击事件
   */
  private static void onPlayChildClick(int index) {
  }

  /**
   * A tap on a row outside its child views opens the topic detail for posts. Other item types are
   * ignored.
   */
  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Object object = hotAdapter.getItem(position);
    if (object == null) {
      return;
    }
    if (!(object instanceof CommunityPost)) {
      return;
    }
    CommunityPost communityPost = (CommunityPost) object;
    TopicDetailActivity.start(getActivity(), communityPost.id);

  }

  /**
   * 投票项点击事件
   */
  private void onVoteClick(VoteLayout layout, CommunityPost communityPost, VoteItem item) {
    // Vote taps that arrive before initView has built the presenter are dropped.
    if (votePresenter != null) {
      votePresenter.vote(layout, communityPost, item);
    }
  }

  /**
   * Retrying from the error page shows the loading state again and reloads.
   */
  private void onPageRetry(View view) {
    showPageLoading();
    loadData();//需要重试
  }


  /**
   * Request code 3000 reloads the list and jumps back to the top. All other codes are ignored.
   */
  public void onActivityResult(OnActivityResultEvent event) {
    if (event.getRequestCode() == 3000) {
      loadData();
      recyclerView.scrollToPosition(0);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (autoPlayPresenter != null) {
      autoPlayPresenter.release();
    }
  }

  private void updateAutoPlay(boolean autoPlay) {
    // Only pausing is handled here; an argument of true has no effect.
    if (autoPlayPresenter != null && !autoPlay) {
      autoPlayPresenter.pause();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    updateAutoPlay(false);
    visible = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    updateAutoPlay(true);
    visible = true;
  }

  private void likePost(int index, View itemView) {
    Object object = hotAdapter.getItem(index);
    if (object == null) {
      return;
    }
    if (!(object instanceof CommunityPost)) {
      return;
    }
    CommunityPost communityPost = (CommunityPost) object;
    // The caller has already ensured the post is not liked and the user is logged in. toggleLike
    // receives the tapped view and this fragment along with the post.
    CommunityLikeUtil.toggleLike(communityPost.getId(), itemView, communityPost, this);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1001) {
      try {
        if (data != null) {
          CommunityPost communityPost = (CommunityPost) data.getSerializableExtra("return_data");
          if (communityPost != null) {
            CommunityPost adapterItem = (CommunityPost) hotAdapter.getItem(pendingPosition);
            boolean isNonComment = (adapterItem != null) && (adapterItem.sonNum == 0);
            if (isNonComment) {
              boolean isPostIdEquals = !TextUtils.isEmpty(pendingPostId) && (pendingPostId.equals(adapterItem.id));
              if (isPostIdEquals) {
                adapterItem.sonNum = 1;
                //将回复帖子数据添加到话题下评论列表显示
                try {
                  Gson gson = new Gson();
                  // The JSON round trip through Gson builds a separate object, so setting its view
                  // type to 2 leaves the returned instance unchanged.
                  CommunityPost communityPost2 = gson.fromJson(gson.toJson(communityPost), CommunityPost.class);
                  communityPost2.setItemViewType(2);
                  adapterItem.latestPost = communityPost2;
                  hotAdapter.notifyItemChanged(pendingPosition);
                } catch (Exception exception) {
                  exception.printStackTrace();
                }
              }
            }
          }
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    } else if (requestCode == 10086) {
      //处理投票数据返回
      if (votePresenter != null) {
        votePresenter.handleLoginResult(requestCode, resultCode, data);
      }
    }
  }


}
