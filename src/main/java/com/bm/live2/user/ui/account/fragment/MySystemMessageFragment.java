/*
 * Shows the system messages, fetched in one request, with pull-to-refresh and auto load more
 * turned off. loadData calls loadMessageList, which gets a raw JSON string from UserHttpApi and
 * parses it with Gson into a Response that holds a list of MySystemMessageInfo. showMessageList
 * replaces the adapter rows and shows the empty placeholder when nothing came back. Tapping a row
 * opens SystemMessageDetailsActivity for that message.
 */
package com.bm.live2.user.ui.account.fragment;

import android.text.TextUtils;
import android.view.View;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.user.R;
import com.bm.live2.user.data.MySystemMessageInfo;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.ui.account.activity.SystemMessageDetailsActivity;
import com.bm.live2.user.ui.account.adapter.MySystemMessageAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * 我的系统消息
 */
public class MySystemMessageFragment extends BaseRcvFragment {

    private MySystemMessageAdapter messageAdapter;
    private UserHttpApi httpApi = new UserHttpApi();
    private PlaceholderView placeholderView7;


    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MySystemMessageInfo messageInfo = (MySystemMessageInfo) adapter.getItem(position);
        SystemMessageDetailsActivity.start(getActivity(), messageInfo);
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Kept in a field as well as returned, so showMessageList can reach the typed adapter.
        messageAdapter = new MySystemMessageAdapter(new ArrayList<>());
        return messageAdapter;
    }


    @Override
    protected void loadData() {
        loadMessageList();
    }

    @Override
    protected void loadMoreData() {

    }

    private void loadMessageList() {
        // The callback is tied to this fragment through LifecycleCallback.
        httpApi.getMySystemMessageList(new LifecycleCallback<String>(MySystemMessageFragment.this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                // The placeholder is hidden, the refresh stopped, and then the error message shown
                // in the placeholder.
                placeholderView7.hide();
                refreshLayout.finishRefresh();
                placeholderView7.showError(errorMsg);

            }

            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                List<MySystemMessageInfo> result = null;
                try {
                    // An empty string or a null parsed response leaves result null, which
                    // showMessageList treats as an empty list.
                    if (!TextUtils.isEmpty(data)) {
                        Response<List<MySystemMessageInfo>> response =
                                GsonUtil.fromJson(data, ParameterizedTypeImpl.get(Response.class, List.class, MySystemMessageInfo.class));
                        if (response != null) {
                            result = response.getData();
                        }
                    }
                    showMessageList(result);
                } catch (Exception ignored) {
                    String errorMsg = AppUtils.getString2(R.string.h_y9);
                    placeholderView7.showEmpty(errorMsg);
                }

            }
        });
    }

    // 显示系统消息列表，无数据时显示空页面
    public void showMessageList(List<MySystemMessageInfo> messageList) {
        placeholderView7.hide();
        refreshLayout.finishRefresh();
        // The rows are cleared in place before anything is added, so a null or empty result leaves
        // no old rows behind.
        messageAdapter.getData().clear();
        if (messageList != null && messageList.size() > 0) {
            messageAdapter.getData().addAll(messageList);
        } else {
            placeholderView7.showEmpty(AppUtils.getString2(R.string.h_p9));
        }
        messageAdapter.notifyDataSetChanged();

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView7;
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView7 = findView(R.id.placeholder);
        // Refresh and auto load more are both turned off, so the list is loaded through loadData
        // alone.
        setRefreshEnabled(false);
        setAutoLoadMoreEnabled(false);
    }
}
