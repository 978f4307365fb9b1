/*
 * Static RxJava 2 helpers for a countdown stream and for RxAsyncTask execution. executeAsync,
 * executeAsyncOnError and executeAsyncTask all end in subscribeAsync, which wraps the task in an
 * RxTaskOnSubscribe, runs doInThread on the shared single scheduler, stores the result on the
 * task, and then calls doInUIThread on the Android main thread. The nested consumer and function
 * classes each forward one item to a task callback on whatever thread delivers it.
 */
package com.bm.live2.rxjava;

import androidx.annotation.NonNull;

import com.bm.live2.rxjava.exception.SimpleThrowableAction;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.rxjava.task.RxIteratorTask;
import com.bm.live2.rxjava.task.RxThreadTask;
import com.bm.live2.rxjava.task.RxUITask;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RxJavaUtils {

    /**
     * Throwing here, rather than only being private, also stops instantiation through reflection.
     */
    private RxJavaUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Observable<Long> countdownObservable(final long countdown, long interval, @NonNull TimeUnit unit) {

        // Emits floor(countdown / interval) + 1 values, each being countdown minus the tick index.
        // With interval 1 and countdown 3 it emits 3, 2, 1, 0 and then completes, and a countdown
        // of 0 emits only 0. Values are delivered on the Android main thread through
        // ioMainTransformer.
        return Observable.interval(0L, interval, unit)
                .take((int) Math.floor((double) countdown / interval) + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long t) {
                        return countdown - t;
                    }
                })
                .compose(RxSchedulerUtils.<Long>ioMainTransformer());
    }

    public static Disposable subscribeCountdown(final long countdown, @NonNull BaseSubscriber<Long> subscriber) {
        // subscribeWith returns the subscriber itself, so disposing the result cancels the
        // one-second countdown.
        return countdownObservable(countdown, 1, TimeUnit.SECONDS)
                .subscribeWith(subscriber);
    }

    public static <T, R> Disposable executeAsync(@NonNull RxAsyncTask<T, R> task) {
        return executeAsyncOnError(task, new SimpleThrowableAction("RxJavaUtils"));
    }

    public static <T, R> Disposable executeAsyncOnError(@NonNull RxAsyncTask<T, R> task, @NonNull Consumer<Throwable> consumer) {
        return subscribeAsync(task, consumer, RxSchedulerUtils.<RxAsyncTask<T, R>>singleMainTransformer());
    }

    private static <T, R> Disposable subscribeAsync(RxAsyncTask<T, R> task, @NonNull Consumer<Throwable> consumer, FlowableTransformer<RxAsyncTask<T, R>, RxAsyncTask<T, R>> transformer) {
        // The task's thread work runs inside Flowable.create, so singleMainTransformer's
        // subscribeOn places it on the shared single thread, one task at a time. An exception
        // thrown there reaches consumer instead of the UI callback.
        return Flowable.create(createTaskOnSubscribe(task), BackpressureStrategy.LATEST)
                .compose(transformer)
                .subscribe(new Consumer<RxAsyncTask<T, R>>() {
                    @Override
                    public void accept(RxAsyncTask<T, R> task) throws Exception {
                        task.doInUIThread(task.getOutData());
                    }
                }, consumer);
    }

    @NonNull
    private static <T, R> RxTaskOnSubscribe<RxAsyncTask<T, R>> createTaskOnSubscribe(@NonNull RxAsyncTask<T, R> task) {
        return new RxTaskOnSubscribe<RxAsyncTask<T, R>>(task) {
            @Override
            public void subscribe(FlowableEmitter<RxAsyncTask<T, R>> emitter) throws Exception {
                RxAsyncTask<T, R> task = getTask();
                // The result is stored on the task before onNext because the subscriber reads it
                // back with getOutData rather than receiving it as a separate value.
                task.setOutData(task.doInThread(task.getInData()));
                emitter.onNext(task);
                // Completing after the single item ends the Flowable, so each subscription runs
                // the task once.
                emitter.onComplete();
            }
        };
    }

    /** Runs task off the main thread and delivers its result on it; the same as executeAsync. */
    public static <T, R> Disposable executeAsyncTask(@NonNull RxAsyncTask<T, R> task) {
        return executeAsync(task);
    }

    static class UiTaskConsumer implements Consumer<RxUITask<Object>> {

        @Override
        public void accept(RxUITask<Object> task) throws Exception {
            // Runs on whatever thread delivers the item, because the class chooses no scheduler
            // itself.
            task.doInUIThread(task.getData());
        }
    }

    static class FirstThreadTaskConsumer implements Consumer<RxThreadTask<Object>> {

        @Override
        public void accept(RxThreadTask<Object> task) throws Exception {
            task.doInThread(task.getData());
        }
    }

    static class SecondThreadTaskConsumer implements Consumer<RxThreadTask<Object>> {

        @Override
        public void accept(RxThreadTask<Object> task) throws Exception {
            // Same behaviour as FirstThreadTaskConsumer; the two are interchangeable.
            task.doInThread(task.getData());
        }
    }

    static class IteratorUiConsumer implements Consumer<Object> {
        /**
         * Must be assigned before accept is called. No constructor fills it, and a null field
         * fails with a NullPointerException.
         */
        RxIteratorTask iteratorTask;

        @Override
        public void accept(Object o) throws Exception {
            iteratorTask.doInUIThread(o);
        }
    }

    static class IteratorThreadFunction implements Function<Object, Object> {
        /**
         * Follows the same rule as IteratorUiConsumer: assign it before apply, whose return value
         * becomes the next item downstream.
         */
        RxIteratorTask iteratorTask;

        @Override
        public Object apply(Object o) throws Exception {
            return iteratorTask.doInThread(o);
        }
    }
}
