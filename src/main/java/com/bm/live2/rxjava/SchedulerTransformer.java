/*
 * Moves any RxJava 2 stream type onto the threads named by a SchedulerType, so one instance can be
 * passed to compose on an Observable, Flowable, Single, Maybe or Completable. The type and
 * executor are fixed at construction. Every apply switches on the type and asks RxSchedulerUtils
 * for the I/O or single scheduler, while main-thread delivery uses AndroidSchedulers. The executor
 * matters only in the I/O cases, where a null executor leaves the choice to createIoScheduler's
 * fallback.
 */
package com.bm.live2.rxjava;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Executor;

import org.reactivestreams.Publisher;

/**
 * RxJava调度转换器
 */
public class SchedulerTransformer<T>
    implements ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

    /**
     * Chosen once in the constructor. A null value makes every apply throw a NullPointerException
     * at the switch.
     */
    private SchedulerType schedulerType;
    /**
     * Passed only to createIoScheduler, and may be null.
     */
    private Executor executor;

    public SchedulerTransformer() {
        // Defaults to I/O work with main-thread delivery, using the default executor from
        // RxSchedulerUtils.
        this(SchedulerType._IO_MAIN, RxSchedulerUtils.getDefaultExecutor());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        switch (schedulerType) {
            //从IO线程执行任务后发送数据结果给MAIN线程
            case _IO_MAIN:
                // subscribeOn moves the subscription, and with it the upstream's own work, onto an
                // I/O scheduler. unsubscribeOn runs disposal there as well. observeOn then hands
                // each item and terminal event to the Android main thread. Each createIoScheduler
                // call returns a separate Scheduler object, though with a non-null executor all of
                // them run on that executor.
                return upstream.subscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .unsubscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .observeOn(AndroidSchedulers.mainThread());
            //从SINGLE线程执行任务后发送数据结果给MAIN线程
            case _SINGLE_MAIN:
                // Same shape, but using Schedulers.single(), so upstream work from every stream
                // given this type queues on one thread.
                return upstream.subscribeOn(RxSchedulerUtils.createSingleScheduler())
                    .unsubscribeOn(RxSchedulerUtils.createSingleScheduler())
                    .observeOn(AndroidSchedulers.mainThread());
            //从IO线程执行任务后发送数据结果给IO线程
            case _IO_IO:
                // Work and delivery both go to I/O scheduler instances, so downstream callbacks in
                // this branch do not run on the main thread.
                return upstream.subscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .unsubscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .observeOn(RxSchedulerUtils.createIoScheduler(executor));
            //任务线程依然是调用subscribe的线程，发送数据结果给IO线程
            case _IO:
                // Because only observeOn is applied, disposal is not redirected to another thread
                // either.
                return upstream.observeOn(RxSchedulerUtils.createIoScheduler(executor));
            //任务线程依然是调用subscribe的线程，发送数据结果给MAIN线程
            case _MAIN:
                return upstream.observeOn(AndroidSchedulers.mainThread());
            default:
                // Every SchedulerType constant has a case above, so this branch returns the stream
                // unchanged only for a constant that lacks one.
                return upstream;
        }
    }
    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // Mirrors the Observable switch case for case. observeOn on a Flowable also buffers items
        // while handing them between threads under backpressure.
        switch (schedulerType) {
            //从IO线程执行任务后发送数据结果给MAIN线程
            case _IO_MAIN:
                return upstream.subscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .unsubscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .observeOn(AndroidSchedulers.mainThread());
            //从SINGLE线程执行任务后发送数据结果给MAIN线程
            case _SINGLE_MAIN:
                // RxJavaUtils' async tasks take this path, so their doInThread calls run one after
                // another on the single thread.
                return upstream.subscribeOn(RxSchedulerUtils.createSingleScheduler())
                    .unsubscribeOn(RxSchedulerUtils.createSingleScheduler())
                    .observeOn(AndroidSchedulers.mainThread());
            //从IO线程执行任务后发送数据结果给IO线程
            case _IO_IO:
                return upstream.subscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .unsubscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .observeOn(RxSchedulerUtils.createIoScheduler(executor));
            //任务线程依然是调用subscribe的线程，发送数据结果给IO线程
            case _IO:
                return upstream.observeOn(RxSchedulerUtils.createIoScheduler(executor));
            //任务线程依然是调用subscribe的线程，发送数据结果给MAIN线程
            case _MAIN:
                return upstream.observeOn(AndroidSchedulers.mainThread());
            default:
                return upstream;
        }
    }


    // Single, Maybe and Completable follow the Observable switch (Single and Maybe have no
    // unsubscribeOn).
    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        switch (schedulerType) {
            case _IO_MAIN:
                // Single gets only subscribeOn and observeOn. It emits one success or one error,
                // and either arrives on the main thread.
                return upstream.subscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .observeOn(AndroidSchedulers.mainThread());
            case _SINGLE_MAIN:
                return upstream.subscribeOn(RxSchedulerUtils.createSingleScheduler())
                    .observeOn(AndroidSchedulers.mainThread());
            case _IO_IO:
                return upstream.subscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .observeOn(RxSchedulerUtils.createIoScheduler(executor));
            case _IO:
                return upstream.observeOn(RxSchedulerUtils.createIoScheduler(executor));
            case _MAIN:
                return upstream.observeOn(AndroidSchedulers.mainThread());
            default:
                return upstream;
        }
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        switch (schedulerType) {
            case _IO_MAIN:
                // Works as for Single, but a Maybe may also complete empty, and that completion is
                // delivered on the observeOn thread as well.
                return upstream.subscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .observeOn(AndroidSchedulers.mainThread());
            case _SINGLE_MAIN:
                return upstream.subscribeOn(RxSchedulerUtils.createSingleScheduler())
                    .observeOn(AndroidSchedulers.mainThread());
            case _IO_IO:
                return upstream.subscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .observeOn(RxSchedulerUtils.createIoScheduler(executor));
            case _IO:
                return upstream.observeOn(RxSchedulerUtils.createIoScheduler(executor));
            case _MAIN:
                return upstream.observeOn(AndroidSchedulers.mainThread());
            default:
                return upstream;
        }
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        switch (schedulerType) {
            case _IO_MAIN:
                // Completable keeps unsubscribeOn, as Observable and Flowable do. With no items,
                // only completion or error crosses to the main thread.
                return upstream.subscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .unsubscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .observeOn(AndroidSchedulers.mainThread());
            case _SINGLE_MAIN:
                return upstream.subscribeOn(RxSchedulerUtils.createSingleScheduler())
                    .unsubscribeOn(RxSchedulerUtils.createSingleScheduler())
                    .observeOn(AndroidSchedulers.mainThread());
            case _IO_IO:
                return upstream.subscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .unsubscribeOn(RxSchedulerUtils.createIoScheduler(executor))
                    .observeOn(RxSchedulerUtils.createIoScheduler(executor));
            case _IO:
                return upstream.observeOn(RxSchedulerUtils.createIoScheduler(executor));
            case _MAIN:
                return upstream.observeOn(AndroidSchedulers.mainThread());
            default:
                return upstream;
        }
    }


    public SchedulerTransformer(SchedulerType schedulerType) {
        this(schedulerType, RxSchedulerUtils.getDefaultExecutor());
    }

    /**
     * The only constructor that stores state. The other two delegate here and take the executor
     * from RxSchedulerUtils.getDefaultExecutor().
     */
    public SchedulerTransformer(SchedulerType schedulerType, Executor executor) {
        this.schedulerType = schedulerType;
        this.executor = executor;
    }
}
