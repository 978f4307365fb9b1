/*
 * Wires the like tap of a news list or a comment list to ItemPraisePresenter. A child click on the
 * like view first checks the item and the login state, then plays the GoodView animation. It then
 * marks the item liked with one more like, redraws the row and sends the request. Only a failure
 * callback reverses that mark. Both bind paths share checkLogin and the like setters, and each
 * bind sets the adapter's single item child click listener.
 */
package com.bm.live2.information.ui.personal.adapter;

import android.view.View;

import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.personal.bean.info.InfoCommentBean;
import com.bm.live2.information.ui.personal.constant.PraiseCallbackListener;
import com.bm.live2.information.ui.personal.vm.ItemPraisePresenter;
import com.bm.live2.information.widget.GoodView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rxhttp.wrapper.entity.Response;

/**
 * Joins the like button of the personal-zone lists to the like request: a tap on an item not yet
 * liked (a guest goes to login) shows the "+1", marks the item liked at once and sends the like;
 * a failure takes the mark back.
 */
public class ItemPraiseAdapterHelper {

    /** News lists (published, collections): the like root is rl_praise_root. */
    public static void bindPraise(final BaseQuickAdapter<InfoNews, ?> adapter, final ItemPraisePresenter presenter,
                                  final GoodView goodView) {
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Clicks on any other child view end here, so this listener handles nothing but the
            // like view.
            if (view.getId() != R.id.rl_praise_root) {
                return;
            }
            InfoNews item = adapter.getItem(position);
            // An item already liked returns early, so a second tap never sends a second like;
            // checkLogin runs last, so a guest tapping an already-liked item is not sent to login.
            if (item == null || item.isIsLike() || !checkLogin(view)) {
                return;
            }
            if (goodView != null) {
                goodView.show(view);
            }
            // The mark is set before the request so the row shows the new count at once instead of
            // waiting for the server.
            setNewsLike(item, true);
            // The click position is a data index while notifyItemChanged counts header views too,
            // so the header count is added; with one header, data item 3 is redrawn at adapter
            // position 4.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            presenter.praise(item.getId(), ItemPraisePresenter.TYPE_NEWS, new PraiseCallbackListener() {
                @Override
                public void onSuccess(Response response) {
                }

                @Override
                public void onFailure(String errorInfo) {
                    // Rollback subtracts the like again, clamped at zero, and redraws the same
                    // row.
                    setNewsLike(item, false);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                }
            });
        });
    }

    /**
     * Delegates straight to bindPraise; the two names behave identically.
     */
    public static void bindNewsPraise(BaseQuickAdapter<InfoNews, ?> adapter, ItemPraisePresenter presenter, GoodView goodView) {
        bindPraise(adapter, presenter, goodView);
    }

    /**
     * Another name for bindPraise with identical behaviour.
     */
    public static void bind(BaseQuickAdapter<InfoNews, ?> adapter, ItemPraisePresenter presenter, GoodView goodView) {
        bindPraise(adapter, presenter, goodView);
    }

    /** The comments list: the like root is lyPraise. */
    public static void bindCommentPraise(final BaseQuickAdapter<InfoCommentBean, ?> adapter, final ItemPraisePresenter presenter,
                                         final GoodView goodView) {
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() != R.id.lyPraise) {
                return;
            }
            InfoCommentBean item = adapter.getItem(position);
            if (item == null || item.isIsLike() || !checkLogin(view)) {
                return;
            }
            if (goodView != null) {
                goodView.show(view);
            }
            setCommentLike(item, true);
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            // The comment's id goes with TYPE_COMMENT; the presenter parses it as an int and
            // reports a non-numeric id as a failure, which here undoes the mark.
            presenter.praise(item.getCommenId(), ItemPraisePresenter.TYPE_COMMENT, new PraiseCallbackListener() {
                @Override
                public void onSuccess(Response response) {
                }

                @Override
                public void onFailure(String errorInfo) {
                    setCommentLike(item, false);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                }
            });
        });
    }

    private static boolean checkLogin(View view) {
        // No user info counts as a guest: login opens from the tapped view's context and false is
        // returned, so nothing is shown or sent.
        if (LoginManager.getUserInfo() == null) {
            NavigateToDetailUtil.toLogin(view.getContext());
            return false;
        }
        return true;
    }

    private static void setNewsLike(InfoNews item, boolean like) {
        item.setIsLike(like);
        // The count moves by one and is floored at zero, e.g. 5 becomes 6 on like and back to 5 on
        // failure, while undoing from 0 stays 0 rather than -1.
        item.setLikeCount(Math.max(0, item.getLikeCount() + (like ? 1 : -1)));
    }

    private static void setCommentLike(InfoCommentBean item, boolean like) {
        // Same rule as setNewsLike, applied to comment items.
        item.setIsLike(like);
        item.setLikeCount(Math.max(0, item.getLikeCount() + (like ? 1 : -1)));
    }
}
