/*
 * Drives a bottom-sheet comment panel for one news item. init stores the item id, the starting
 * comment count and CommentVM, and registers the LiveData observers once; show then builds the
 * sheet, its two title bars and a RecyclerView on the main-comment adapter, and requests the first
 * page. Opening a comment's replies swaps in a second adapter seeded with that comment, and the
 * back button swaps the main adapter back. Text goes from InputTextMsgDialog through
 * CheckInspectionManager to CommentVM.publishComment. inReplyMode, selectedComment, praiseAdapter,
 * replyTargetPosition and the counters are shared by click handlers, observers and
 * onLoadMoreRequested, so each must be set before the view-model call whose result reads it.
 */
package com.bm.live2.information.ui.obribex;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.data.bean.InspectionType;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.bean.CommentBean;
import com.bm.live2.information.ui.home.bean.PublishCommentResBean;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.home.vm.CommentVM;
import com.bm.live2.information.utils.CheckInspectionManager;
import com.bm.live2.information.widget.comment.CommentDialogMutiAdapter;
import com.bm.live2.information.widget.comment.dialog.InputTextMsgDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The helper is itself the load-more listener for both the main and the reply adapter.
 * onLoadMoreRequested tells the two apart only through inReplyMode, so that flag must follow
 * whichever adapter the RecyclerView is showing.
 */
public class CommentHelper implements BaseQuickAdapter.RequestLoadMoreListener {

    private BaseRefreshActivity activity;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * The adapter for top-level comments. It is rebuilt on each showBottomSheet and restored to
     * the RecyclerView when leaving reply mode.
     */
    private CommentDialogMutiAdapter commentAdapter;
    /**
     * The adapter for one comment's replies, rebuilt on each showReplies. Its row 0 is always the
     * parent comment.
     */
    private CommentDialogMutiAdapter replyAdapter;
    private CommentVM viewModel;

    private RecyclerView recyclerView;
    /**
     * A scratch list used only to seed a new reply adapter with the tapped comment. It is cleared
     * before each use and when the sheet is rebuilt.
     */
    private List<CommentBean.ListBean> comments = new ArrayList<>();
    private View contentView;
    private View mainTitleBar;
    private View replyTitleBar;
    private TextView commentCountText;
    private TextView replyCountText;
    private ImageView emojiButton;
    private ImageView closeButton;
    private ImageView replyCloseButton;
    private ImageView replyBackButton;
    private RelativeLayout commentEntry;
    /**
     * The latest offset reported by the bottom-sheet callback. It is read when the sheet starts
     * settling to decide whether to dismiss.
     */
    private float slideOffset = 0;
    /**
     * init replaces this with the real news id before the sheet is shown.
     */
    private String newsId = "aff6a1776d0447389fce90f529f17a55";
    /**
     * Set by sendComment just before publishing. The publish observer inserts into the reply list
     * when it is 0 or more, and into the main list when it is -1.
     */
    private int replyTargetPosition;

    /**
     * True while the reply adapter is on screen. It selects the count label, the load-more branch
     * and whether replyCount is bumped after publishing.
     */
    private boolean inReplyMode = false;
    /**
     * The comment whose replies are open, or null in main mode. The comment entry box replies to
     * it when set.
     */
    CommentBean.ListBean selectedComment;
    int selectedPosition;
    /**
     * The total comments for the item. It starts from init, is bumped after each successful
     * publish, and is used as the load-more limit for the main list.
     */
    int commentCount = 0;
    int replyCount = 0;
    int pageOffset = 0;
    private int scrollOffset;//评论项到顶端距离
    /**
     * Guards observeViewModel so repeated init calls do not register duplicate observers.
     */
    private boolean initialized = false;
    private InputTextMsgDialog inputDialog;
    /**
     * Whichever adapter the most recent like was sent from. Praise results are resolved by index
     * against this list, so it is set before viewModel.praise.
     */
    private CommentDialogMutiAdapter praiseAdapter;

    public CommentHelper(BaseRefreshActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the input dialog if it is showing, cancels it, and drops the reference. The next
     * openInputDialog therefore builds a new dialog whose send listener captures that call's
     * isSon, entity and position.
     */
    private void dismissInputDialog() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }
    }

    /**
     * Used as the peek height, so the collapsed sheet spans the full screen height.
     */
    private int getScreenHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * @param isSon    是否是二级评论
     */
    private void openInputDialog(View view, final boolean isSon, final MultiItemEntity entity, final int position) {
        // Clearing first makes inputDialog null here on every call, so the block below always
        // builds a fresh dialog for the current reply target.
        dismissInputDialog();
        //计算滚动偏移量
        if (view != null) {
            // Scrolls the list so the tapped row moves to the top, above the keyboard dialog. For
            // example, a row whose top is at 420 px scrolls by 420. The dialog's dismiss callback
            // then scrolls by -420 to restore the list.
            scrollOffset = view.getTop();
            scrollListBy(scrollOffset);
        }

        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(activity, R.style.common_dialog);

            if (entity != null) {
                // Only CommentBean.ListBean entities are passed in, so the cast holds. The hint
                // becomes a string resource followed by the comment's nickname and a colon.
                CommentBean.ListBean commentBean = (CommentBean.ListBean) entity;
                inputDialog.setHint(AppUtils.getString2(R.string.t_r) + commentBean.getNickName() + ":");
            }

            inputDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {

                @Override
                public void onTextSend(String inputText) {
                    // The text is checked before it is published. isSon, entity and position come
                    // from the call that opened this dialog.
                    checkAndSendComment(isSon, entity, position, inputText);
                }

                @Override
                public void dismiss() {
                    scrollListBy(-scrollOffset);
                }
            });

            // Once the dialog closes, the hint is reset to the default string resource.
            inputDialog.setOnDismissListener(dialogInterface -> inputDialog.setHint(AppUtils.getString2(R.string.m_d)));
        }

        showDialogWindow();
    }

    /**
     * Registers five observers tied to the activity's lifecycle: praise, publish, comment count,
     * main comment pages and reply pages. init calls this only on the first call, so viewModel
     * must be the same instance across later init calls for these observers to keep receiving.
     */
    private void observeViewModel() {
        //点赞
        viewModel.praiseLiveData.observe(activity, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> result) {
                if (result == null) return;
                // The data is the adapter index handed to viewModel.praise; it is read against
                // the list the like was sent from.
                CommentBean.ListBean bean = praisedComment(result.getData());
                if (bean == null) return;
                // Only the liked flag is set here. likeComment is the path that also bumps the
                // like count.
                bean.setIsLike(true);
                praiseAdapter.notifyDataSetChanged();
            }
        });
        //发表评论
        viewModel.publishResultLiveData.observe(activity, new Observer<LiveDataResult<PublishCommentResBean>>() {
            @Override
            public void onChanged(LiveDataResult<PublishCommentResBean> result) {
                if (result == null) return;
                if (result.isSuccessed()) {
                    //回复二级评论
                    if (replyTargetPosition >= 0) {
                        // A lone row of type 4 is the empty-list placeholder, and it is removed
                        // before real rows are added.
                        if (replyAdapter.getData().size() == 1 && replyAdapter.getData().get(0).getItemType() == 4) {
                            replyAdapter.getData().clear();
                        }
                        //回复的主评论
                        CommentBean.ListBean parent = (CommentBean.ListBean) replyAdapter.getData().get(0);
                        // This is the same object held in the main list, because showReplies seeds
                        // the reply adapter with it. That is why the main adapter is refreshed so
                        // its reply count updates too.
                        parent.setSonNum(parent.getSonNum() + 1);//子评论数+1
                        commentAdapter.notifyDataSetChanged();

                        PublishCommentResBean sonBean = result.getData();
                        CommentBean.ListBean replyBean = new CommentBean.ListBean();
                        replyBean.setNickName(sonBean.getNickName());
                        replyBean.setCommentType(sonBean.getCommentType());
                        // The server result carries no avatar, so the logged-in user's image is
                        // used when user info is present.
                        if (LoginManager.getUserInfo() != null)
                            replyBean.setHeadImgUrl(LoginManager.getUserInfo().getImg());
                        replyBean.setContent(sonBean.getContent());
                        replyBean.setLikeCount(sonBean.getLikeCount());
                        replyBean.setId(sonBean.getId());
                        replyBean.setReplyId(sonBean.getReplyId());
                        replyBean.setNewsId(sonBean.getNewsId());
                        replyBean.setMainCommentId(sonBean.getMainCommentId());
                        replyBean.setUserId(sonBean.getUserId());
                        replyBean.setCreatedDate(sonBean.getCreatedDate());
                        replyBean.setParent(sonBean.getParent());
                        // The new reply goes at index 1, directly under the parent comment at
                        // index 0.
                        replyAdapter.addData(1, replyBean);
                        replyAdapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);

                    } else if (commentAdapter != null) { //发布主评论
                        if (commentAdapter.getData().size() == 1 && commentAdapter.getData().get(0).getItemType() == 4) {
                            commentAdapter.getData().clear();
                        }
                        PublishCommentResBean resBean = result.getData();
                        CommentBean.ListBean bean = new CommentBean.ListBean();
                        bean.setNickName(resBean.getNickName());
                        if (LoginManager.getUserInfo() != null)
                            bean.setHeadImgUrl(LoginManager.getUserInfo().getImg());
                        bean.setContent(resBean.getContent());
                        bean.setLikeCount(resBean.getLikeCount());
                        bean.setId(resBean.getId());
                        bean.setReplyId(resBean.getReplyId());
                        bean.setNewsId(resBean.getNewsId());
                        bean.setMainCommentId(resBean.getMainCommentId());
                        bean.setUserId(resBean.getUserId());
                        bean.setCreatedDate(resBean.getCreatedDate());
                        // A new top-level comment goes at the head of the main list, and the list
                        // scrolls to it.
                        commentAdapter.addData(0, bean);
                        commentAdapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    } else {
                        return;
                    }
                    // replyCount only changes while the reply list is open. commentCount is bumped
                    // for every successful publish, reply or not.
                    if (inReplyMode) {
                        replyCountText.setText((++replyCount) + AppUtils.getString2(R.string.c_j));
                    }
                    commentCountText.setText((++commentCount) + AppUtils.getString2(R.string.c_d));
                    //通知评论数量变化
                    LiveEventBus.get("KEY_MICVIDEO_COMMENT_COUNT", Integer.class).post(commentCount);
                } else {
                    ToastUtils.show(AppUtils.getString2(R.string.l_1));
                }
            }
        });

        //评论数量
        viewModel.commentCountLiveData.observe(activity, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> result) {
                if (result == null) return;
                // In reply mode the server count becomes replyCount, which caps reply paging. In
                // main mode the result is not used: the locally held commentCount is shown and
                // broadcast if it is positive, otherwise the zero-count label is shown.
                int count = result.getData();
                if (inReplyMode) {
                    replyCount = count;
                    replyCountText.setText(count + AppUtils.getString2(R.string.c_j));
                } else if (commentCount > 0) {
                    commentCountText.setText(commentCount + AppUtils.getString2(R.string.c_d));
                    LiveEventBus.get("KEY_MICVIDEO_COMMENT_COUNT", Integer.class).post(commentCount);
                } else {
                    commentCountText.setText(AppUtils.getString2(R.string.c_r));
                }
            }
        });

        //主评论列表
        viewModel.commentsLiveData.observe(activity, new Observer<LiveDataResult<List<CommentBean.ListBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommentBean.ListBean>> result) {
                if (result == null) return;
                if (result.isSuccessed()) {//加载成功
                    // An error code of -2147483647 on a successful result clears the current rows
                    // first, so this page replaces the list instead of extending it.
                    if (result.getErrorCode() == -2147483647) {
                        if (commentAdapter.getData() != null) {
                            commentAdapter.getData().clear();
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                    List<CommentBean.ListBean> data = result.getData();
                    // The page is copied into a MultiItemEntity list because that is the element
                    // type the adapter holds.
                    ArrayList<MultiItemEntity> newdata = new ArrayList<>(data);
                    //全部数据
                    if (commentAdapter.getData() == null) {
                        commentAdapter.setNewData(newdata);
                    } else {
                        // Removes the type-4 placeholder before appending, so real rows never sit
                        // beside it.
                        if (commentAdapter.getData().size() == 1 && commentAdapter.getData().get(0).getItemType() == 4)
                            commentAdapter.getData().clear();
                        commentAdapter.getData().addAll(newdata);
                        commentAdapter.notifyDataSetChanged();
                    }
                    commentAdapter.loadMoreComplete();
                    // Load-more stays enabled only while the list has rows. The size limit itself
                    // is checked in onLoadMoreRequested.
                    commentAdapter.setEnableLoadMore(commentAdapter.getData() != null && !commentAdapter.getData().isEmpty());

                } else {
                    // Integer.MIN_VALUE replaces the list with a single type-4 placeholder and
                    // shows the zero-count label. Integer.MAX_VALUE toasts the server message and
                    // keeps the rows. Any other failure clears the list and shows a generic toast;
                    // in every case load-more is switched off.
                    if (result.getErrorCode() == Integer.MIN_VALUE) {
                        List<MultiItemEntity> emptylist = new ArrayList<>();
                        emptylist.add(new MultiItemEntity() {
                            @Override
                            public int getItemType() {
                                return 4;//空评论
                            }
                        });
                        commentCountText.setText(AppUtils.getString2(R.string.c_r));
                        commentAdapter.setNewData(emptylist);
                        commentAdapter.setEnableLoadMore(false);
                    } else if (result.getErrorCode() == Integer.MAX_VALUE) {
                        ToastUtils.show(result.getErrorMsg());
                        commentAdapter.setEnableLoadMore(false);
                    } else {
                        if (commentAdapter.getData() != null) {
                            commentAdapter.getData().clear();
                            commentAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.show(AppUtils.getString2(R.string.l_1));
                        commentAdapter.setEnableLoadMore(false);
                    }
                }
            }
        });

        //二级评论列表
        viewModel.sonCommentsLiveData.observe(activity, new Observer<LiveDataResult<List<CommentBean.ListBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommentBean.ListBean>> result) {
                if (result == null) return;
                if (result.isSuccessed()) {//加载成功
                    List<CommentBean.ListBean> sonData = result.getData();
                    ArrayList<MultiItemEntity> sonDataNew = new ArrayList<>(sonData);

                    //全部数据
                    if (replyAdapter.getData() == null) {
                        // Same append flow as the main list: a lone placeholder is dropped, then
                        // the page is added after the existing rows, so the parent stays at index
                        // 0.
                        replyAdapter.setNewData(sonDataNew);
                    } else {
                        if (replyAdapter.getData().size() == 1 && replyAdapter.getData().get(0).getItemType() == 4)
                            replyAdapter.getData().clear();
                        replyAdapter.getData().addAll(sonDataNew);
                        replyAdapter.notifyDataSetChanged();
                    }
                    replyAdapter.loadMoreComplete();
                    replyAdapter.setEnableLoadMore(commentAdapter.getData() != null && !commentAdapter.getData().isEmpty());

                } else {
                    // Unlike the main list, Integer.MIN_VALUE here only stops paging and leaves
                    // the parent row and loaded replies in place.
                    if (result.getErrorCode() == Integer.MIN_VALUE) {
                        replyAdapter.setEnableLoadMore(false);
                    } else if (result.getErrorCode() == Integer.MAX_VALUE) {
                        ToastUtils.show(result.getErrorMsg());
                        replyAdapter.setEnableLoadMore(false);
                    } else {
                        if (replyAdapter.getData() != null) {
                            replyAdapter.getData().clear();
                            replyAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.show(AppUtils.getString2(R.string.l_1));
                        replyAdapter.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    /**
     * 显示回复内容(二级评论)
     */
    private void showReplies(int position, CommentBean.ListBean commentBean) {
        // Any exception while swapping adapters is printed and ignored. The sheet then stays on
        // whatever adapter it already had.
        try {
            comments.clear();
            // The flag is set on the shared bean, and the back button resets it before handing the
            // bean back to the main list.
            commentBean.setDiaplayAllReply(true);
            comments.add(commentBean);
            ArrayList<MultiItemEntity> newdata = new ArrayList<>(comments);
            replyAdapter = new CommentDialogMutiAdapter(newdata);
            recyclerView.setAdapter(replyAdapter);
            // Binds load-more to this same helper. Because setReplyMode runs below,
            // onLoadMoreRequested takes the reply branch for this adapter.
            replyAdapter.setOnLoadMoreListener(this, recyclerView);
            replyAdapter.setEnableLoadMore(false);
            replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int postion) {
                    // The child view's tag is read as an int row type. Only type 2 rows are
                    // handled in the reply list, so taps on the parent row at index 0 do nothing
                    // here.
                    int type = (int) view.getTag();
                    if (type == 2) {
                        if (view.getId() == R.id.rl_group) {
                            // The reply's position is passed on, so the publish observer treats
                            // the result as a reply and inserts it under the parent.
                            openInputDialog((View) view.getParent(), true, replyAdapter.getData().get(postion), postion);
                        } else if (view.getId() == R.id.ll_like) {
                            CommentBean.ListBean bean = (CommentBean.ListBean) replyAdapter.getData().get(postion);
                            //已经点赞则不再操作
                            if (!bean.isIsLike()) {
                                praiseAdapter = replyAdapter;
                                viewModel.praise(postion, bean.getId());
                            }
                        }
                    }
                }
            });
            setReplyMode(true, commentBean, position);
            // Paging is reset before the first reply page, so reply loading does not continue from
            // the main list's page state.
            viewModel.resetPaging();
            viewModel.loadSonComments(String.valueOf(commentBean.getId()), false);//加载二级评论
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the two title bars and wires the close, or back and close, buttons. Leaving reply
     * mode clears selectedComment, so the entry box then posts top-level comments again.
     */
    private void setReplyMode(boolean inReplyMode, CommentBean.ListBean commentBean, int position) {
        this.inReplyMode = inReplyMode;
        if (inReplyMode) {
            mainTitleBar.setVisibility(View.GONE);
            replyTitleBar.setVisibility(View.VISIBLE);
            replyCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
            replyBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts the bean back at its original main-list index with the expanded flag
                    // cleared, restores the main adapter, and leaves reply mode. inReplyMode must
                    // be false again so load-more pages the main list.
                    commentBean.setDiaplayAllReply(false);
                    commentAdapter.setData(position, commentBean);
                    recyclerView.setAdapter(commentAdapter);
                    setReplyMode(false, null, -1);
                }
            });
        } else {
            selectedComment = null;
            mainTitleBar.setVisibility(View.VISIBLE);
            replyTitleBar.setVisibility(View.GONE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });

        }
    }

    private void showDialogWindow() {
        inputDialog.show();
    }

    private void showBottomSheet() {
        // Each show builds a new sheet. Any earlier sheet is dismissed and its reply seed cleared,
        // and errors from dismissing are ignored.
        if (bottomSheetDialog != null) {
            try {
                bottomSheetDialog.dismiss();
                bottomSheetDialog = null;
                comments.clear();
            } catch (Exception e) {
            }

        }

        contentView = View.inflate(activity, R.layout.x_o, null);
        mainTitleBar = contentView.findViewById(R.id.dialog_bottomsheet_rl_title);
        replyTitleBar = contentView.findViewById(R.id.dialog_bottomsheet_rl_title1);
        closeButton = contentView.findViewById(R.id.dialog_bottomsheet_iv_close);
        commentCountText = contentView.findViewById(R.id.tv_comment_count);
        replyCloseButton = contentView.findViewById(R.id.dialog_bottomsheet_iv_close1);
        replyCountText = contentView.findViewById(R.id.tv_comment_count1);
        replyBackButton = contentView.findViewById(R.id.tv_comment_back);
        emojiButton = contentView.findViewById(R.id.iv_emoji);
        //打开表情框
        emojiButton.setOnClickListener(view -> {
            // Sets InputTextMsgDialog's static showEmoji flag, then reuses the entry box's click
            // path, so the login check and reply target apply. commentEntry is looked up a few
            // lines below, but it is only read when this button is clicked.
            InputTextMsgDialog.showEmoji = true;
            commentEntry.performClick();
        });
        // Runs before the adapters exist. It only needs the title bar views found above, and the
        // sheet is forced back into main mode further down anyway.
        setReplyMode(inReplyMode, null, -1);
        recyclerView = contentView.findViewById(R.id.dialog_bottomsheet_rv_lists);
        commentEntry = contentView.findViewById(R.id.rl_comment);
        commentEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login, and no input dialog opens.
                if (!NavigateToDetailUtil.isLoggedIn()) {
                    NavigateToDetailUtil.navigateToLogin(activity);
                    return;
                }
                if (selectedComment == null) {
                    openInputDialog(null, false, null, -1);
                } else {
                    openInputDialog(null, true, selectedComment, selectedPosition);
                }
            }
        });
        //事件回调
        commentAdapter = new CommentDialogMutiAdapter(new ArrayList<>());
        commentAdapter.setEventClickListener(new CommentDialogMutiAdapter.EventClickListener() {
            @Override
            public void onEventClick(int pos, CommentBean.ListBean commentBean) {
                // On the adapter's event callback, the tapped comment becomes the reply target for
                // the entry box, and the sheet switches to that comment's reply list.
                selectedPosition = pos;
                selectedComment = commentBean;
                showReplies(pos, commentBean);
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //禁用局部刷新动画
        disableItemAnimations(recyclerView);
        // Must be registered while the RecyclerView is known to the adapter, which is why it
        // follows the layout manager setup.
        commentAdapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int postion) {
                int type = (int) view.getTag();
                // Type 1 is a main-comment row; type 4 is the placeholder added when the list is
                // empty.
                switch (type) {
                    case 1:
                        if (view.getId() == R.id.rl_group) {
                            // Replying from a main row passes position -1. The comment is then
                            // published with this row's id as the target, but the result is
                            // inserted at the top of the main list.
                            openInputDialog((View) view.getParent(), false, commentAdapter.getData().get(postion), -1);
                        } else if (view.getId() == R.id.ll_like) {
                            CommentBean.ListBean bean = (CommentBean.ListBean) commentAdapter.getData().get(postion);
                            //已经点赞则不再操作
                            if (!bean.isIsLike()) {
                                // Records the main list as the source of this like, so the praise
                                // result's index is read against it.
                                praiseAdapter = commentAdapter;
                                viewModel.praise(postion, bean.getId());
                            }
                        }
                        break;
                    case 4:
                        onEmptyItemClick();
                        break;
                    default:
                        break;
                }
            }
        });

        bottomSheetDialog = new BottomSheetDialog(activity, R.style.common_dialog);
        bottomSheetDialog.getWindow().setWindowAnimations(R.style.dialog_bottom);
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // design_bottom_sheet is the Material bottom sheet container. Clearing its background
        // leaves only the inflated content's own background drawn.
        View bottomSheetView = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheetView != null) {
            bottomSheetView.setBackgroundColor(Color.TRANSPARENT);
        }

        //可以在behavior中设置
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setPeekHeight(getScreenHeight());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                CommentHelper.this.slideOffset = slideOffset;
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int
                    newState) {
                // A swipe to hidden is bounced back to collapsed, so closing goes through
                // dialog.dismiss in the settling branch instead.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);//禁止隐藏
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    // Offsets between collapsed and hidden run from 0 to -1. Releasing at -0.3
                    // dismisses the sheet, while releasing at -0.2 lets it settle back.
                    if (slideOffset <= -0.28) {
                        bottomSheetDialog.dismiss();
                    }
                }
            }
        });
        viewModel.resetPaging();//重置分页参数
        // The first page is requested sorted by "heat" with no excluded ids. Later pages come from
        // onLoadMoreRequested sorted by "time".
        viewModel.fetchComments(newsId, "heat", new ArrayList<>(), true);//加载主评论
        setReplyMode(false, null, -1);

        // Clears any offset left by the previous sheet, so a stale negative value cannot trigger
        // dismissal on the first settle.
        slideOffset = 0;
        bottomSheetDialog.show();
    }

    private void sendComment(boolean isSon, MultiItemEntity entity, int position, String inputText) {
        this.replyTargetPosition = position;
        // The first argument is "0" for a reply and "1" for a top-level post. The target id is the
        // entity's id, or null when posting from the entry box in main mode.
        viewModel.publishComment(isSon ? "0" : "1"
                , inputText
                , newsId
                , entity != null ? String.valueOf(((CommentBean.ListBean) entity).getId()) : null);
    }

    private void checkAndSendComment(boolean isSon, MultiItemEntity entity, int position, String inputText) {
        // The comment is published only when the inspection callback's onError reports code 200.
        // Any other code drops the text without a message from this class.
        CheckInspectionManager.getInstance().checkInspection(2, inputText, InspectionType.OBRIBEX_COMMENT, activity, new CheckInspectionManager.InsCallBack() {
            @Override
            public void onError(int errorCode) {
                if (errorCode == 200) {
                    sendComment(isSon, entity, position, inputText);
                }
            }

            @Override
            public void onSuccess2(SpannableString content) {

            }
        });
    }

    /**
     * Must be called before show, because showBottomSheet uses viewModel. Paging is reset on every
     * call, but observers are registered only on the first.
     */
    public void init(String newsId, int commentCount, CommentVM viewModel) {
        this.newsId = newsId;
        this.commentCount = commentCount;
        this.viewModel = viewModel;
        viewModel.resetPaging();//重置分页参数
        if (!initialized) {
            initialized = true;
            observeViewModel();
        }
    }

    /**
     * Any exception, such as a null recyclerView before the sheet has been built, is printed and
     * ignored.
     */
    public void scrollListBy(int offset) {
        try {
            recyclerView.smoothScrollBy(0, offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        showBottomSheet();
        // With no comments yet, a logged-in user gets the input dialog straight away by simulating
        // a tap on the entry box.
        if (commentCount <= 0) {
            if (commentEntry != null && NavigateToDetailUtil.isLoggedIn()) {
                commentEntry.performClick();
            }
        }
    }

    /**
     * Opens a top-level comment input with no row to scroll to.
     */
    public void openDefaultInput() {
        openInputDialog(null, false, null, -1);
    }

    @Override
    public void onLoadMoreRequested() {
        if (inReplyMode) { //二级评论展开
            // The reply list includes the parent at index 0, and the size is compared with
            // replyCount as is. For example, replyCount 5 and a list of the parent plus 4 replies
            // gives 5, which ends paging.
            if (replyAdapter.getData().size() >= replyCount) {
                replyAdapter.loadMoreEnd(false);
                return;
            }
            viewModel.loadSonComments(String.valueOf(selectedComment.getId()), false);//加载二级评论
            return;
        } else if (commentAdapter.getData().size() >= commentCount) { //一级评论展示
            commentAdapter.loadMoreEnd(false);
            return;
        }

        //刷新排除的Ids
        final List<Integer> excludeIds = new ArrayList<>();
        //一级评论数据
        if (commentAdapter.getData() != null) {
            java.util.List<MultiItemEntity> mainList;
            // Up to the first 15 rows' ids are sent as exclusions. 22 rows yields the ids of rows
            // 0 to 14, and 9 rows yields all 9. The subList is only read, never changed.
            if (commentAdapter.getData().size() >= 15) {
                mainList = commentAdapter.getData().subList(0, 15);
            } else {
                mainList = commentAdapter.getData().subList(0, commentAdapter.getData().size());
            }

            for (int i = 0; i < mainList.size(); i++) {
                excludeIds.add(((CommentBean.ListBean) mainList.get(i)).getId());
            }

        }
        viewModel.loadMoreComments(newsId, "time", excludeIds, false);//加载评论
    }

    /**
     * 禁用局部刷新动画
     */
    public void disableItemAnimations(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        // Zero durations plus no change animations stop rows from flashing when
        // notifyDataSetChanged runs after likes and inserts. The cast holds for RecyclerView's
        // default DefaultItemAnimator.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
    }

    /**
     * Sets the liked flag and adds one to the like count of the row at that index in the list the
     * like was sent from. Rows out of range or not comments are skipped.
     */
    public void likeComment(int postion) {
        CommentBean.ListBean bean = praisedComment(postion);
        if (bean == null) return;
        bean.setLikeCount(bean.getLikeCount() + 1);
        bean.setIsLike(true);
        praiseAdapter.notifyDataSetChanged();
    }

    /**
     * The comment at position in the list the like was sent from, whichever list is showing now;
     * null when that row is gone or is not a comment.
     */
    private CommentBean.ListBean praisedComment(int position) {
        // The index is checked against praiseAdapter's current data, because that list may have
        // grown, shrunk or been swapped off screen since the like was sent.
        if (praiseAdapter == null || position < 0 || position >= praiseAdapter.getData().size()
                || !(praiseAdapter.getData().get(position) instanceof CommentBean.ListBean)) return null;
        return (CommentBean.ListBean) praiseAdapter.getData().get(position);
    }

    private void onEmptyItemClick() {

    }
}
