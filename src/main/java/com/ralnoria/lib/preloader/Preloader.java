package com.ralnoria.lib.preloader;

import android.os.Handler;
import android.os.Looper;

import com.ralnoria.lib.preloader.listener.DataListener;
import com.ralnoria.lib.preloader.listener.DataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts a load before the screen that needs it opens. {@link #preload} runs the loader on a
 * background thread at once and returns its id (1, 2, ...). {@link #listenData} hands the result to
 * the listener on the main thread: at once when it is already there, else when it arrives. A
 * loader that throws gives no result: its listeners are not called. The result stays until {@link #destroy}; listening to a
 * destroyed or unknown id gets nothing.
 */
public final class Preloader {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, Task> TASKS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "preloader");
        t.setDaemon(true);
        return t;
    });

    private Preloader() {
    }

    private static final class Task {
        boolean done;
        boolean failed;
        Object result;
        final List<DataListener<Object>> waiting = new ArrayList<>();
    }

    public static <T> int preload(DataLoader<T> loader) {
        final int id = NEXT_ID.getAndIncrement();
        final Task task = new Task();
        TASKS.put(id, task);
        WORKERS.execute(() -> {
            Object result = null;
            boolean failed = false;
            try {
                result = loader.loadData();
            } catch (RuntimeException e) {
                failed = true;
            }
            List<DataListener<Object>> listeners;
            synchronized (task) {
                task.result = result;
                task.failed = failed;
                task.done = true;
                listeners = new ArrayList<>(task.waiting);
                task.waiting.clear();
            }
            if (!failed) {
                for (DataListener<Object> listener : listeners) {
                    deliver(listener, result);
                }
            }
        });
        return id;
    }

    @SuppressWarnings("unchecked")
    public static <T> void listenData(int id, DataListener<T> listener) {
        Task task = TASKS.get(id);
        if (task == null || listener == null) return;
        DataListener<Object> l = (DataListener<Object>) listener;
        Object result;
        synchronized (task) {
            if (!task.done) {
                task.waiting.add(l);
                return;
            }
            if (task.failed) {
                return;
            }
            result = task.result;
        }
        deliver(l, result);
    }

    /** Drops the result and any listener still waiting for it. */
    public static void destroy(int id) {
        Task task = TASKS.remove(id);
        if (task != null) {
            synchronized (task) {
                task.waiting.clear();
            }
        }
    }

    private static void deliver(DataListener<Object> listener, Object result) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onData(result);
        } else {
            MAIN.post(() -> listener.onData(result));
        }
    }
}
