/*
 * Shows the signed-in user's message list in a swipeable RecyclerView, one row per
 * UserMessageListBeen, and lets the user delete rows or mark messages read. initView binds the
 * views and reads the user id. bindEvent wires the adapter, pull-to-refresh and retry. initData
 * shows the loading placeholder, fetches the list and subscribes to read events. Every fetch ends
 * in showMessages, which replaces the shared messageList that the adapter renders, so refresh,
 * retry and a successful mark-read all reload the whole list. Deletion goes through a confirm
 * dialog, then the server, then the adapter.
 */
package com.bm.live2.user.ui.account.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.swiperecyclerview.SwipeMenu;
import com.bm.live2.common.widget.swiperecyclerview.SwipeMenuBridge;
import com.bm.live2.common.widget.swiperecyclerview.SwipeMenuCreator;
import com.bm.live2.common.widget.swiperecyclerview.SwipeMenuItem;
import com.bm.live2.common.widget.swiperecyclerview.SwipeRecyclerView;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.UserMessageListBeen;
import com.bm.live2.user.data.UserMessagerBean;
import com.bm.live2.user.ui.account.adapter.UserMessageNewAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.utils.GsonUtil;

public class UserMessageActivity extends BaseRefreshActivity {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private SwipeRecyclerView recyclerView;
    private CommonTitleBar titleBar;
    /**
     * Uid of the logged-in user, read once in initView and sent with every user message list
     * request.
     */
    private long userId;
    private UserMessageNewAdapter messageAdapter;
    private UserHttpApi httpApi = new UserHttpApi();
    /**
     * Backing list handed to the adapter in bindEvent; showMessages clears and refills it in
     * place, and the delete dialog reads message ids from it by position.
     */
    List<UserMessageListBeen> messageList = new ArrayList<>();
    /**
     * Last system-message page loaded; it starts at 0, so the first request asks for page 1.
     */
    private int page = 0;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 获取系统消息
     */
    protected void loadSystemMessages() {
        // Each call requests the page after the last loaded one; page advances only when records arrive.
        int nextPage = page + 1;
        httpApi.getSystemMessageList(nextPage, new LifecycleCallback<UserMessagerBean>(this) {
            @Override
            public void onSuccess(UserMessagerBean result) {
                // Callbacks can arrive after finish(), so views are only touched while the
                // activity is not finishing.
                if (!isFinishing()) {
                    placeholderView.hide();
                    refreshLayout.finishLoadMore();
                    // The records are SystemMessagerBean, not rows of this list (UserMessageListBeen,
                    // one per message type, all from loadUserMessages), so none are added here.
                    if (result.getRecords() != null) {
                        page = nextPage;
                    }
                    messageAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (!isFinishing()) {
                    placeholderView.hide();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 获取用户消息
     */
    public void loadUserMessages() {
        httpApi.getUserMessageList(userId, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String str) {
                // Stays null when the body is empty or parses to no response; showMessages then
                // shows the empty placeholder.
                List<UserMessageListBeen> messages = null;
                try {
                    if (!TextUtils.isEmpty(str)) {
                        // The body is a Response envelope whose data is a JSON array, so Gson is
                        // given a parameterized type of Response holding a List of
                        // UserMessageListBeen.
                        Response<List<UserMessageListBeen>> response = GsonUtil.fromJson(str,
                                ParameterizedTypeImpl.get(Response.class, List.class, UserMessageListBeen.class));
                        if (response != null) {
                            messages = response.getData();
                        }
                    }
                    // This call is inside the try, so an exception thrown while showing the rows
                    // also ends in the error message below.
                    showMessages(messages);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is reported with a fixed string resource, while onFailed
                    // below shows the server's own message.
                    String message = AppUtils.getString2(R.string.h_y9);
                    placeholderView.hide();
                    refreshLayout.finishRefresh();
                    placeholderView.showError(message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                placeholderView.hide();
                refreshLayout.finishRefresh();
                placeholderView.showError(message);
            }
        });
    }

    /**
     * Stops the refresh spinner and replaces the rows. Null or an empty list clears messageList
     * and shows the empty placeholder; otherwise the new items replace the old ones, so 3 old rows
     * and 5 new ones give 5 rows. Nothing happens once the activity is finishing.
     */
    public void showMessages(List<UserMessageListBeen> messages) {
        if (!isFinishing()) {
            placeholderView.hide();
            refreshLayout.finishRefresh();
            messageList.clear();
            if (messages != null && messages.size() > 0) {
                messageList.addAll(messages);
            } else {
                String message = AppUtils.getString2(R.string.h_p9);
                placeholderView.showEmpty(message);
            }
            messageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 删除用户消息
     */
    public void deleteMessage(int messageId, final int postion) {
        // A blocking loading dialog covers the request, and both callbacks hide it, so it closes
        // on success, on server rejection and on transport failure.
        showDialogLoading();
        httpApi.userMessageDelete(messageId, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String str) {
                // Only a code of 200 counts as deleted; any other code, or a null parse result,
                // shows the failure toast and leaves the row in place.
                Response<String> response = GsonUtil.fromJson(str, Response.class);
                if (response != null && response.getCode() == 200) {
                    // Removes the row at the position captured when the swipe menu item was
                    // clicked.
                    messageAdapter.remove(postion);
                    ToastUtils.show(AppUtils.getString2(R.string.h_pe));
                } else {
                    ToastUtils.show(AppUtils.getString2(R.string.h_ps));
                }
                hideDialogLoading();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                ToastUtils.show(AppUtils.getString2(R.string.h_ps));
                hideDialogLoading();
            }
        });

    }

    /**
     * 请求已读
     */
    public void markMessageRead(int messageId) {
        // Tells the server a message was read. On code 200 the whole list is reloaded from the
        // server; any other outcome, including a failed request, changes nothing on screen.
        httpApi.userMessageRead(messageId, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String str) {
                try {
                    Response<String> response = GsonUtil.fromJson(str, ParameterizedTypeImpl.get(
                            Response.class, String.class));
                    // A null response throws here and is caught below, the same as a parse error,
                    // so no reload happens.
                    if (response.getCode() == 200) {
                        loadUserMessages();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
            }
        });
    }

    @Override
    protected void bindEvent() {
        // Needs the views assigned in initView. The adapter shares messageList, so later changes
        // to that list appear after notifyDataSetChanged.
        messageAdapter = new UserMessageNewAdapter(this, messageList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(messageAdapter);
        // Load-more is switched off here, so the load-more listener below only fires if load-more
        // is enabled later.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadUserMessages();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadSystemMessages();
            }
        });
        placeholderView.setEmptyImage(R.drawable.o_o5);
        // Shown on the error placeholder after a failed or unparseable list request.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the messages, starting with the loading placeholder.
                placeholderView.showLoading();
                loadUserMessages();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_lz;
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void initData() {
        placeholderView.showLoading();
        loadUserMessages();
        // Observed with this activity as lifecycle owner, so read events are delivered only while
        // it is alive; each event carries a message id.
        LiveEventBus.get("KEY_USER_MESSAGE_READ").observe(this, this::handleReadEvent);
    }

    private void handleReadEvent(Object event) {
        try {
            // The payload must be an Integer; anything else, or null, throws here and is logged,
            // and no read request is sent.
            int messageId = (int) event;
            markMessageRead(messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // getUserInfo() is dereferenced directly, so this screen requires a logged-in user.
        userId = LoginManager.getUserInfo().getUid();
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());
        recyclerView = findViewById(R.id.recyclerView);
        titleBar = findViewById(R.id.commonTitleBar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int actionType, String extra) {
                switch (actionType) {
                    // Action type 2 closes the screen; other title bar actions are ignored.
                    case 2:
                        finish();
                        break;
                }
            }

        });
        // Every row, whatever its view type, gets one right-side delete item whose size and
        // colours come from resources.
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.dp_76));
                deleteItem.setHeight((int) getResources().getDimension(R.dimen.dp_100));
                deleteItem.setBackgroundColor(getResources().getColor(R.color.color_ff5d5d));
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                deleteItem.setText(AppUtils.getString2(R.string.h_pz));
                rightMenu.addMenuItem(deleteItem);
            }
        });
        // Tapping the delete item asks for confirmation before any request is sent.
        recyclerView.setOnItemMenuClickListener((bridge, adapterPosition) -> showDeleteDialog(bridge, adapterPosition));
        recyclerView.setSwipeItemMenuEnabled(true);

    }

    /**
     * Holds the most recent confirm dialog; each delete attempt replaces it.
     */
    CommonDialog dialog;

    private void showDeleteDialog(SwipeMenuBridge bridge, int adapterPosition) {
        dialog = new CommonDialog(UserMessageActivity.this, "", AppUtils.getString2(R.string.h_pa));
        dialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                    // The dialog is dismissed first. The message id is then read from messageList
                    // at the clicked position and sent together with that position, so the same
                    // row is removed on success.
                    deleteMessage(messageList.get(adapterPosition).getId(), adapterPosition);
                }
            }
        });
        dialog.show();
        dialog.setSureText(AppUtils.getString2(R.string.h_rj));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
