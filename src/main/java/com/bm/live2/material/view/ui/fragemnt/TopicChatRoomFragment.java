/*
 * Shows a topic chat room: a title bar with the current room's name and online count, a right-side
 * drawer listing rooms, and a child fragment for the chat itself. The current room comes from the
 * fragment arguments, or is an empty TopicChatConversation when none is passed. Picking another
 * room in the drawer's TopicMoreRoomFragment swaps the header and the child fragment. A data
 * observer registered with TopicChatConversationManager keeps the online count current. Back press
 * hands the current room to the floating-window controller and then hides the chat.
 */
package com.bm.live2.material.view.ui.fragemnt;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.TopicChatRoomManager;
import com.bm.live2.common.manager.TopicFloatManager;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.information.R;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.bm.live2.material.model.entity.TopicChatConversationWrap;
import com.bm.live2.material.model.vm.TopicChatConversationManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * 话题聊天室
 */
public class TopicChatRoomFragment extends BaseFragment {

    private FragmentManager childFragmentManager;
    /**
     * Set in initVM and replaced by switchRoom. The header and the child fragment's arguments read
     * it, so it must be non-null before initView runs; initVM's fallback object ensures that.
     */
    private TopicChatConversation currentRoom;
    private TextView nameView;
    private TextView onlineNumView;

    /**
     * 返回
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 展开或者关闭侧滑面板
     */
    private static void toggleDrawer(DrawerLayout drawerLayout, View v) {
        // Works only on the END edge, the same edge that switchRoom closes.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * 切换聊天室
     */
    private void switchRoom(DrawerLayout drawerLayout, TopicChatConversation targetRoom) {
        //关闭侧滑面板
        drawerLayout.closeDrawer(Gravity.END);
        // TextUtils.equals treats two null ids as equal. Tapping the room already shown only
        // closes the drawer and keeps the existing chat.
        if (TextUtils.equals(currentRoom.id, targetRoom.id)) {
            //点击当前房间,不刷新
            return;
        }
        //刷新当前房间信息
        currentRoom = targetRoom;
        //刷新头部信息
        refreshHeader();
        //刷新子Fragment
        removeChildFragment();
        // The old child is removed and the new one added as two separate commits, in that order.
        // The new child takes the same tag that initView checks.
        addChildFragment();
    }

    /**
     * 更新状态栏
     */
    private static void updateStatusBar(CommonTitleBar titleBar, String name) {
        //更新状态栏
        if (SkinUpdateManager.getInstance().isNightMode()) {
            // Picks status bar mode 1 in night mode and 0 otherwise, then clears the bar
            // background. It runs on each skin-change event.
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }
        titleBar.setBackgroundColor(Color.TRANSPARENT);
    }

    private void refreshHeader() {
        nameView.setText(currentRoom.name);
        // The count is wrapped in parentheses, so an onlineCount of 12 shows as "(12)".
        onlineNumView.setText("(" + currentRoom.onlineCount + ")");
    }

    /**
     * 添加子Fragment
     */
    public void addChildFragment() {
        Fragment childFragment = new TopicChatRoomChildFragment();
        Bundle args = new Bundle();
        // The child gets the current room serialized under the key "params".
        args.putSerializable("params", currentRoom);
        childFragment.setArguments(args);
        // Needs childFragmentManager, which is assigned at the start of initView. commit()
        // schedules the transaction rather than running it at once.
        childFragmentManager.beginTransaction()
                .add(R.id.flContent, childFragment, "tag_chat_room_child")
                .commit();
    }

    /**
     * 移除子Fragment
     */
    public void removeChildFragment() {
        // Does nothing when no child carries the tag.
        Fragment childFragment = childFragmentManager.findFragmentByTag("tag_chat_room_child");
        if (childFragment != null) {
            childFragmentManager.beginTransaction()
                    .remove(childFragment)
                    .commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_p;
    }

    @Override
    public void initVM() {
        // The fallback object keeps later reads of id and name from failing on a null room; its id
        // may itself be null.
        currentRoom = ParamsUtil.getParams(getArguments(), TopicChatConversation.class);
        if (currentRoom == null) {
            currentRoom = new TopicChatConversation();
        }
    }

    @Override
    protected void bindEvent() {
        // A new wrapper is created on each bind and handed to the manager below. The manager
        // pushes room lists into it, and it is observed with this fragment as owner.
        LiveDataWrap<List<TopicChatConversationWrap>> listLiveDataWrap = new LiveDataWrap<>();
        listLiveDataWrap.observe(this, new LiveDataObserver<List<TopicChatConversationWrap>>() {
            @Override
            public void onSuccess(List<TopicChatConversationWrap> data) {
                if (data == null) {
                    return;
                }
                // Scans every group's rooms for an id equal to currentRoom's. If several rooms
                // match, the last one's count is what stays shown.
                for (TopicChatConversationWrap wrap : data) {
                    List<TopicChatConversation> chatRooms = wrap.chatRooms;
                    if (chatRooms == null) {
                        continue;
                    }
                    for (TopicChatConversation chatRoom : chatRooms) {
                        if (TextUtils.equals(chatRoom.id, currentRoom.id)) {
                            onlineNumView.setText("(" + chatRoom.onlineCount + ")");
                        }
                    }
                }
            }

            // Errors are ignored and the last shown count stays.
            @Override
            public void onError(int code, String errorMsg) {

            }
        });
        TopicChatConversationManager.getInstance().registerDataObserver(this, listLiveDataWrap);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Must be assigned before refreshHeader and addChildFragment run below.
        childFragmentManager = getChildFragmentManager();
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        CommonTitleBar titleBar = findViewById(R.id.titleBar);
        View customView = titleBar.getLeftCustomView();
        nameView = customView.findViewById(R.id.tvBack);
        onlineNumView = customView.findViewById(R.id.tvOnlineNum);
        // Fills the header from the room set in initVM.
        refreshHeader();
        nameView.findViewById(R.id.tvBack)
                .setOnClickListener(this::onBackClick);
        titleBar.getRightImageButton()
                .setOnClickListener(v -> toggleDrawer(drawerLayout, v));
        //更新状态栏
        if (SkinUpdateManager.getInstance().isNightMode()) {
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }
        //话题聊天室列表
        TopicMoreRoomFragment moreRoomFragment = (TopicMoreRoomFragment) childFragmentManager.findFragmentById(R.id.moreRoomMenu);
        if (moreRoomFragment != null) {
            moreRoomFragment.setOnItemClickListener(roomConversation -> switchRoom(drawerLayout, roomConversation));
        }
        //添加子Fragment
        if (childFragmentManager.findFragmentByTag("tag_chat_room_child") == null) {
            addChildFragment();
        }
        //监听皮肤变化
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class)
                .observe(this, s -> updateStatusBar(titleBar, s));
    }

    /**
     * Returns true so the back press counts as handled here.
     */
    @Override
    public boolean onBackPressed() {
        //展示浮窗
        TopicFloatManager.Controller.postShow(currentRoom);
        //关闭详情
        TopicChatRoomManager.hideTopicChat();
        return true;
    }
}
