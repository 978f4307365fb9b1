/*
 * Declares a BaseTaskWindow subclass that holds an empty inner ViewHolder class.
 */
package com.bm.live2.user.widget;

public class TaskDetailWindow extends BaseTaskWindow {
    public class ViewHolder {

    }
}
