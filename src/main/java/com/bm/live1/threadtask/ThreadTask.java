package com.bm.live1.threadtask;

import com.bm.live1.callback.Callback;

/**
 * 线程任务类
 * 封装了Runnable接口，提供了异步任务执行的基础功能
 * 支持泛型参数，可返回不同类型的计算结果
 *
 * @param <T> 任务执行结果的类型
 */
public  abstract class ThreadTask<T> implements Runnable {
    // 回调对象，用于在任务执行完成后通知调用者
    protected Callback<T> callback;

    /**
     * 构造函数，创建线程任务实例
     * @param callback 任务执行完成后的回调处理对象，可为null
     */
    public ThreadTask(Callback<T> callback) {
        // callback may be null; run then only computes the result.
        this.callback = callback;
    }

    /**
     * 实现Runnable接口的run方法，定义任务的执行流程
     * 先执行具体的计算逻辑，然后根据回调对象和是否需要通知的状态来决定是否执行回调
     */
    @Override
    public void run() {
        // 执行具体的计算任务
        T t = compute();
        // 如果设置了回调对象且满足通知条件，则调用回调方法传递执行结果
        if (this.callback != null && shouldNotify()) {
            // The result is passed on even when null. Subclasses filter it by overriding
            // shouldNotify or run.
            this.callback.onCallback(t);
        }
    }

    /**
     * 判断是否需要发送通知回调
     * 默认返回true，子类可以重写此方法来实现自定义的通知控制逻辑
     * @return true表示需要发送通知，false表示不需要发送通知
     */
    protected boolean shouldNotify() {
        return true;
    }

    /**
     * 抽象方法，需要子类具体实现的计算逻辑
     * 子类必须实现此方法来定义具体的任务内容
     * @return 计算结果，类型为泛型T定义的类型
     */
    public abstract T compute();
}
