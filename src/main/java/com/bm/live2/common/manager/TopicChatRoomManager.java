/*
 * Shows the topic chat room as a fragment over the activity's content view, driven by LiveEventBus
 * keys; the static start, hide and exit methods post to some of them. Starting builds a new
 * TopicChatRoomFragment with the conversation under "params". The fragment is added at once if the
 * activity's last lifecycle event was ON_RESUME; otherwise it is held as pendingShow and added on
 * the next ON_RESUME. Each add first removes any fragment tagged "tag_chat_room", and hide, show
 * and exit act on whatever fragment holds that tag.
 */
package com.bm.live2.common.manager;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.material.model.entity.TopicChatConversation;
import com.bm.live2.material.view.ui.fragemnt.TopicChatRoomFragment;
import com.github.zalsabex.support.annotation.NonNull;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class TopicChatRoomManager {

    private final AppCompatActivity activity;
    private final FragmentManager fragmentManager;
    private TopicChatRoomFragment chatRoomFragment;

    private boolean pendingShow = false;
    /**
     * Null until the lifecycle observer below receives its first event.
     */
    private Lifecycle.Event lastEvent;

    public TopicChatRoomManager(@NonNull AppCompatActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();

        LiveEventBus.get("key_start_topic_chat", TopicChatConversation.class)
                .observe(activity, this::onStartChat);
        LiveEventBus.get("key_hide_topic_chat").observe(activity, this::onHide);
        LiveEventBus.get("key_show_topic_chat").observe(activity, this::onShow);
        LiveEventBus.get("key_exit_topic_chat").observe(activity, this::onExit);


        // A newly added lifecycle observer is sent the events that bring it up to the current
        // state, so lastEvent is set right after construction.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {

            @Override
            public void onStateChanged(@androidx.annotation.NonNull LifecycleOwner source, @androidx.annotation.NonNull Lifecycle.Event event) {
                lastEvent = event;
                if (event == Lifecycle.Event.ON_RESUME && pendingShow) {
                    // Removing the previous tagged fragment first keeps a single chat room
                    // fragment on screen.
                    removeFragment();

                    fragmentManager.beginTransaction()
                            .add(android.R.id.content, chatRoomFragment, "tag_chat_room")
                            .commit();

                    // Cleared so a later resume does not add the same fragment again.
                    pendingShow = false;
                }
            }
        });
    }

    public static void exitTopicChat() {
        LiveEventBus.get("key_exit_topic_chat").post(true);
    }

    public static void hideTopicChat() {
        LiveEventBus.get("key_hide_topic_chat").post(true);
    }

    private void onStartChat(TopicChatConversation conversation) {
        this.chatRoomFragment = new TopicChatRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", conversation);
        chatRoomFragment.setArguments(bundle);

        // When not resumed, the fragment waits for ON_RESUME. A second start before then replaces
        // chatRoomFragment, so only the latest conversation is shown.
        pendingShow = true;

        if (lastEvent == Lifecycle.Event.ON_RESUME) {
            removeFragment();
            fragmentManager.beginTransaction()
                    .add(android.R.id.content, chatRoomFragment, "tag_chat_room")
                    .commit();
            pendingShow = false;
        }

    }

    private void onHide(Object o) {
        hideFragment();
    }

    private void onShow(Object o) {
        showFragment();
    }

    private void onExit(Object o) {
        removeFragment();
    }


    public static void startTopicChat(TopicChatConversation conversation) {
        // Calls the float controller's dismiss before posting the start event.
        TopicFloatManager.Controller.postDismiss();
        LiveEventBus.get("key_start_topic_chat", TopicChatConversation.class).post(conversation);
    }

    public void removeFragment() {
        // Does nothing when no fragment holds the tag.
        Fragment oldFragment = fragmentManager.findFragmentByTag("tag_chat_room");
        Log.w("--x--", "onDestroy: " + (oldFragment != null));
        if (oldFragment != null) {
            fragmentManager.beginTransaction().remove(oldFragment).commit();
        }
    }

    /**
     * Hide and show keep the fragment and its state, whereas removeFragment discards it.
     */
    public void hideFragment() {
        Fragment oldFragment = fragmentManager.findFragmentByTag("tag_chat_room");
        if (oldFragment != null) {
            fragmentManager.beginTransaction().hide(oldFragment).commit();
        }
    }

    public void showFragment() {
        Fragment oldFragment = fragmentManager.findFragmentByTag("tag_chat_room");
        if (oldFragment != null) {
            fragmentManager.beginTransaction().show(oldFragment).commit();
        }
    }

}
