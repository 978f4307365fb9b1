/*
 * Acts as the one shared source of topic chat conversation groups and polls the server while any
 * observer is registered. Observers register with a LifecycleOwner and are removed on ON_DESTROY;
 * the first registration starts a five-second interval and removing the last one stops it. Each
 * successful non-empty fetch replaces latestData and pushes it to every observer, a failed fetch
 * sends each observer an error, and an empty or null result changes nothing. adaptRecyclerViewList
 * flattens the groups into header and room rows for a list view.
 */
package com.bm.live2.material.model.vm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import capture.utils.SchedulersUtils;

import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.bm.live2.material.model.entity.TopicChatConversationWrap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class TopicChatConversationManager {
    private static TopicChatConversationManager instance;
    /**
     * Copy-on-write list, so iteration in disPatchData works on a snapshot and adds or removes
     * during a dispatch do not disturb it.
     */
    private CopyOnWriteArrayList<LiveDataWrap<List<TopicChatConversationWrap>>> observerList = new CopyOnWriteArrayList<>();
    /**
     * Last non-empty server result. It is kept through failures, so new observers get it at once.
     */
    private ArrayList<TopicChatConversationWrap> latestData = new ArrayList<>();
    private MaterialApi materialApi = new MaterialApi();

    private String LOG_TAG = "TopicChatConversationManager";

    private TopicChatConversationManager() {

    }

    private Disposable disposable;

    /**
     * When b is true, each observer gets latestData; when false, each gets error code
     * Integer.MIN_VALUE with a fixed message. With no observers, nothing happens.
     */
    private void disPatchData(boolean b) {
        if (null == observerList || observerList.size() <= 0) {
            return;
        }
        for (LiveDataWrap<List<TopicChatConversationWrap>> item : observerList) {
            if (b) {
                item.postData(latestData);
            } else {
                item.setError(Integer.MIN_VALUE, "暂无数据");
            }
        }
    }

    private void getDataList() {
        materialApi.getChatRoomConversationList(new ApiCallback<List<TopicChatConversationWrap>>() {
            @Override
            public void onFailed(int code, String errorMsg) {
                disPatchData(false);
            }

            @Override
            public void onSuccess(List<TopicChatConversationWrap> conversationWrapList) {
                // An empty or null list neither replaces latestData nor notifies observers.
                if (null != conversationWrapList && conversationWrapList.size() > 0) {
                    latestData.clear();
                    latestData.addAll(conversationWrapList);
                    disPatchData(true);
                }
            }
        });
    }

    /**
     * 转换成recyclerview需要的列表数据结构
     */
    public List<TopicChatConversation> adaptRecyclerViewList(List<TopicChatConversationWrap> list) {
        List<TopicChatConversation> viewList = new ArrayList<>();
        // Each group gives one header row of view type 1 with its name and id, followed by its
        // chatRooms. Two groups with 2 and 3 rooms give 7 rows.
        for (TopicChatConversationWrap item : list) {
            TopicChatConversation pc = new TopicChatConversation();
            pc.name = item.name;
            pc.id = item.id;
            pc.setItemViewType(1);
            viewList.add(pc);
            viewList.addAll(item.chatRooms);
        }
        return viewList;
    }

    /**
     * Creation is double-checked under the class lock. The first call also starts one fetch,
     * before any observer exists, to fill latestData.
     */
    public static TopicChatConversationManager getInstance() {
        if (null == instance) {
            synchronized (TopicChatConversationManager.class) {
                if (null == instance) {
                    instance = new TopicChatConversationManager();
                    instance.getDataList();
                }
            }
        }
        return instance;
    }

    private void startInterval() {
        // A new interval starts only when none is running, so repeated registrations share one
        // timer.
        if (disposable == null || disposable.isDisposed()) {
            // The first tick comes after five seconds and then every five. Subscription and
            // delivery both use the SchedulersUtils scheduler, so getDataList runs off the main
            // thread, and the error consumer does nothing.
            disposable = Observable.interval(5, 5, TimeUnit.SECONDS)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(SchedulersUtils.getScheduler())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            getDataList();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    public void closeInterval() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public Observable<String> goChatRoom(final TopicChatConversation topicChatConversation) {
        return materialApi.checkTopicChatRoomStatus(topicChatConversation);
    }

    public void registerDataObserver(LifecycleOwner lifecycleOwner, LiveDataWrap<List<TopicChatConversationWrap>> dataObserverWrap) {
        if (null != dataObserverWrap) {
            observerList.add(dataObserverWrap);
            startInterval();
        }
        // Gives the new observer the cached list right away instead of making it wait for the next
        // poll.
        if (null != latestData && latestData.size() > 0) {
            LiveDataResult<List<TopicChatConversationWrap>> dataResult = new LiveDataResult<>();
            dataResult.setData(latestData);
            dataObserverWrap.setValue(dataResult);
        }
        // Ties removal to the owner's ON_DESTROY, which in turn stops polling when this was the
        // last observer.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unRegisterDataObserver(dataObserverWrap);
            }
        });
    }

    public void unRegisterDataObserver(LiveDataWrap<List<TopicChatConversationWrap>> dataObserverWrap) {
        if (null != dataObserverWrap) {
            observerList.remove(dataObserverWrap);
            // Dropping to zero observers stops the poll. A later registration restarts it, because
            // startInterval checks isDisposed.
            if (observerList.size() == 0) {
                closeInterval();
            }
        }
    }
}
