/*
 * Shows one parent comment and its replies, loading reply pages through InfoCommentVM and
 * rendering them with InforCommentQuickAdapter. initVM takes either a serialized parent comment or
 * a set of comment ids from the intent and hands them to the view model. Replies arrive through
 * the sonComments LiveData, and showSonComments merges them into the adapter list. That list holds
 * the parent first, then a header row, the replies, and one trailing footer row tracked by
 * changeFooter. Replies published locally go in at the top of the replies and are recorded so
 * later pages can drop them. finish posts the reply count and the parent's like state on
 * LiveEventBus.
 */
package com.bm.live2.information.ui.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.JsonUtils;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.baselib.widget.input.SimpleInputView;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.webview.OnElementClickListener;
import com.bm.live2.common.widget.DialogInterface;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommitBean;
import com.bm.live2.information.data.RootBean;
import com.bm.live2.information.data.SonCommentList;
import com.bm.live2.information.ui.community.view.NewsCommentBlockProvider;
import com.bm.live2.information.ui.event.InforCommentCountEvent;
import com.bm.live2.information.ui.home.bean.PublishCommentResBean;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.home.view.PublishCommentHelper;
import com.bm.live2.information.ui.personal.bean.community.ReportAuthorReason;
import com.bm.live2.information.ui.personal.view.InformationPersonalActivityNew;
import com.bm.live2.information.widget.MyLinearLayoutManager;
import com.bm.live2.information.widget.NewsDetailBottomLayout;
import com.bm.live2.information.widget.TipOffDialog;
import com.bm.live2.information.widget.TopicCommentDialog;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Registered with ARouter under this path so it can be opened by route string. The activity itself
 * receives the adapter's item click, child click, long click and element click callbacks.
 */
@Route(path = "/INFORMATION/InforCommentActivity")
public class InforCommentActivity extends BaseRefreshActivity implements OnElementClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Holds the target news id, the parent comment id, the paging state, the show-all mode and the
     * replaceData flag. The replaceData flag decides whether the next response replaces the list
     * or is appended to it.
     */
    private InfoCommentVM viewModel;

    /**
     * replaceView hosts the skeleton shimmer until the first response. transparentView is passed
     * to the block popup together with the root layout.
     */
    private View replaceView, transparentView;

    /**
     * Made visible by showSonComments when a refresh returns no replies.
     */
    private ViewGroup emptyCommentLayout;

    /**
     * A tap on the root layout itself finishes the activity. It is also the container handed to
     * the block reason popup.
     */
    private ViewGroup rootLayout;

    private TextView titleText;

    private SmartRefreshLayout refreshLayout;

    /**
     * Shown while a switch between show-all and filtered replies is pending. It is hidden when a
     * replacing response or an error arrives, or when a repeated tap cancels the switch.
     */
    private ProgressBar titleProgressBar;

    private PlaceholderView placeholderView;

    private RecyclerView recyclerView;

    /**
     * Two-item selector where index 1 means show all replies and index 0 means the filtered view.
     */
    private Selector commentSwitch;

    private InforCommentQuickAdapter adapter;

    private boolean pendingFlag = false;

    /**
     * These fields are filled only in id mode, when the intent carries no COMMENT extra. Each int
     * defaults to -1 when its extra is absent.
     */
    private String newsId = null;
    private int commentId = -1;
    private int mainCommentId = -1;
    private int commentType = -1;
    private String commentNewsType;
    /**
     * False when a parent comment was passed in. In that case initView configures the bottom bar
     * at once; otherwise the bar waits for the first response.
     */
    private boolean isCommentIdMode = false;
    //传入父评论
    private CommitBean parentComment;
    /**
     * Bottom input bar. setNewsInfo points its replies at the parent comment, and setWriteComment
     * is switched on or off depending on whether any replies exist.
     */
    private NewsDetailBottomLayout bottomLayout;

    /**
     * Sticky header toggled by updateHeaderVisibility as the list scrolls.
     */
    private RelativeLayout headerLayout;

    /**
     * Lists the report reasons loaded by the view model. The chosen reason is reported against
     * selectedItem.
     */
    private TipOffDialog tipOffDialog;
    /**
     * Per-comment menu built by showReportDialog. Entry 0 replies, entry 1 copies the text, and
     * entry 2, present only for other users' comments, opens the report dialog.
     */
    private TopicCommentDialog commentDialog;
    //当前点击的评论
    private CommitBean replyTarget = null;
    //长按到的评论
    private MultiItemEntity selectedItem;
    private int selectedPosition;

    //评论区Skeleton
    private SkeletonScreen skeletonScreen;

    /**
     * Sends replies typed in inputView and reports back through onPublishResult.
     */
    private PublishCommentHelper publishHelper;

    private boolean loadingFlag = false;

    //已加载及新添加的评论
    private List<CommitBean> addedComments;

    //本地发布的评论id,加载更多时用于去重
    private List<Integer> replyIds = new ArrayList<>();

    //列表末尾是否已有底部条目
    private boolean changeFooter = false;

    /**
     * Created at the end of initData. Until then it is null, which is why the block branch of
     * onItemChildClick checks it.
     */
    private NewsCommentBlockProvider blockProvider;

    /**
     * Shared debounce timestamp for the header selector and the in-list mode toggle. Taps less
     * than 500 ms apart are treated as repeats.
     */
    private long lastClickTime;

    private SimpleInputView inputView;

    /**
     * addedComments is created here so showSonComments can call isEmpty and removeAll on it before
     * any page has loaded.
     */
    public InforCommentActivity() {
        addedComments = new ArrayList<>();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InforCommentQuickAdapter quickAdapter = (InforCommentQuickAdapter) adapter;
        // The adapter maps the clicked child view to a click type. Only types 3, 5, 6, 7 and 8 do
        // anything.
        int itemType = quickAdapter.getClickType(view);
        MultiItemEntity item = quickAdapter.getItem(position);
        if (item != null) {
            switch (itemType) {
                case 3:
                    // Liking needs a logged-in user, so a guest is sent to the login route and
                    // nothing is sent.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this);
                        return;
                    }

                    CommitBean comment = (CommitBean) item;
                    // Only an unliked comment can be liked here; there is no unlike path. The row
                    // is updated right after the request is issued, without waiting for its
                    // result.
                    if (!comment.isLike()) {
                        viewModel.likeComment(comment.getId());
                        updateLikeState(1, comment.getId(), position, true);
                    }
                    break;

                case 5:
                    // A second tap within 500 ms, or a tap while a switch is still pending,
                    // cancels the pending switch instead of starting another. For example, taps at
                    // 1000 ms and 1300 ms differ by 300 ms, so the second only hides the progress
                    // bar.
                    if (System.currentTimeMillis() - lastClickTime < 500 || this.adapter.isSwitching()) {
                        this.adapter.finishSwitch();
                        titleProgressBar.setVisibility(View.GONE);
                        return;
                    }

                    lastClickTime = System.currentTimeMillis();
                    this.adapter.toggleShowAll();
                    // Keeps the header selector showing the same mode as the list after the
                    // toggle.
                    commentSwitch.setSelectItemNoAction(this.adapter.isShowAll() ? 1 : 0);
                    viewModel.setShowAll(this.adapter.isShowAll());
                    // Forces the coming response to rebuild the reply list instead of appending to
                    // it.
                    viewModel.setReplaceData(true);
                    viewModel.loadSonComments();
                    break;

                case 6:
                    // nullToEmpty keeps a missing user id from reaching the profile screen as
                    // null.
                    InformationPersonalActivityNew.start(this, CommondUtil.nullToEmpty(((CommitBean) item).getUserId()), 0);
                    break;
                case 7:
                    // Opens the same menu a long press would.
                    onItemLongClick(adapter, view, position);
                    break;
                case 8:
                    // The popup needs the row's ivBlock view as its anchor. If that view cannot be
                    // found, or the row is not a comment, nothing happens.
                    View ivBlock = quickAdapter.getViewByPosition(recyclerView, position, R.id.ivBlock);
                    if (ivBlock != null && item instanceof CommitBean && blockProvider != null) {
                        String contentId = String.valueOf(((CommitBean) item).getId());

                        blockProvider.showReasonPopup(rootLayout, transparentView, ivBlock, contentId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        viewModel.loadMoreSonComments();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        viewModel.setReplaceData(true);
        viewModel.loadSonComments();
    }

    @Override
    protected void bindEvent() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getPlaceholderView() != null) {
            // Retrying from the error placeholder runs initData again, which shows loading and
            // refreshes.
            getPlaceholderView().setPageErrorRetryListener(view -> initData());
        }

        adapter.setOnItemClickListener(this);
        adapter.setOnElementClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemLongClickListener(this);

        commentDialog = new TopicCommentDialog(mContext);
        commentDialog.setOnReasonClickListener(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemSelected(ReportAuthorReason value, int position) {
                try {
                    commentDialog.dismiss();

                    // The position is the index in the list built by showReportDialog: 0 reply, 1
                    // copy, 2 report.
                    if (position == 0) {
                        replyToComment(((CommitBean)value.getEntity()).getId());
                    } else if (position == 1) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", value.getContent());
                        clipboard.setPrimaryClip(clip);
                        showToastMsgShort(AppUtils.getString2(R.string.z_l));
                    } else if (position == 2) {
                        // The author id must parse as a long; any exception is caught below and
                        // the tap does nothing. Users cannot report their own comments.
                        if (!isSelfUser(Long.parseLong(((CommitBean)value.getEntity()).getUserId()))) {
                            List<ReportAuthorReason> list = tipOffDialog.getReasons();
                            // If the reasons have not arrived yet, a toast is shown and another
                            // fetch starts; the user has to pick report again afterwards.
                            if (list != null && list.size() > 0) {
                                tipOffDialog.show();
                            } else {
                                showToastMsgShort(AppUtils.getString2(R.string.l_1));
                                viewModel.loadReportReasons();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tipOffDialog = new TipOffDialog(mContext);
        tipOffDialog.setOnReasonClickListener(new DialogInterface<ReportAuthorReason>() {
            @Override
            public void onItemSelected(ReportAuthorReason value, int position) {
                tipOffDialog.dismiss();

                UserInfo userInfo = LoginManager.getUserInfo();
                // Reporting needs a login. selectedItem was set by showReportDialog when the menu
                // opened.
                if (userInfo == null) {
                    NavigateToDetailUtil.toLogin(InforCommentActivity.this);
                } else {
                    String contentId = String.valueOf(((CommitBean)selectedItem).getId());
                    viewModel.reportAuthor(value, contentId);
                }
            }
        });
        // Fetches the reasons early so the report dialog is usually ready when it is needed.
        viewModel.loadReportReasons();

        commentSwitch.setSelectItemNoAction(adapter.isShowAll() ? 1 : 0);
        commentSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same 500 ms and pending-switch debounce as click type 5 in onItemChildClick.
                if (System.currentTimeMillis() - lastClickTime < 500 || adapter.isSwitching()) {
                    adapter.finishSwitch();
                    titleProgressBar.setVisibility(View.GONE);
                    return;
                }

                lastClickTime = System.currentTimeMillis();
                // Unlike the in-list toggle, the selector sets show-all from the tapped index and
                // shows the progress bar until the replacing response arrives.
                titleProgressBar.setVisibility(View.VISIBLE);
                adapter.setShowAll(position == 1);
                adapter.notifyDataSetChanged();

                viewModel.setShowAll(adapter.isShowAll());
                viewModel.setReplaceData(true);
                viewModel.loadSonComments();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on every scroll step so the sticky header follows the parent comment
                // header row.
                updateHeaderVisibility();
            }
        });

        viewModel.sonComments.observe(this, new LiveDataObserver<SonCommentList>() {
            @Override
            public void onError(int code, String msg) {
                // Any request error goes to onLoadError with request type 1.
                onLoadError(1);
            }

            @Override
            public void onSuccess(SonCommentList response) {
                if (response != null && response.getParent() != null) {
                    // The response tag is unboxed as the replace flag. A response without a parent
                    // goes to onLoadMoreError instead.
                    boolean replace = (Boolean) getTag();
                    showSonComments(response, replace);
                } else {
                    onLoadMoreError(1);
                }
            }
        });

        viewModel.reportReasons.observe(this, new LiveDataObserver<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> response) {
                // Failures are ignored here; the comment menu fetches again when the reasons are
                // still missing.
                showTipOffReasons(response);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });

        // A publish result from the helper inserts the new reply locally in onPublishResult.
        publishHelper.setOnPublishResultListener((code, sourceType, value) -> onPublishResult(code, sourceType, value));

        inputView.setOnSendListener(content -> onSendText(content));

        // The bottom bar supplies the news id, reply id and nickname, and onInputResult opens the
        // input panel for that target.
        bottomLayout.setOnInputListener((newsId, replyId, replyNickname) -> onInputResult(newsId, replyId, replyNickname));
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // The orientation call can throw at runtime on some platform versions. A failure is only
        // logged, and the screen stays unlocked.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTipOffReasons(List<ReportAuthorReason> reports) {
        // Null or empty lists are ignored, so the dialog keeps any reasons it already has.
        if (reports == null) return;

        if (reports.size() == 0) return;

        tipOffDialog.setReasons(reports);
    }

    @Override
    public void finish() {
        // isLike stays null when the list is empty or its first item is not a comment. Otherwise
        // it carries the parent's like state back to the caller.
        Boolean isLike = null;
        try {
            List<MultiItemEntity> data = adapter.getData();
            if (data != null && !data.isEmpty()) {
                CommitBean comment = (CommitBean) data.get(0);
                if (comment != null) {
                    isLike = comment.isLike();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (viewModel != null) {
                // Listeners of this key get the final reply count, the parent comment id and the
                // like state, so the screen underneath can sync.
                LiveEventBus.get("KEY_INFOR_COMMENT_COUNT", InforCommentCountEvent.class).post(new InforCommentCountEvent(viewModel.getTotalCount(), viewModel.getParentCommentId(), isLike));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            super.finish();
            // 0 means no enter animation for the screen being revealed; only this screen's exit
            // animation plays.
            overridePendingTransition(0, R.anim.info_dialog_exit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.w_9;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        boolean bRet = false;

        MultiItemEntity value = ((InforCommentQuickAdapter) adapter).getItem(position);

        // Guests are sent to login and the press is not consumed.
        if (!LoginManager.isLogin()) {
            NavigateToDetailUtil.toLogin(this);
            return bRet;
        }

        // Only item type 1 rows past position 0 get the menu, so the parent at position 0 never
        // does. The method returns true only when the menu opened.
        if (value != null && value.getItemType() == 1) {
            if (position > 0) {
                bRet = true;
                replyTarget = (CommitBean) value;
                showReportDialog(position, value);
            }
        }

        return bRet;
    }

    @Override
    protected void initData() {
        replaceView = findViewCompat(R.id.replaceView);

        int totalCount = 0;
        // In parent mode the parent and a header carrying sonNum are shown at once, before any
        // request. Id mode shows a skeleton instead, in day mode only.
        if (parentComment != null) {
            totalCount = parentComment.getSonNum();

            List<MultiItemEntity> data = new ArrayList<>();
            data.add(parentComment);
            // Header row of type 6 that carries the reply count.
            data.add(new RootBean(6, 0, totalCount));
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            hidePageLoading();

        } else {
            boolean isNightMode = SkinUpdateManager.getInstance().isNightMode();
            if (!isNightMode) {
                skeletonScreen = Skeleton.bind(replaceView)
                        .load(R.layout.h_op)
                        .duration(1000)
                        .shimmer(true)
                        .color(R.color.white)
                        .angle(0)
                        .show();
            }
        }

        // With sonNum 12 the title reads "12条回复". In id mode it shows 0 until the first response
        // updates it.
        titleText.setText(totalCount + "条回复");

        showDialogLoading();
        // Starts the first load in replace mode. The response arrives through the sonComments
        // observer set in bindEvent.
        onRefresh();
        blockProvider = new NewsCommentBlockProvider(this, this, 3);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initVM() {
        super.initVM();

        // Runs before the views exist, so the view model already knows its target and parent id
        // when the first refresh fires.
        viewModel = getViewModel(InfoCommentVM.class);
        Intent intent = getIntent();
        if (intent != null) {
            //传父评论
            parentComment = (CommitBean) intent.getSerializableExtra("COMMENT");
            // A serialized parent takes priority. Its news id and id become the request target,
            // and the intent's id extras are not read.
            if (parentComment != null) {
                viewModel.setTargetId(parentComment.getNewsId());
                viewModel.setParentCommentId(parentComment.getId());
                isCommentIdMode = false;
            } else {
                isCommentIdMode = true;
                commentId = intent.getIntExtra("COMMENT_ID", -1);
                commentType = intent.getIntExtra("COMMENT_TYPE", -1);
                mainCommentId = intent.getIntExtra("MAIN_COMMENT_ID", -1);
                newsId = intent.getStringExtra("NEWS_ID");
                commentNewsType = intent.getStringExtra("COMMENT_NEWS_TYPE");

                viewModel.setTargetId(newsId);
                viewModel.setParentCommentId(commentId);
                // The main comment id is sent as the review id only when COMMENT_TYPE is positive,
                // so the default of -1 leaves it unset.
                if (commentType > 0) {
                    viewModel.setReviewId(mainCommentId);
                }
            }
        }
    }

    @Override
    protected void initView() {
        inputView = (SimpleInputView) findViewById(R.id.inputView);
        // Hidden after the first layout pass. The panel reappears only through showInput or
        // onInputResult.
        inputView.post(new Runnable() {
            @Override
            public void run() {
                hideInput();
            }
        });

        publishHelper = new PublishCommentHelper(this, 1);

        transparentView = findViewCompat(R.id.viewTransparent);
        rootLayout = (ViewGroup) findViewCompat(R.id.layoutRoot);
        View contentLayout = findViewCompat(R.id.layoutContent);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // Pushes the content below the status bar plus a 44dp bar. For example, a 72 px status bar
        // plus 132 px at density 3 gives a top margin of 204 px.
        layoutParams.topMargin = getStatusHeight() + (int) getResources().getDimension(R.dimen.dp_44);
        headerLayout = (RelativeLayout) findViewCompat(R.id.rlHeader);

        titleProgressBar = (ProgressBar) findViewCompat(R.id.progressBarTitle);

        commentSwitch = (Selector) findViewCompat(R.id.rgCommentSwitch);
        commentSwitch.bindChildClicks();

        refreshLayout = (SmartRefreshLayout) findViewCompat(R.id.smartRefreshLayout);
        refreshLayout.setRefreshFooter(createRefreshFooter());
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setEnableRefresh(true);
        initRefresh();
        // Load more stays off until showSonComments learns from the view model that more pages
        // exist.
        setAutoLoadMoreEnabled(false);
        setLoadMoreEnabled(false);

        placeholderView = (PlaceholderView) findViewCompat(R.id.placeholderView);
        emptyCommentLayout = (ViewGroup) findViewCompat(R.id.ll_empty_comment);
        titleText = (TextView) findViewCompat(R.id.tvTitle);

        LinearLayoutManager mLayoutManager = new MyLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) findViewCompat(R.id.recyclerView);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new InforCommentQuickAdapter(null, this);
        recyclerView.setAdapter(adapter);

        bottomLayout = (NewsDetailBottomLayout) findViewCompat(R.id.nbl_view_header2);
        bottomLayout.setType(1);
        bottomLayout.applyMode(1);
        // Only parent mode has a comment to target here. Id mode sets up the bottom bar in
        // showSonComments once the response names the parent.
        if (!isCommentIdMode) {
            bottomLayout.setNewsInfo(1, parentComment.getNewsId(), String.valueOf(parentComment.getId()), 1);
            viewModel.setParentCommentId(parentComment.getId());
        }

        // The first response must rebuild the list.
        viewModel.setReplaceData(true);
    }

    /**
     * 显示子评论列表
     * @param isRefresh 是否替换现有数据
     */
    public void showSonComments(SonCommentList response, boolean isRefresh) {
        // The skeleton is hidden on the first response, whatever its content.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            if (replaceView != null) {
                replaceView.setVisibility(View.GONE);
            }
        }

        // Only a replacing response ends a pending mode switch and the dialog loading. Appended
        // pages leave them alone.
        if (viewModel.isReplaceData()) {
            hideDialogLoading();
            adapter.finishSwitch();
            titleProgressBar.setVisibility(View.GONE);
        }

        // The adapter and the load-more gesture both follow the view model's page flag.
        adapter.setHasMore(viewModel.hasMorePages());
        setLoadMoreEnabled(viewModel.hasMorePages());
        finishRefresh();
        finishLoadMore();

        if (response != null) {
            CommitBean parent = response.getParent();
            int newTotalCount = 0;
            /*
            更新parent信息
             */
            if (parent != null) {
                // The returned parent supplies the reply count and becomes the reply target for
                // the bottom bar. This is how id mode gets its target.
                newTotalCount = parent.getSonNum();
                adapter.setParentId(parent.getId());

                bottomLayout.setNewsInfo(1, parent.getNewsId(), String.valueOf(parent.getId()), 1);
                viewModel.setParentCommentId(parent.getId());
            }

            titleText.setText(newTotalCount + "条回复");

            if (isRefresh) { //刷新
                List<MultiItemEntity> data = adapter.getData();
                // First fill of an empty list builds the parent, the header, the replies and a
                // footer. The footer is RootBean(5, 1) when replies exist and RootBean(5, 0) when
                // there are none.
                if (data != null && data.isEmpty()) {
                    data.add(response.getParent());
                    data.add(new RootBean(6, 0, newTotalCount));

                    if (hasSonComments(response)) {
                        data.addAll(response.getSonComments().getList());
                        addedComments = response.getSonComments().getList();
                        data.add(new RootBean(5, 1));
                        bottomLayout.setWriteComment(true);
                    } else {
                        data.add(new RootBean(5, 0));
                        bottomLayout.setWriteComment(false);
                    }
                    changeFooter = true;
                    adapter.notifyDataSetChanged();

                } else if (hasSonComments(response)) {

                    // The list is already populated, as in parent mode or a later refresh. The old
                    // footer and the previously shown replies are removed by equality, and the new
                    // page plus a new footer are added after the parent and header.
                    if ((data.size() > 0) && changeFooter) {
                        data.remove(data.size() - 1);
                    }

                    if (!addedComments.isEmpty()) {
                        data.removeAll(addedComments);
                    }

                    data.addAll(response.getSonComments().getList());
                    data.add(new RootBean(5, 1));

                    bottomLayout.setWriteComment(true);
                    changeFooter = true;
                    adapter.notifyDataSetChanged();
                    addedComments = response.getSonComments().getList();
                } else {

                    // A refresh with no replies clears the old footer and replies and leaves only
                    // the empty footer. addData notifies the adapter itself.
                    if ((data.size() > 0) && changeFooter) {
                        data.remove(data.size() - 1);
                    }

                    if (!addedComments.isEmpty()) {
                        data.removeAll(addedComments);
                    }

                    addedComments = new ArrayList<>();

                    adapter.addData(new RootBean(5, 0));
                    bottomLayout.setWriteComment(false);
                    changeFooter = true;
                }
                // Later responses append until a refresh or mode switch sets replace mode again.
                // replyIds is cleared because the fresh page comes from the server.
                viewModel.setReplaceData(false);
                replyIds.clear();


                // Recomputes emptiness from the response itself, not from the list, to choose the
                // layout.
                boolean isEmpty = (response == null || response.getSonComments() == null || response.getSonComments().getList() == null || response.getSonComments().getList().isEmpty());
                //根据是否有评论调整布局
                if (!isEmpty) {
                    //评论不为空
                    emptyCommentLayout.setVisibility(View.GONE);
                    // With replies, a height of 0 and weight 1 let the list fill the remaining
                    // space. Without replies, wrap_content lets the empty layout show beneath it.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
                    lp.height = 0;
                    lp.weight = 1.0f;
                    refreshLayout.setLayoutParams(lp);
                } else {
                    //评论为空
                    emptyCommentLayout.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    refreshLayout.setLayoutParams(lp);
                }
            } else {
                if (hasSonComments(response)) {
                    List<CommitBean> list = response.getSonComments().getList();
                    // Drops replies already inserted locally. Going backwards keeps remove(i) from
                    // shifting unvisited entries. For example, ids [40, 41, 42] with replyIds {41}
                    // become [40, 42].
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (replyIds.contains(list.get(i).getId())) {
                            list.remove(i);
                        }
                    }

                    // Appended pages are tracked too, so the next refresh removes every shown
                    // reply.
                    addedComments.addAll(response.getSonComments().getList());

                    // The old footer must go before the page is added, so exactly one footer stays
                    // last.
                    if ((adapter.getData() != null) && (adapter.getData().size() > 0) && changeFooter) {
                        adapter.getData().remove(adapter.getData().size() - 1);
                    }

                    adapter.addData(response.getSonComments().getList());
                    adapter.addData(new RootBean(5, 1));

                    bottomLayout.setWriteComment(true);
                    changeFooter = true;
                } else {
                    List<MultiItemEntity> data = adapter.getData();
                    if ((data != null) && (data.size() > 0) && changeFooter) {
                        data.remove(data.size() - 1);
                    }

                    adapter.addData(new RootBean(5, 0));
                    bottomLayout.setWriteComment(false);
                    changeFooter = true;
                }
            }
        }
    }

    private void updateHeaderVisibility() {
        try {
            // The header shows whenever the first visible child holds the root comment header and
            // the list has scrolled a positive amount. For example, an offset of 30 over a height
            // of 120 gives 0.25, so the header is visible.
            int offsetY = recyclerView.computeVerticalScrollOffset();
            float alpha = 0;
            View child1 = recyclerView.getChildAt(0);
            View child2 = recyclerView.getChildAt(1);
            if (child1.findViewById(R.id.viewRootCommentHeader) != null) {
                if (offsetY > 0) {
                    alpha = 1.0f * offsetY;
                }
                float alphaValue = alpha / child1.findViewById(R.id.viewRootCommentHeader).getMeasuredHeight();
                if (alphaValue > 0) {
                    headerLayout.setVisibility(View.VISIBLE);

                } else {
                    headerLayout.setVisibility(View.GONE);
                }
            } else if (child2.findViewById(R.id.viewRootCommentHeader) != null) {

                headerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回复评论
     */
    private void replyToComment(int replyId) {
        // Source type 1001 matches the check in onPublishResult, so the reply is inserted locally
        // once it is published.
        publishHelper.setSourceType(1001);
        publishHelper.setNewsId(viewModel.getTargetId());
        publishHelper.setReplyId(String.valueOf(replyId));

        // Opening the panel 50 ms later runs it after the menu dialog's dismiss call has been
        // processed.
        inputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput();
            }
        }, 50);
    }

    private boolean isSelfUser(long authorId) {
        // Returns false for ids below 1 or when getUid2 returns 0. Otherwise it is true only when
        // the ids match.
        if (authorId < 1) return false;

        long uid = LoginManager.getUid2();
        if (uid == 0) {
            return false;
        }

        if (uid == authorId) {
            return true;
        }

        return false;
    }

    private void onPublishResult(int code, int sourceType, Object value) {
        // The input panel closes on every publish result, even when the result is not inserted.
        inputView.setVisibility(View.GONE);
        inputView.hidePanel();

        if ((1001 == sourceType) && (code == 1001)) {
            PublishCommentResBean result = null;
            if (value instanceof PublishCommentResBean) {
                result = (PublishCommentResBean) value;
            }

            CommitBean item = null;
            if (result != null) {
                try {
                    // A JSON round trip turns the publish response into a CommitBean with the same
                    // field names.
                    item = JsonUtils.fromJson(JsonUtils.toJson(result), CommitBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (item != null) {
                if ((adapter.getData() != null) && (adapter.getData().size() > 0) && changeFooter) {
                    adapter.getData().remove(adapter.getData().size() - 1);
                    adapter.notifyDataSetChanged();
                }

                // The target from the menu becomes the new reply's parent only when the response's
                // replyId names that target.
                if ((replyTarget != null) && String.valueOf(replyTarget.getId()).equals(item.getReplyId())) {
                    item.setParent(replyTarget);
                }

                // Recording the id lets showSonComments skip the same reply on a later page.
                replyIds.add(item.getId());

                UserInfo userInfo = LoginManager.getUserInfo();
                if (userInfo != null) {
                    item.setHeadImgUrl(userInfo.getImg());
                }

                // The footer is already removed, so the list is the parent, the header and
                // addedComments. For example, a size of 4 minus 2 added replies gives index 2,
                // putting the new reply at the top of the replies.
                adapter.addData(adapter.getData().size() - addedComments.size(), item);
                viewModel.setTotalCount(viewModel.getTotalCount() + 1);

                // A new footer of type 5 with flag 1 marks that the list now has at least one
                // reply.
                adapter.addData(new RootBean(5, 1));
                adapter.notifyDataSetChanged();
                changeFooter = true;
                bottomLayout.setWriteComment(true);

                addedComments.add(item);

            }
        }
    }

    private void onSendText(String content) {
        // The helper checks the text and sends it to the target set by replyToComment or
        // onInputResult.
        publishHelper.checkContentAndPublish(content);
    }

    private void onInputResult(String newsId, String replyId, String replyNickname) {
        // Points the next publish at the target chosen in the bottom bar, tagged 1001 for local
        // insertion.
        publishHelper.setNewsId(newsId);
        publishHelper.setReplyId(replyId);
        publishHelper.setSourceType(1001);

        inputView.setVisibility(View.VISIBLE);
        inputView.showPanel();
    }

    private void showInput() {
        inputView.setVisibility(View.VISIBLE);
        inputView.showPanel();
    }

    private void hideInput() {
        inputView.setVisibility(View.GONE);
    }

    /**
     * Items of type 0 are ignored. The reason order fixes the indexes that the commentDialog
     * listener handles.
     */
    private void showReportDialog(int position, MultiItemEntity value) {
        try {
            if (value == null || value.getItemType() == 0) {
                return;
            }

            selectedItem = value;
            selectedPosition = position;

            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            }

            List<ReportAuthorReason> reasons = new ArrayList<>();
            ReportAuthorReason r1 = new ReportAuthorReason();
            ReportAuthorReason r2 = new ReportAuthorReason();
            ReportAuthorReason r3 = new ReportAuthorReason();

            r1.setEntity((CommitBean) value);
            r1.setContent(((CommitBean) value).getContent());

            r2.setEntity((CommitBean) value);
            r2.setContent(((CommitBean) value).getContent());

            r3.setEntity((CommitBean) value);
            r3.setContent(((CommitBean) value).getContent());

            r1.setReason(AppUtils.getString2(R.string.t_r));
            r2.setReason(AppUtils.getString2(R.string.j_l));

            reasons.add(r1);
            reasons.add(r2);

            // Own comments get only reply and copy. r3 is labelled but not added, so index 2 never
            // appears. A non-numeric author id throws, and no menu is shown.
            if (isSelfUser(Long.parseLong(((CommitBean) value).getUserId()))) {
                r3.setReason(AppUtils.getString2(R.string.z_5));
            } else {
                r3.setReason(AppUtils.getString2(R.string.t_i));
                reasons.add(r3);
            }

            commentDialog.setReasons(reasons);
            commentDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasSonComments(SonCommentList data) {
        // True only when the response holds a non-empty reply list.
        if (data == null) {
            return false;
        }

        if (data.getSonComments() == null) {
            return false;
        }

        return !CommondUtil.isCollectionEmpty(data.getSonComments().getList());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same local insertion as onPublishResult, for a reply returned by another screen with
        // request and result code 1001 and a PublishCommentResBean extra.
        if ((data != null) && (1001 == resultCode) && (requestCode == 1001)) {
            PublishCommentResBean result = (PublishCommentResBean) data.getParcelableExtra("return_data");
            CommitBean item = null;
            if (result != null) {
                try {
                    item = JsonUtils.fromJson(JsonUtils.toJson(result), CommitBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (item != null) {
                    if ((adapter.getData() != null) && (adapter.getData().size() > 0) && changeFooter) {
                        adapter.getData().remove(adapter.getData().size() - 1);
                        adapter.notifyDataSetChanged();
                    }

                    if ((replyTarget != null) && String.valueOf(replyTarget.getId()).equals(item.getReplyId())) {
                        item.setParent(replyTarget);
                    }

                    replyIds.add(item.getId());

                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        item.setHeadImgUrl(userInfo.getImg());
                    }

                    // Inserts above the tracked replies with the same index rule as
                    // onPublishResult, then adds a fresh footer.
                    adapter.addData(adapter.getData().size() - addedComments.size(), item);
                    viewModel.setTotalCount(viewModel.getTotalCount() + 1);

                    adapter.addData(new RootBean(5, 1));
                    adapter.notifyDataSetChanged();
                    changeFooter = true;
                    bottomLayout.setWriteComment(true);

                    addedComments.add(item);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onElementClick(@NotNull String data, int type, int position, List<String> imageList) {
        // Type 2 previews the image list starting at the tapped position. Type 1 opens data as a
        // page in WebActivity. Other types are ignored.
        if (type == 2) {
            //图片
            if (!CommondUtil.isCollectionEmpty(imageList)) {
                NavigateToDetailUtil.previewImages(this, imageList, position);
            }
        } else if (type == 1) {//type = 1,跳转h5
            WebActivity.startWithBackFlag(this, data, "", true, true, 0);
        }
    }

    /**
     * 加载结果没有父评论时的处理
     *
     * @param reqType 请求类型
     */
    public void onLoadMoreError(int reqType) {
        // Only request type 1 is handled. In replace mode the list gets an empty footer. Load more
        // is turned off in every case.
        if (reqType == 1) {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
                if (replaceView != null) {
                    replaceView.setVisibility(View.GONE);
                }
            }

            if (viewModel.isReplaceData()) {
                hideDialogLoading();
                adapter.finishSwitch();
                titleProgressBar.setVisibility(View.GONE);

                // The old footer is removed so the empty footer replaces it rather than following
                // it.
                if ((adapter.getData() != null) && (adapter.getData().size() > 0) && changeFooter) {
                    adapter.getData().remove(adapter.getData().size() - 1);
                }
                adapter.addData(new RootBean(5, 0));
                bottomLayout.setWriteComment(false);
                changeFooter = true;
            }

            finishRefresh();
            finishLoadMore();
            setLoadMoreEnabled(false);
        }
    }

    @Override
    protected void processClick(View view) {
        int id = view.getId();
        // Both share ids only show a toast. The back id finishes, and any other id is ignored.
        if (id != R.id.inforDetail_shareLayout && id != R.id.infor_titlebar_share) {
            if (id == R.id.infor_titlebar_back) {
                finish();
            }
        } else {
            ToastUtils.showShort(R.string.b_5);
        }
    }

    /**
     * 加载评论失败
     *
     * @param reqType 请求类型
     */
    public void onLoadError(int reqType) {
        // Loading indicators and switch state are cleared for every request type. The empty
        // placeholder and footer apply only to type 1.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            if (replaceView != null) {
                replaceView.setVisibility(View.GONE);
            }
        }

        hideDialogLoading();
        hidePageLoading();
        adapter.finishSwitch();
        titleProgressBar.setVisibility(View.GONE);

        if (reqType == 1) {
            finishRefresh();
            finishLoadMore();
            placeholderView.setEmptyImage(R.drawable.o_on);
            showPageEmpty(AppUtils.getString2(R.string.z_6));

            // Only a replacing load resets the footer, so an error while appending leaves the
            // shown replies in place.
            if (viewModel.isReplaceData()) {
                if ((adapter.getData() != null) && (adapter.getData().size() > 0) && changeFooter) {
                    adapter.getData().remove(adapter.getData().size() - 1);
                }
                adapter.addData(new RootBean(5, 0));
                bottomLayout.setWriteComment(false);
                changeFooter = true;
            }
        }
    }

    /**
     * 更新文章或评论的点赞状态
     */
    public void updateLikeState(int type, int id, int adapterPosition, boolean like) {
        // Type 0 adds one to the like count text view, so 7 becomes 8. The text must parse as an
        // int, and empty text counts as 0.
        if (type == 0) {
            if (like) {
                int value = 0;
                String likeCountText = ((TextView) findViewCompat(R.id.inforDetail_likeCount)).getText().toString();

                if (!TextUtils.isEmpty(likeCountText)) {
                    value = Integer.parseInt(likeCountText);
                }

                value++;
                ((TextView) findViewCompat(R.id.inforDetail_likeCount)).setText(String.valueOf(value));

                //通知外部
                LiveEventBus.get("KEY_NEWS_LIKE", String.class).post(viewModel.getTargetId());
            }
        } else if (type == 1) {
            CommitBean commentBean = null;

            List<MultiItemEntity> data = adapter.getData();
            // First trusts the given position. If that row is a comment with the matching id, it
            // is updated in place when its holder is on screen, and otherwise through
            // notifyItemChanged.
            if (!CommondUtil.isCollectionEmpty(data) && adapterPosition < data.size()) {
                MultiItemEntity v = adapter.getItem(adapterPosition);
                if ((v != null) && (v instanceof CommitBean)) {
                    commentBean = (CommitBean) v;
                    if (commentBean.getId() == id) {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(adapterPosition);

                        commentBean.setLike(like);
                        // The count grows by one only when liking; an unlike leaves it unchanged.
                        commentBean.setLikeCount(commentBean.getLikeCount() + (like ? 1 : 0));
                        if (holder != null) {
                            adapter.updateLikeView(commentBean, (BaseViewHolder) holder);
                        } else {
                            adapter.notifyItemChanged(adapterPosition);
                        }
                    }
                } else {
                    // Reached only when the row at the position is not a comment. Every comment
                    // with the matching id is then updated, with index tracking its list position.
                    int index = 0;

                    for (MultiItemEntity value : data) {
                        if (value instanceof CommitBean && ((CommitBean) value).getId() == id) {
                            commentBean = (CommitBean) value;
                            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(index);

                            commentBean.setLike(like);
                            commentBean.setLikeCount(commentBean.getLikeCount() + (like ? 1 : 0));
                            if (holder != null) {
                                adapter.updateLikeView(commentBean, (BaseViewHolder) holder);
                            } else {
                                adapter.notifyItemChanged(adapterPosition);
                            }
                        }
                        index++;
                    }
                }
            }
        }

        // A false like flag shows a toast after any update.
        if (!like) {
            ToastUtils.showShort(R.string.b_a);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getItemCount() > position) {
            MultiItemEntity obj = ((InforCommentQuickAdapter) adapter).getItem(position);
            // A plain tap on any reply row opens the same menu as a long press; the parent at
            // position 0 is excluded.
            if (position > 0 && obj instanceof CommitBean) {
                onItemLongClick(adapter, view, position);
            }
        }
    }
}
