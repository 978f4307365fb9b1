/*
 * Builds the schedulers and transformers used by SchedulerTransformer and RxJavaUtils. An optional
 * static executor, read through getDefaultExecutor, replaces the default I/O and new-thread
 * schedulers whenever it is non-null.
 */
package com.bm.live2.rxjava;

import capture.utils.SchedulersUtils;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * RxJava调度工具类
 */
public final class RxSchedulerUtils {

    /**
     * Stays null unless assigned. While it is null, createIoScheduler and createScheduler fall
     * back to their built-in schedulers.
     */
    private static Executor defaultExecutor = null;

    private RxSchedulerUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return new SchedulerTransformer<>(SchedulerType._IO_MAIN);
    }

    public static <T> FlowableTransformer<T, T> singleMainTransformer() {
        return new SchedulerTransformer<>(SchedulerType._SINGLE_MAIN);
    }

    public static Executor getDefaultExecutor() {
        return defaultExecutor;
    }

    public static Scheduler createIoScheduler(Executor executor) {
        // Schedulers.from builds a new Scheduler around executor on each call.
        return executor != null ? Schedulers.from(executor) : SchedulersUtils.io();
    }

    public static Scheduler createSingleScheduler() {
        // One shared single-thread scheduler, so tasks run one after another on one thread.
        return Schedulers.single();
    }

    public static Scheduler createScheduler(Executor executor) {
        return executor != null ? Schedulers.from(executor) : Schedulers.newThread();
    }
}
