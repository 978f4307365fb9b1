/*
 * Lists topic chat conversations and opens the chat room of the entry the user taps. initView
 * creates the adapter and an empty LiveDataWrap, and it must run before bindEvent and initData
 * because both use them. initData registers the wrapper with the TopicChatConversationManager
 * singleton, and bindEvent observes it, so the manager's results arrive in onSuccess or onError.
 * The manager turns a successful list into adapter items of type 0, drawn as room rows, and type
 * 1, drawn as headers. Tapping a room row asks the manager to join; on success the list closes and
 * TopicChatRoomManager starts the chat.
 */
package com.bm.live2.material.view.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.TopicChatRoomManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.bm.live2.material.model.entity.TopicChatConversationWrap;
import com.bm.live2.material.model.vm.TopicChatConversationManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TopicChatConversationActivity extends BaseRefreshActivity {
    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private ChatConversationAdapter chatAdapter;
    /**
     * The manager fills this after registration in initData, and the observer set in bindEvent
     * renders whatever it posts.
     */
    private LiveDataWrap<List<TopicChatConversationWrap>> conversationsData;
    /**
     * Holds the subscription of the most recent join request so onDestroy can dispose of it while
     * it is still running.
     */
    private Disposable disposable;
    public static void launch(Activity activity){
        Intent intent=new Intent(activity,TopicChatConversationActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing instance in the task are
        // closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> onTitleBarAction(v,action,extra));
        chatAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));
        conversationsData.observe(this, new LiveDataObserver<List<TopicChatConversationWrap>>() {
            @Override
            public void onError(int code, String errorMessage) {
                // The refresh indicator is stopped on both paths so it does not keep spinning
                // after a result.
                refreshLayout.finishRefresh();
                showPageError(errorMessage);
            }

            @Override
            public void onSuccess(List<TopicChatConversationWrap> data) {
                refreshLayout.finishRefresh();
                // A null or empty list shows the empty placeholder, and the adapter keeps whatever
                // items it already had.
                if (data == null || data.isEmpty()) {
                    showPageEmpty(getString(R.string.s_g));
                } else {
                    // The manager converts the wrapped list into the TopicChatConversation items
                    // the adapter is typed for.
                    chatAdapter.setNewData(TopicChatConversationManager.getInstance().adaptRecyclerViewList(data));
                }
            }
        });
    }

    private void startChatRoom(TopicChatConversation item) {
        // The loading dialog opened here is closed by both onJoinSuccess and onJoinError.
        showDialogLoading();
        // goChatRoom emits the room id. No scheduler is chosen here, so the handlers run wherever
        // the returned stream delivers.
        disposable = TopicChatConversationManager.getInstance().goChatRoom(item)
                .subscribe(roomId -> onJoinSuccess(item, roomId), (OnError) this::onJoinError);
    }
    private void onTitleBarAction(View v, int action, String extra) {
        // Only action 2 is handled; any other title bar action does nothing here.
        if (action == 2) {
            finish();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TopicChatConversation item = (TopicChatConversation) adapter.getItem(position);
        // Header items (type 1) do not open a chat room
        if (item.getItemType() != 1) {
            startChatRoom(item);
        }
    }

    private void onJoinSuccess(TopicChatConversation item, String roomId) throws Exception{
        //加入成功
        hideDialogLoading();

        // The list closes before the chat starts. The emitted roomId is not used; only the item is
        // passed on.
        finish();
        TopicChatRoomManager.startTopicChat(item);

    }

    private void onJoinError(ErrorInfo errorInfo) throws Exception{
        hideDialogLoading();
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_l;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        TopicChatConversationManager.getInstance().registerDataObserver(this,conversationsData);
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
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        RecyclerView rvCircle = (RecyclerView) findViewById(R.id.rvCircle);

        initRefresh();

        // Both load-more switches are turned off, leaving only pull-to-refresh.
        setAutoLoadMoreEnabled(false);
        setLoadMoreEnabled(false);
        placeholderView.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        chatAdapter = new ChatConversationAdapter();
        rvCircle.setAdapter(chatAdapter);
        conversationsData = new LiveDataWrap<>();
    }


    @Override
    protected void onDestroy() {
        // Disposing a join that is still running stops its callbacks from reaching this destroyed
        // activity.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        super.onDestroy();
    }

    class ChatConversationAdapter extends BaseMultiItemQuickAdapter<TopicChatConversation, BaseViewHolder> {
        public ChatConversationAdapter() {
            // Starts with no data. Type 0 maps to the room-row layout and type 1 to the header
            // layout, matching the check in convert.
            super(null);
            addItemType(0, R.layout.h_9f);
            addItemType(1, R.layout.h_9h);
        }

        /**
         * Builds a 16dp avatar with a 1dp white border. Its 8dp corner radius is half the side, so
         * the avatar is round. Every avatar except the last gets a -5dp right margin, so each one
         * overlaps the next.
         */
        private STCircleImageView createUserAvatar(Context context,String url,boolean isLast){
            STCircleImageView avatar=new STCircleImageView(context);
            avatar.setBorderColorRes(R.color.white);
            avatar.setCornerRadius(ScreenUtils.dipToPxInt(context, 8));
            avatar.setBorderWidth(ScreenUtils.dipToPxInt(context, 1));
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ScreenUtils.dipToPxInt(context,16),ScreenUtils.dipToPxInt(context,16));
            params.rightMargin=ScreenUtils.dipToPxInt(context,isLast?0:-5);
            avatar.setLayoutParams(params);
            ImgLoadUtil.loadWithHolder1o(context,url,avatar);
            return avatar;
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicChatConversation item, int position) {
            // Type 0 renders a full room row. Any other type is treated as a header and only shows
            // the name in tv_category.
            if (getItemViewType(position) == 0) {
                ImgLoadUtil.loadInfoBallPlaceholder(helper.itemView.getContext(), item.cover, (ImageView) helper.getView(R.id.stiv_cover));
                helper.setText(R.id.tv_room_name, item.name);
                helper.setText(R.id.tv_count, item.onlineCount + "人在线");
                TextView tvCategory = helper.getView(R.id.tv_category);
                tvCategory.setTextColor(SkinCompatResources.getInstance().getColor(R.color.color_theme_color));
                if (!TextUtils.isEmpty(item.tags)) {
                    tvCategory.setVisibility(View.VISIBLE);
                    tvCategory.setText(item.tags);
                } else {
                    tvCategory.setVisibility(View.GONE);
                }
                LinearLayout llUsers = helper.getView(R.id.ll_users);
                // Cleared first because a recycled holder still contains the avatars of the item
                // it showed before.
                llUsers.removeAllViews();
                if(item.userHeadImgUrls!=null&&item.userHeadImgUrls.size()>0) {
                    // At most five avatars are added. isLast is true for the final URL or for
                    // index 4, so the last avatar shown has no negative margin. For example, seven
                    // URLs add indices 0–4, and index 4 gets margin 0. Three URLs add indices 0–2,
                    // and index 2 gets margin 0.
                    for(int i=0;i<item.userHeadImgUrls.size();i++){
                        if(i<5) {
                            llUsers.addView(createUserAvatar(helper.itemView.getContext(), item.userHeadImgUrls.get(i), i==item.userHeadImgUrls.size()-1||i==4));
                        }
                    }
                }
            } else {
                // Header
                helper.setText(R.id.tv_category, item.name);
            }
        }
    }
}
