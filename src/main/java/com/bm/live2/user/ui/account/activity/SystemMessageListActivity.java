/*
 * Shows one category of user messages in a pull-to-refresh list. The type, title and user id come
 * from the starting intent. The type picks the adapter and, together with the user id, is sent to
 * userMessageTypeList, whose JSON string reply is parsed into MesTypeListBeen items. Each load
 * clears and refills messageList, then notifies the adapter, while the placeholder view shows the
 * loading, empty or error state. The first load and error retry go through initData;
 * pull-to-refresh calls loadMessageList directly.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.JsonUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.data.MesTypeListBeen;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.ui.account.adapter.DianZaiAdapter;
import com.bm.live2.user.ui.account.adapter.SystemMesListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageListActivity extends BaseRefreshActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    /**
     * Category code from the intent, 1 by default; it selects the adapter and is the request's
     * type parameter.
     */
    private int messageType;
    /**
     * User id from the intent, -1 when absent, passed unchanged to the request.
     */
    private long userId;
    BaseQuickAdapter adapter;
    /**
     * Given to the adapter at construction and only cleared and refilled, never reassigned; each
     * load ends with notifyDataSetChanged.
     */
    private List<MesTypeListBeen> messageList = new ArrayList<>();
    private UserHttpApi userHttpApi = new UserHttpApi();

    public static void start(Context context, String title, int type, long uid) {
        Intent intent = new Intent(context, SystemMessageListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_lz;
    }

    @Override
    protected void initData() {
        placeholderView.showLoading();
        loadMessageList();
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());
        CommonTitleBar titleBar = findViewById(R.id.commonTitleBar);
        Intent intent = getIntent();
        String st = intent.getStringExtra("title");
        titleBar.getCenterTextView().setText(st);
        messageType = intent.getIntExtra("type", 1);
        userId = intent.getLongExtra("uid", -1);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int which, String view) {
                if (which == 2)
                    finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Types 1, 3, 5, 9, 10, 11 and 12 share one adapter, and types 2 and 6 use another. Any
        // other type leaves adapter null, so the list gets no adapter and later notify calls are
        // skipped.
        switch (messageType) {
            case 1:
            case 3:
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
                adapter = new SystemMesListAdapter(messageList);
                break;
            case 2:
            case 6:
                adapter = new DianZaiAdapter(this, messageList);
                break;
        }

        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
    }

    protected void loadMessageList() {

        userHttpApi.userMessageTypeList(messageType, userId, new LifecycleCallback<String>(this) {


            @Override
            public void onFailed(int code, String msg) {
                // The isFinishing guard skips view updates once the activity is closing;
                // finishRefresh also ends any pull-to-refresh that started this load.
                if (!isFinishing()) {
                    placeholderView.hide();
                    refreshLayout.finishRefresh();

                    placeholderView.showError(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    placeholderView.hide();
                    refreshLayout.finishRefresh();
                    // Old rows are dropped before parsing, so an empty reply or a parse failure
                    // leaves the list empty.
                    messageList.clear();
                    // Replies of two characters or fewer, such as "[]", count as empty and are not
                    // parsed.
                    if (TextUtils.isEmpty(data) || data.length() <= 2) {
                        placeholderView.showEmpty(AppUtils.getString2(R.string.h_p9));
                    } else {
                        try {
                            List<MesTypeListBeen> messageBeen = JsonUtils.instance.getGson().fromJson(data, new TypeToken<List<MesTypeListBeen>>() {
                            }.getType());
                            messageList.addAll(messageBeen);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse error shows the error page, whose retry reloads through
                            // initData.
                            placeholderView.showError(AppUtils.getString2(R.string.h_y9));
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        // Load-more is enabled here and disabled again below, so it ends up off; only
        // pull-to-refresh reloads.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMessageList();
            }
        });
        refreshLayout.setEnableLoadMore(false);

        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                }
            });
        }

        placeholderView.setEmptyImage(R.drawable.o_o6);
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses initData, so a retry shows the loading state before requesting again.
                initData();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    boolean initialized = true;
}
