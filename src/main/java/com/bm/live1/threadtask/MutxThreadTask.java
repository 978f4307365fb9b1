package com.bm.live1.threadtask;

import com.bm.live1.bean.PingResultBean;
import com.bm.live1.callback.Callback;

/**
 * 多线程任务抽象类，继承自ThreadTask
 * 用于支持多个线程同时执行任务，并通过MutxCtlObj对象实现任务之间的协调操作
 * 该类主要用于管理多个域名的并发Ping检测，收集检测结果并进行状态管理
 *
 * @param <T> 任务结果的类型参数，需继承自PingResultBean
 */
public abstract class MutxThreadTask<T extends PingResultBean> extends ThreadTask<T> {
    // 多线程任务协调控制对象，用于线程间通信和状态管理
    private MutxCtlObj ctl;

    /**
     * 构造函数，初始化多线程任务
     *
     * @param callback 任务完成后的回调函数，用于获取任务执行结果
     * @param ctl      线程间协调操作类，用于统计任务完成数量、管理回调标志等
     */
    public MutxThreadTask(Callback<T> callback, MutxCtlObj ctl) {
        // Every task of a batch must get the same ctl. Counting and the single-callback rule hold
        // only across tasks that share it.
        super(callback);
        this.ctl = ctl;
    }

    /**
     * 获取已完成的任务数量
     * 使用synchronized确保线程安全
     *
     * @return 已完成的任务总数
     */
    private int getCompletedCount() {
        synchronized (ctl) {
            return ctl.getCompletedCount();
        }
    }

    /**
     * 增加有效结果计数
     * 当任务成功完成并返回有效结果时调用
     */
    private void incrementValidCount() {
        synchronized (ctl) {
            ctl.setValidCount(ctl.getValidCount() + 1);
        }
    }

    /**
     * 设置回调标志位
     * 控制是否执行后续的回调操作
     *
     * @param flag 回调标志位，true表示可以触发回调，false表示已触发过回调
     */
    private void setCallbackFlag(boolean flag) {
        synchronized (ctl) {
            ctl.setCallbackFlag(flag);
        }
    }

    /**
     * 更新已完成的任务数量
     * 仅当数量小于等于总任务数时才进行更新，避免数值异常
     *
     * @param count 要设置的已完成任务数量
     */
    private void updateCompletedCount(int count) {
        // A count above the batch size is ignored, so the stored completedCount never exceeds
        // mutxTaskSize.
        if (count > ctl.getMutxTaskSize()) return;
        synchronized (ctl) {
            ctl.setCompletedCount(count);
        }
    }

    /**
     * 判断是否应该触发回调
     * 通过检查回调标志位来决定是否执行回调操作
     * 重写父类方法，增加多线程协调逻辑
     *
     * @return true表示可以执行回调，false表示已经执行过回调
     */
    @Override
    protected boolean shouldNotify() {
        synchronized (ctl) {
            return ctl.isCallbackFlag();
        }
    }

    // Reading and clearing the flag in one locked step, before calling back, keeps later valid
    // results of the batch from calling back.
    private boolean claimCallback() {
        synchronized (ctl) {
            if (!shouldNotify()) return false;
            setCallbackFlag(false); // 设置为false，防止重复回调
            return true;
        }
    }

    /**
     * 获取线程间协调操作类
     * 用于外部访问和管理多线程任务的状态信息
     *
     * @return 线程间协调操作类对象
     */
    public MutxCtlObj getCtl() {
        return ctl;
    }

    /**
     * 执行多线程任务的主要逻辑
     * 1. 执行具体的Ping检测任务
     * 2. 将结果添加到统计列表中
     * 3. 检查任务是否成功，若成功则执行回调
     * 4. 更新任务完成计数
     * 5. 根据完成任务数量触发相应的事件处理
     */
    @Override
    public void run() {
        // 执行Ping检测任务并获取结果
        T compute = compute();
        // 将检测结果添加到控制对象的结果列表中
        ctl.addResult(compute);

        // 检查任务是否成功完成（网络连通且Ping检测通过）
        if (compute != null && compute.isNetState() && compute.isState()) {
            // 增加有效结果计数
            incrementValidCount();
            // 如果有回调函数且允许执行回调，则设置回调标志并执行回调
            if (callback != null && claimCallback()) {
                callback.onCallback(compute); // 执行回调，传递检测结果
                onSuccess(compute); // 执行成功后的处理逻辑
            }
        }

        // 已完成任务数为1时，执行对应的事件处理
        if (getCompletedCount() == 1) {
            // A stored count of 1 means one task has already recorded completion before this one
            // adds its own.
            onFirstResult();
        }

        // 更新已完成的任务数量
        int currentCount;
        synchronized (ctl) {
            currentCount = getCompletedCount() + 1;
            // Null and failed results still count toward completion. For example, in a batch of 3 the
            // third task reads 2, stores 3 and triggers onAllCompleted.
            updateCompletedCount(currentCount);
        }
        // 如果所有任务都已完成，执行全部完成的事件处理
        if (currentCount >= ctl.getMutxTaskSize()) {
            // This fires whether or not any result was valid; check getValidCount() when handling
            // it.
            onAllCompleted();
        }
    }

    /**
     * 已完成任务数为1时的事件处理方法
     * 可由子类重写以实现特定的业务逻辑
     */
    public void onFirstResult() {

    }

    /**
     * 抽象方法：所有任务完成时的事件处理
     * 必须由子类实现，处理最终的结果汇总和收尾工作
     */
    public abstract void onAllCompleted();

    /**
     * 成功完成单个任务后的事件处理方法
     * 可由子类重写以实现特定的业务逻辑
     *
     * @param compute 成功执行的任务结果
     */
    public void onSuccess(T compute) {}
}
