/*
 * Shows the topic chat room list inside the chat room's drawer. initView creates the adapter and
 * an empty LiveDataWrap, bindEvent observes it, and initData registers it with
 * TopicChatConversationManager. The manager's grouped lists are flattened into adapter rows. Taps
 * on rows other than topic titles go to the listener set by the host fragment.
 */
package com.bm.live2.material.view.ui.fragemnt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.bm.live2.material.model.entity.TopicChatConversationWrap;
import com.bm.live2.material.model.vm.TopicChatConversationManager;
import com.bm.live2.material.view.ui.adapter.TopicMoreRoomAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 话题聊天室房间列表
 */
public class TopicMoreRoomFragment extends BaseRefreshFragment {

    private TopicMoreRoomAdapter roomAdapter;
    private LiveDataWrap<List<TopicChatConversationWrap>> roomsData;
    private OnItemClickListener itemClickListener;

    /**
     * item点击
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The null check drops taps on positions with no item.
        TopicChatConversation data = roomAdapter.getItem(position);
        if (data == null) {
            return;
        }
        // 类型1为话题标题,不响应
        if (data.getItemType() != 1) {
            //话题对话
            if (itemClickListener != null) {
                itemClickListener.onRoomClick(data);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_0n;
    }

    @Override
    protected void bindEvent() {
        roomAdapter.setOnItemClickListener(this::onItemClick);
        roomsData.observe(this, new LiveDataObserver<List<TopicChatConversationWrap>>() {
            @Override
            public void onSuccess(List<TopicChatConversationWrap> data) {
                // A null or empty list shows the empty page instead of clearing the adapter.
                if (data == null || data.isEmpty()) {
                    showPageEmpty(getString(R.string.s_g));
                } else {
                    // adaptRecyclerViewList turns the grouped wraps into the flat row list the
                    // adapter shows, replacing earlier rows.
                    roomAdapter.setNewData(TopicChatConversationManager.getInstance().adaptRecyclerViewList(data));
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Shows the server's error message on the error page.
                showPageError(errorMsg);
            }
        });
    }

    @Override
    protected void initData() {
        // roomsData was created in initView; the manager fills it from here on.
        TopicChatConversationManager.getInstance().registerDataObserver(this, roomsData);
    }

    @Override
    protected void initView() {
        RecyclerView rvRooms = findViewById(R.id.rvRooms);
        roomAdapter = new TopicMoreRoomAdapter();
        rvRooms.setAdapter(roomAdapter);
        roomsData = new LiveDataWrap<>();
    }

    public interface OnItemClickListener {
        void onRoomClick(TopicChatConversation item);
    }

    /**
     * The chat room fragment sets this to switch rooms. While it is null, taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
