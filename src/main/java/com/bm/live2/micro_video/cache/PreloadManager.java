/*
 * Keeps one set of preload tasks, keyed by URL in request order, and starts them on a
 * single-thread executor. preload adds each new URL once and starts it unless scrolling has paused
 * work. onScrolling cancels every task and sets the pause flag, and onScrollIdle clears it and
 * starts all known tasks again. release empties the set, shuts the executor down and drops the
 * singleton.
 */
package com.bm.live2.micro_video.cache;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 短视频预加载：把将要播放的视频的开头通过代理缓存服务器先下载下来。
 * 滑动时暂停预加载，把带宽让给当前视频；停下后继续。
 */
public class PreloadManager {

    private static PreloadManager instance;

    private final Context context;
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Tasks by URL in the order they were asked for; the priority is that order.
     */
    private final Map<String, PreloadTask> tasks = new LinkedHashMap<>();
    private boolean paused;

    private PreloadManager(Context context) {
        // The application context is kept when there is one, so the singleton does not hold on to
        // the caller's activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    /**
     * 预加载一个视频地址；已在列表中的地址不重复加入
     */
    public synchronized void preload(String url) {
        if (TextUtils.isEmpty(url) || tasks.containsKey(url)) {
            return;
        }
        PreloadTask task = new PreloadTask();
        task.url = url;
        // The priority is the insertion index: the first URL gets 0 and the third gets 2.
        task.priority = tasks.size();
        task.proxyServer = ProxyVideoCacheManager.getProxy(context);
        tasks.put(url, task);
        if (!paused) {
            task.start(executor());
        }
    }

    /**
     * 滑动中：暂停所有预加载
     */
    public synchronized void onScrolling(int position, boolean isLoadMore) {
        paused = true;
        for (PreloadTask task : tasks.values()) {
            task.cancel();
        }
    }

    /**
     * 滑动停止：继续预加载
     */
    public synchronized void onScrollIdle(int position, boolean isLoadMore) {
        paused = false;
        List<PreloadTask> list = new ArrayList<>(tasks.values());
        for (PreloadTask task : list) {
            task.start(executor());
        }
    }

    /**
     * 释放：取消所有任务并关闭线程池
     */
    public synchronized void release() {
        for (PreloadTask task : tasks.values()) {
            task.cancel();
        }
        tasks.clear();
        executorService.shutdownNow();
        // This locks the class, the same lock the static synchronized getInstance takes, so
        // clearing the singleton cannot race with its creation.
        synchronized (PreloadManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * This replaces an executor that release shut down, so a manager still referenced after
     * release can start tasks again.
     */
    private ExecutorService executor() {
        if (executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        return executorService;
    }
}
