/*
 * RxJava error consumer that logs each received Throwable through Logan, using the tag given at
 * construction and a fixed message.
 */
package com.bm.live2.rxjava.exception;

import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Consumer;

/**
 * 类描述：简单的异常回调，默认打印log
 */

public final class SimpleThrowableAction implements Consumer<Throwable> {
    private String tag;
    public SimpleThrowableAction(String tag) {
        this.tag = tag;
    }
    @Override
    public void accept(Throwable throwable) throws Exception {
        Logan.error(tag ,"订阅发生错误！",throwable);
    }
}
