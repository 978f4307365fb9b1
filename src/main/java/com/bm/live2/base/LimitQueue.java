/*
 * Keeps at most capacity elements in insertion order: add drops the oldest element once the queue
 * is full, poll takes from the front, and drain hands every element to the optional listener,
 * oldest first, then empties the queue.
 */
package com.bm.live2.base;

import java.util.LinkedList;

/**限长的队列
 * 当长度达到最大长度时 最先插入的被移除
 * 1. drain会把队列全部循环一遍，回调接口，然后清空
 * 2. 注意队列排序,先进先出
 * @param <E>
 */
public class LimitQueue<E> {

    public int capacity; //队列的长度

    private LinkedList<E> queue; //存放元素的队列；

    private OnPollListener<E> listener = null;// drain的时候的回调

    public LimitQueue(int capacity) {
        this.capacity = capacity;
        queue = new LinkedList<>();
    }

    public LimitQueue(int capacity, OnPollListener<E> listener) {
        this(capacity);
        this.listener = listener;
    }

    /**
     * 排空队列，逐个返回
     */
    public void drain() {
        for (E e : queue) {
            if (listener != null) {
                listener.onPoll(e);
            }
        }
        // The clear runs even without a listener, so drain also works as a plain discard.
        queue.clear();
    }

    public void add(E t) {
        // With capacity 3 holding a, b, c, adding d removes a and leaves b, c, d.
        if (queue.size() >= capacity) {
            queue.removeFirst();//队列已满，移除最先插入的
        }
        queue.addLast(t);
    }

    public int size() {
        return queue.size();
    }

    // 取出并移除最先插入的元素
    public E poll() {
        if (queue.isEmpty()) {
            return null;
        } else {
            return queue.removeFirst();
        }
    }

    public interface OnPollListener<E> {
        void onPoll(E e);
    }
}
