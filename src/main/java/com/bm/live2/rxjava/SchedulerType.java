package com.bm.live2.rxjava;

/**
 * RxJava调度类型
 */
public enum SchedulerType {
    /**
     * 任务线程依然是调用subscribe的线程，发送数据结果给MAIN线程
     */
    _MAIN,
    /**
     * 任务线程依然是调用subscribe的线程，发送数据结果给IO线程
     */
    _IO,
    /**
     * 从IO线程执行任务后发送数据结果给MAIN线程
     */
    _IO_MAIN,
    /**
     * 从SINGLE线程执行任务后发送数据结果给MAIN线程
     */
    _SINGLE_MAIN,
    /**
     * 从IO线程执行任务后发送数据结果给IO线程
     */
    _IO_IO,
}
