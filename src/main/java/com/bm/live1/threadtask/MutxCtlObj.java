package com.bm.live1.threadtask;

import com.bm.live1.bean.PingResultBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 多线程并发控制器类
 * 用于管理多线程任务的执行状态，包括回调标志、任务总数、已完成数量、有效结果数量等
 * 该类主要用于并发场景下的线程协调和结果统计
 */
public class MutxCtlObj {
    /**
     * 回调标志位
     * true: 表示可以触发回调函数
     * false: 表示已经触发过回调，避免重复回调
     */
    private boolean callbackFlag = true;

    /**
     * 并发任务总数
     * 记录该批次多线程任务的总个数
     */
    private Integer mutxTaskSize;

    /**
     * 已完成的任务数量
     * 用于统计当前已经完成的多线程任务数量
     */
    private Integer completedCount = 0;

    /**
     * 有效结果数量
     * 统计返回网络状态为true且业务处理状态为true的结果数量
     * 用于判断任务执行的有效性
     */
    private Integer validCount = 0;

    /**
     * Ping检测结果
     * 使用CopyOnWriteArrayList线程安全容器存储各域名的Ping检测结果
     * 支持多线程并发读写，无需额外同步
     */
    private List<PingResultBean> resultList = new CopyOnWriteArrayList<>();

    /**
     * 构造函数
     * @param mutxTaskSize 并发任务总数，用于初始化任务总数统计
     */
    public MutxCtlObj(Integer mutxTaskSize) {
        // One instance is shared by every task of a batch. mutxTaskSize is the count at which the
        // tasks fire onAllCompleted. The counters and flag are plain fields, so callers lock on
        // this object, as MutxThreadTask does.
        this.mutxTaskSize = mutxTaskSize;
    }

    /**
     * 添加Ping检测结果
     * @param pingResultBean 待添加的Ping检测结果对象
     */
    public void addResult(PingResultBean pingResultBean) {
        // Null results are dropped, so the list can hold fewer entries than the completed count.
        if (pingResultBean != null) {
            resultList.add(pingResultBean);
        }
    }

    /**
     * 获取已完成的任务数量
     * @return 已完成的任务数量
     */
    public Integer getCompletedCount() {
        return completedCount;
    }

    /**
     * 获取并发任务总数
     * @return 并发任务总数
     */
    public Integer getMutxTaskSize() {
        return mutxTaskSize;
    }

    /**
     * 获取Ping检测结果列表
     * @return 存储所有Ping检测结果的列表
     */
    public List<PingResultBean> getResultList() {
        // Returns the live list, not a copy. CopyOnWriteArrayList lets readers iterate while tasks
        // still add to it.
        return resultList;
    }

    /**
     * 获取有效结果数量
     * @return 符合条件的有效结果数量
     */
    public Integer getValidCount() {
        return validCount;
    }

    /**
     * 获取回调标志位
     * @return true表示可以触发回调，false表示已经触发过回调
     */
    public boolean isCallbackFlag() {
        return callbackFlag;
    }

    /**
     * 设置回调标志位
     * @param callbackFlag 要设置的回调标志位值
     */
    public void setCallbackFlag(boolean callbackFlag) {
        // Cleared after the first valid result so that later successes do not call back again.
        this.callbackFlag = callbackFlag;
    }

    /**
     * 设置已完成的任务数量
     * @param completedCount 要设置的已完成任务数量
     */
    public void setCompletedCount(Integer completedCount) {
        // There is no bound check here; MutxThreadTask keeps the value at or below mutxTaskSize.
        this.completedCount = completedCount;
    }

    /**
     * 设置有效结果数量
     * @param validCount 要设置的有效结果数量
     */
    public void setValidCount(Integer validCount) {
        this.validCount = validCount;
    }

    /**
     * 重写toString方法，自定义对象的字符串表示
     * 包含主要的成员变量信息，便于调试和日志输出
     */
    @Override
    public String toString() {
        return "MutxCtlObj{" +
                "callbackFlag=" + callbackFlag +
                ", mutxTaskSize=" + mutxTaskSize +
                ", completedCount=" + completedCount +
                ", validCount=" + validCount +
                ", resultList=" + resultList +
                '}';
    }
}
