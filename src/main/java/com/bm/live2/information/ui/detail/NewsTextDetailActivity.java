/*
 * Shows a news article and its comments in one list, with a bottom bar and an inline input for
 * commenting, showing the comments, collecting and sharing. Subclasses change the adapter and add
 * a cover row through createAdapter and showsCoverRow. The article view is an adapter header. The
 * items list holds, in order, the article row or rows, the single commentHeader, the comments and
 * a trailing RootBean footer. initData asks NewsVideoDetailVM for the detail. onArticleLoaded
 * builds the fixed rows and then calls refresh, whose result replaces everything after
 * commentHeader. Load-more pages are appended after the footer is taken off. A published comment
 * hides the input and refreshes the comments.
 */
package com.bm.live2.information.ui.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.widget.input.SimpleInputView;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.webview.HtmlWebView;
import com.bm.live2.information.R;
import com.bm.live2.information.data.ArticleBean;
import com.bm.live2.information.data.ArticleDetailBean;
import com.bm.live2.information.data.CommentRootBean;
import com.bm.live2.information.data.CommitBean;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.data.InfoNewsUser;
import com.bm.live2.information.data.RootBean;
import com.bm.live2.information.ui.home.bean.CollectBottomBean;
import com.bm.live2.information.ui.home.bean.IndexLableDetailBean;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.home.view.PublishCommentHelper;
import com.bm.live2.information.widget.MyLinearLayoutManager;
import com.bm.live2.information.widget.NewsDetailBottomLayout;
import com.bm.live2.utils.WebViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * A news article with its comments: the article (title, author, date and body, the list's header)
 * and its tag row, the comment header with the count, the comments page by page and the footer; the bottom bar comments, shows the comments, collects and shares.
 * Opened with "NEWS_ID" (and "IS_REVIEW" for the author's own item under review).
 */
@Route(path = "/INFORMATION/NewsTextDetailActivity")
public class NewsTextDetailActivity extends SystemBarActivity {
    public static final String KEY_NEWS_ID = "NEWS_ID";
    public static final String KEY_IS_REVIEW = "IS_REVIEW";

    /**
     * The row order must stay fixed rows, then commentHeader, then comments, then one footer;
     * commentsStart and the footer handling depend on it.
     */
    protected final List<MultiItemEntity> items = new ArrayList<>();
    protected NewsVideoDetailVM viewModel;
    protected BaseQuickAdapter adapter;
    protected RecyclerView recyclerView;
    protected NewsDetailBottomLayout bottomLayout;
    protected View articleView;
    protected String newsId;
    protected String reviewStatus;
    /**
     * A single instance, so indexOf finds it. Its position splits the fixed rows from the comments
     * and gives the scroll target for showComments.
     */
    private final CommentRootBean commentHeader = new CommentRootBean();
    private SimpleInputView inputView;
    private PublishCommentHelper publishHelper;
    /**
     * Local favourite state: set from the server in onArticleLoaded and flipped at once on a tap.
     */
    private boolean collected;
    /**
     * Built in onArticleLoaded; until then it is null, and the share under the article passes that
     * null on.
     */
    private ShareSdkParamBean shareParam;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        newsId = getIntent().getStringExtra(KEY_NEWS_ID);
        reviewStatus = getIntent().getStringExtra(KEY_IS_REVIEW);
    }

    /** The list adapter of the detail (the article layout differs between text and video). */
    protected BaseQuickAdapter createAdapter(List<MultiItemEntity> data) {
        return new NewsTextDetailQuickAdapter(data, this);
    }

    /** The video detail shows the article's cover (with its play icon) as the first row. */
    protected boolean showsCoverRow() {
        return false;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        bottomLayout = findView(R.id.newsBottomLayout);
        // Called from initView, so an override runs before initData and must not depend on the
        // view model.
        adapter = createAdapter(items);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Inflated against the list without being attached, then added as a header, so adapter
        // positions are offset by getHeaderLayoutCount.
        articleView = LayoutInflater.from(this).inflate(R.layout.item_news_article, recyclerView, false);
        adapter.addHeaderView(articleView);
        inputView = findView(R.id.inputView);
        // Hidden after the first layout pass, once the input has measured its emoji panel.
        inputView.post(() -> inputView.setVisibility(View.GONE));
        publishHelper = new PublishCommentHelper(this, 1);
    }

    @Override
    protected void initData() {
        // Without an id the screen closes before any view model is created or any request is made.
        if (TextUtils.isEmpty(newsId)) {
            finish();
            return;
        }
        viewModel = getViewModel(NewsVideoDetailVM.class);
        viewModel.setNewsId(newsId);
        viewModel.articleDetail.observe(this, this::onArticleLoaded);
        viewModel.refreshData.observe(this, this::onCommentsRefreshed);
        viewModel.loadMoreData.observe(this, this::onCommentsLoaded);
        // Only the article is requested here; the comments are requested in onArticleLoaded, once
        // the header row exists.
        viewModel.loadDetail();
    }

    @Override
    protected void bindEvent() {
        if (adapter != null) {
            adapter.setOnLoadMoreListener(() -> viewModel.loadMore(), recyclerView);
            // A comment, or its reply count, opens the comment with its replies.
            adapter.setOnItemClickListener((a, v, position) -> openReplies(a.getItem(position)));
            adapter.setOnItemChildClickListener((a, v, position) -> {
                // Of the child views, only the reply-count layout opens the replies; other child
                // taps are ignored here.
                if (v.getId() == R.id.singleCommit_countLayout) {
                    openReplies(a.getItem(position));
                }
            });
            // The 分享 under the article shares the news as the bar's 分享 does.
            if (adapter instanceof NewsTextDetailQuickAdapter) {
                ((NewsTextDetailQuickAdapter) adapter).setOnShareOrLikeClickListener(new OnShareOrLikeClickListener() {
                    @Override
                    public void onShareOrLike(int type, View v) {
                        // Only type 1 shares; any other type does nothing in this screen.
                        if (type == 1) {
                            NavigateToDetailUtil.share(v, NewsTextDetailActivity.this, shareParam);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
        // The bar's input opens the comment field; a sent comment is checked, saved, and the comments reload.
        bottomLayout.setOnInputListener((id, title, replyText) -> {
            publishHelper.setNewsId(id);
            publishHelper.setSourceType(1001);
            // The input is shown and its panel opened; the result listener below hides both again.
            inputView.setVisibility(View.VISIBLE);
            inputView.showPanel();
        });
        inputView.setOnSendListener(content -> publishHelper.checkContentAndPublish(content));
        // Runs for any result: it does not check resultCode before hiding the input and reloading
        // the comments.
        publishHelper.setOnPublishResultListener((sourceType, resultCode, result) -> {
            inputView.setVisibility(View.GONE);
            inputView.hidePanel();
            viewModel.refresh();
        });
        bottomLayout.setOnCollectClickListener(this::onCollectClick);
        bottomLayout.setOnShowCommentsClickListener(this::showComments);
    }

    /** The bar's 评论 scrolls the list to its comment header, with the comments below it. */
    private void showComments() {
        // Turns the row's index in items into an adapter position by adding the header views. For
        // a text detail the rows are article and commentHeader, so index 1 with one header view
        // gives position 2. Before the article loads the index is -1 and nothing scrolls.
        int index = items.indexOf(commentHeader);
        if (index >= 0) {
            ((MyLinearLayoutManager) recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(adapter.getHeaderLayoutCount() + index, 0);
        }
    }

    /** Collects the news item or takes it out of the collection; the icon turns at once, and back if the server refuses. */
    private void onCollectClick(View view) {
        // Without a logged-in user this goes to login and neither the icon nor the state changes.
        if (LoginManager.getUserInfo() == null) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        // The icon changes before the request, and the view stays disabled until the callback
        // runs, so repeated taps cannot send overlapping requests.
        boolean collect = !collected;
        showCollected(view, collect);
        view.setEnabled(false);
        viewModel.favoriteAction(newsId, collect, new LifecycleCallback<Response>(this) {
            @Override
            public void onSuccess(Response data) {
                // A null response or any code other than 200 goes through onFailed, which undoes
                // the change.
                if (data == null || data.getCode() != 200) {
                    onFailed(data == null ? 0 : data.getCode(), data == null ? "" : data.getMsg());
                    return;
                }
                view.setEnabled(true);
                ToastUtils.show(collect ? "收藏成功" : "取消成功");
                // The collection list adds or drops the item.
                LiveEventBus.get(collect ? "KEY_INFO_COLLECT" : "KEY_INFO_REMOVE_COLLECT", String.class).post(newsId);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                view.setEnabled(true);
                // Restores the state from before the tap and keeps the collected field in step
                // with the icon.
                showCollected(view, !collect);
                ToastUtils.show(message);
            }
        });
    }

    private void showCollected(View view, boolean collect) {
        // The field and the icon are always updated together here.
        collected = collect;
        CollectBottomBean bean = new CollectBottomBean();
        bean.setCollect(collect);
        bottomLayout.updateCollectImage(view, bean);
    }

    private void openReplies(Object item) {
        // Only comment rows open replies; the article, header and footer rows are ignored.
        if (!(item instanceof CommitBean)) {
            return;
        }
        Intent intent = new Intent(this, InforCommentActivity.class);
        intent.putExtra("NEWS_ID", newsId);
        intent.putExtra("COMMENT_ID", ((CommitBean) item).getId());
        intent.putExtra("MAIN_COMMENT_ID", ((CommitBean) item).getId());
        intent.putExtra("COMMENT_TYPE", 0);
        startActivity(intent);
    }

    private void onArticleLoaded(LiveDataResult<ArticleDetailBean> result) {
        // If the result, its data or its news is missing, a toast is shown and the list is left
        // unchanged.
        if (result == null || !result.isSuccessed() || result.getData() == null || result.getData().getNews() == null) {
            ToastUtils.show(result == null ? "" : result.getErrorMsg());
            return;
        }
        InfoNews news = result.getData().getNews();
        showArticle(news);
        // Clears the comments too, so the refresh below rebuilds them after the fixed rows.
        items.clear();
        // Gives text [article(2), header] and video [cover(0), article(2), header].
        if (showsCoverRow()) {
            items.add(toArticle(news, 0));
        }
        items.add(toArticle(news, 2));
        commentHeader.setCommentCount(news.getCommentCount());
        items.add(commentHeader);
        adapter.notifyDataSetChanged();
        if (bottomLayout != null) {
            bottomLayout.setNewsInfo(1, newsId, news.getTitle(), 1);
            // The server's favourite flag replaces the local state, so a later tap flips from that
            // value.
            collected = news.isFavorite();
            CollectBottomBean collect = new CollectBottomBean();
            collect.setCollect(collected);
            bottomLayout.setCollectInfo(collect);
            shareParam = new ShareSdkParamBean(news.getTitle(), news.getWebShareUrl(), news.getPreview(),
                    news.getImgUrl(), news.getWebShareUrl(), newsId, "1");
            bottomLayout.setShareSdkParamBean(shareParam);
        }
        // Comments are loaded only after commentHeader is in items, so commentsStart can find it.
        viewModel.refresh();
    }

    /**
     * An HTML body goes to the HtmlWebView, with the preview as its lead text; a plain body is
     * shown as it is.
     */
    private void showArticle(InfoNews news) {
        InfoNewsUser user = news.getUser();
        // A null body becomes empty, which does not match the pattern and is shown as plain, empty
        // text.
        String content = news.getContent() == null ? "" : news.getContent();
        // With (?s) the dots also match line breaks, so a '<' followed by a letter anywhere counts
        // as HTML: "a<p>b" matches, while "1 < 2" does not, because a space follows the '<'.
        boolean html = content.matches("(?s).*<[a-zA-Z][^>]*>.*");
        ((TextView) articleView.findViewById(R.id.tvArticleTitle)).setText(news.getTitle());
        ((TextView) articleView.findViewById(R.id.tvArticleAuthor)).setText(user == null ? "" : user.getNickname());
        ((TextView) articleView.findViewById(R.id.tvArticleDate)).setText(news.getCreatedDate());
        ((TextView) articleView.findViewById(R.id.tvArticleText)).setText(html ? news.getPreview() : content);
        HtmlWebView body = articleView.findViewById(R.id.htmlWebView);
        // The web view is hidden for plain bodies, so only the TextView shows the content.
        body.setVisibility(html ? View.VISIBLE : View.GONE);
        if (html) {
            body.setDocHtml(WebViewUtils.buildParseData(news.getTitle(), news.getPreview(), news.getCreatedDate(), content));
        }
    }

    /**
     * Copies only the title, image and media type; keywords and labels are set to empty values
     * rather than left null.
     */
    private static ArticleBean toArticle(InfoNews news, int itemType) {
        ArticleBean article = new ArticleBean();
        article.setItemType(itemType);
        article.setTitle(news.getTitle());
        article.setImgUrl(news.getImgUrl());
        article.setMediaType(news.getMediaType());
        article.setKeywords("");
        article.setLabels(new ArrayList<IndexLableDetailBean>());
        return article;
    }

    /** Index of the first comment row (after the article rows and the header). */
    private int commentsStart() {
        // Example: for [article, header, c1, c2, footer] it returns 2. Without a header it returns
        // items.size(), so nothing gets removed.
        int index = items.indexOf(commentHeader);
        return index < 0 ? items.size() : index + 1;
    }

    private void onCommentsRefreshed(LiveDataResult<List<CommitBean>> result) {
        int start = commentsStart();
        // Removes from the end down to the first comment row, so the old comments and the footer
        // go while the fixed rows stay. With five rows and start 2, three are removed.
        while (items.size() > start) {
            items.remove(items.size() - 1);
        }
        appendComments(result);
    }

    private void onCommentsLoaded(LiveDataResult<List<CommitBean>> result) {
        // The footer row goes behind the newest page.
        if (!items.isEmpty() && items.get(items.size() - 1) instanceof RootBean) {
            items.remove(items.size() - 1);
        }
        appendComments(result);
    }

    private void appendComments(LiveDataResult<List<CommitBean>> result) {
        // A null result or null data adds no comments, but a footer is still added below.
        List<CommitBean> comments = result == null ? null : result.getData();
        if (comments != null) {
            items.addAll(comments);
        }
        // True when no comment rows follow the header. For [article, header] the size is 2 and the
        // start is 2, so the footer gets 0 instead of 1.
        boolean none = items.size() <= commentsStart();
        items.add(new RootBean(5, none ? 0 : 1));
        adapter.notifyDataSetChanged();
        // Paging continues only after a successful, non-empty page. A failure, null data or an
        // empty page ends load-more.
        if (result != null && result.isSuccessed() && comments != null && !comments.isEmpty()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
