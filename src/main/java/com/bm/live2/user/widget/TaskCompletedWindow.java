/*
 * Declares an empty completed-task window subclass of BaseTaskWindow with a no-argument
 * constructor.
 */
package com.bm.live2.user.widget;

/**
 * @description: 以完成的任务弹窗
 */
public class TaskCompletedWindow extends BaseTaskWindow {

    public TaskCompletedWindow() {}
}
