/*
 * Handles voting on polls shown as rows of a list adapter. vote() submits at once for a logged-in
 * user; otherwise it opens a login screen through a router-provided user provider with request
 * code 10086 and keeps weak references to the layout, row and chosen option, so handleLoginResult
 * can submit them once login succeeds. submitVote sends the request and, on success, replaces the
 * row's vote, redraws the layout and posts the new vote on the event bus. Two lifecycle-bound
 * observers keep the list in sync: logout clears every row's voted flag, and a posted vote
 * replaces the vote on the first row whose parent id matches. skipVoteEvent lets the presenter
 * skip the next vote event after its own post.
 */
package com.bm.live2.information.ui.community.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.Vote;
import com.bm.live2.common.data.bean.VoteContainer;
import com.bm.live2.common.data.bean.VoteItem;
import com.bm.live2.common.data.bean.VoteResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.community.CommunityHttpApi;
import com.bm.live2.information.widget.VoteLayout;
import com.bm.live2.routerApi.IUserProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class VotePresenter<T extends VoteContainer> {

    protected CommunityHttpApi communityApi = new CommunityHttpApi();
    /**
     * Both observers read its data as a list of T and check it for null before use.
     */
    protected BaseQuickAdapter adapter;//投票用的适配器

    /**
     * Scopes both event observers and the request callback, and decides whether login is launched
     * from a Fragment or an Activity.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * These three are held weakly so a pending vote does not keep views or rows reachable while
     * the login screen is open; if any of them has been collected when login returns, the pending
     * vote is dropped.
     */
    private WeakReference<VoteLayout> pendingLayout;
    private WeakReference<T> pendingContainer;
    private WeakReference<VoteItem> pendingItem;
    /**
     * Set to true just before this presenter posts its own result; the vote observer resets it
     * when it skips an event.
     */
    private boolean skipVoteEvent;//投票后，是否跳过事件更新

    public VotePresenter(LifecycleOwner lifecycleOwner,
                         BaseQuickAdapter adapter){
        this.adapter = adapter;
        this.lifecycleOwner = lifecycleOwner;
        // Observers are registered here, so the lifecycle owner must already be usable when the
        // presenter is built.
        observeEvents();
    }

    protected void observeEvents(){
        //监听登出
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(lifecycleOwner, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent userInfo) {
                        //用户注销，要把投票恢复
                        if(userInfo == null){
                            return;
                        }
                        try{
                            if(adapter == null){
                                return;
                            }
                            List<T> list = adapter.getData();
                            for(T data : list){
                                if(data == null || data.getVote() == null){
                                    continue;
                                }
                                //把是否已经投票设置为false
                                data.getVote().setVote(false);
                            }
                            // A full refresh is used because any number of rows may have been
                            // reset.
                            adapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        LiveEventBus.get("KEY_EVENT_TOPIC_DETIAL_VOTE__", Vote.class)
                .observe(lifecycleOwner, new Observer<Vote>() {
                    @Override
                    public void onChanged(Vote vote) {
                        // The skipped event is the next one this observer receives after the flag
                        // was set, and the flag is cleared so later events are handled.
                        if (skipVoteEvent) {
                            skipVoteEvent = false;
                        } else {
                            if (vote != null) {
                                try {
                                    if (adapter == null) {
                                        return;
                                    }
                                    List<T> list = adapter.getData();
                                    if(list == null || list.isEmpty()){
                                        return;
                                    }
                                    for (int i = 0; i < list.size(); i++) {
                                        T data = list.get(i);
                                        if(data == null){
                                            continue;
                                        }
                                        String parentId = data.getParentId();
                                        //要是相应的调查，更改投票结果
                                        if (!TextUtils.isEmpty(parentId) && vote.getPostId().equals(parentId)) {
                                            data.setVote(vote);
                                            adapter.notifyDataSetChanged();
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Activity的onActivityResult回调
     */
    public void handleLoginResult(int requestCode, int resultCode, @Nullable Intent data){
        // Must match the request code passed to the login screen in vote().
        if(requestCode == 10086){
            // Success is judged by the login state rather than by resultCode, and the intent data
            // is not read.
            if(LoginManager.isLogin()){
                //登录成功
                if(pendingLayout != null && pendingLayout.get() != null
                        && pendingContainer != null && pendingContainer.get() != null
                        && pendingItem != null && pendingItem.get() != null){
                    submitVote(pendingLayout.get(), pendingContainer.get(), pendingItem.get());
                }
            }
        }
    }

    /**
     * 提交投票
     * @param container 被操作的数据
     */
    public void vote(VoteLayout layout, T container, VoteItem item){
        try{
            if(!LoginManager.isLogin()){
                // If the router returns no provider, nothing is started and no pending vote is
                // saved.
                IUserProvider provider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
                if(provider != null){
                    Intent intent = new Intent();
                    // The Fragment check comes first so the result reaches that fragment; an owner
                    // that is neither a Fragment nor an Activity returns before pending state is
                    // saved.
                    if(lifecycleOwner instanceof Fragment){
                        provider.startFragmentForResult((Fragment) lifecycleOwner, intent, 10086);
                    }else if(lifecycleOwner instanceof Activity){
                        provider.startActivityForResult((Activity) lifecycleOwner, intent, 10086);
                    } else {
                        return;
                    }
                    // Saved only after login has been launched, replacing any earlier pending
                    // vote.
                    pendingLayout = new WeakReference<>(layout);
                    pendingContainer = new WeakReference<>(container);
                    pendingItem = new WeakReference<>(item);
                }
                return;
            }
            submitVote(layout, container, item);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void submitVote(VoteLayout layout, T container, VoteItem item) {
        try{
            // No request is sent for a poll the user already voted on or one that has expired.
            if (container.getVote().isVote() || container.getVote().isExpire()) {
                return;
            }
            // Falls back to an empty uid when no user info is available.
            String uid = "";
            if (LoginManager.getUserInfo() != null) {
                uid = uid + LoginManager.getUserInfo().getUid();
            }
            communityApi.vote(uid, container.getVote().getId(), item.getId(),
                    new LifecycleCallback<VoteResult>(lifecycleOwner) {

                        @Override
                        public void onSuccess(VoteResult entity) {
                            if (entity != null) {
                                if (entity.getDate() != null) {
                                    try {
                                        // The server's vote replaces the row's vote and the layout
                                        // redraws from it.
                                        container.setVote(entity.getDate());
                                        layout.setVote(container.getVote());

                                        // Set before the post so this presenter's own observer
                                        // skips the echo instead of updating the list again.
                                        skipVoteEvent = true;
                                        // 调查问卷结果更新
                                        LiveEventBus.get("KEY_EVENT_TOPIC_DETIAL_VOTE__", Vote.class).post(container.getVote());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // An error while applying the result shows the default
                                        // failure message.
                                        onFailed(-1, "");
                                    }
                                }
                                // This check runs after any returned data was applied, so a
                                // response that carries data along with a code such as 500 both
                                // updates the vote and shows its message.
                                if (entity.getCode() != 200 && entity.getCode() != 0) {
                                    onFailed(entity.getCode(), entity.getMsg());
                                }
                            } else {
                                onFailed(-1, "");
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // An empty message falls back to the module's default string.
                            ToastUtils.show(TextUtils.isEmpty(msg) ? AppUtils.getString2(R.string.l_1) : msg);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
