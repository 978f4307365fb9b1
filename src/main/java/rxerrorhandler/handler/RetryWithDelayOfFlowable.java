/*
 * Builds a retry rule in the shape RxJava's retryWhen expects for Flowable. Each upstream error
 * turns into a timer, whose emission resubscribes the source. Once maxRetries delays are used up,
 * the original error is returned instead. retryCount lives on the instance and is never reset.
 */
package rxerrorhandler.handler;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * 遇到错误后延迟重试规则
 */

public class RetryWithDelayOfFlowable
  implements Function<Flowable<Throwable>, Publisher<?>> {

  /**
   * maxRetries is 0 under the no-arg constructor, so the first error is passed straight on.
   */
  private int maxRetries;
  private int delaySeconds;
  private int retryCount;
  public String tag;

  public RetryWithDelayOfFlowable() {
  }

  public RetryWithDelayOfFlowable(int maxRetries, int delaySeconds) {
    this.maxRetries = maxRetries;
    this.delaySeconds = delaySeconds;
  }

  @Override
  public Publisher<?> apply(@NonNull Flowable<Throwable> attempts) throws Exception {
    return attempts.flatMap(new Function<Throwable, Publisher<?>>() {
      @Override public Publisher<?> apply(@NonNull Throwable throwable) throws Exception {
        // Pre-increment: with maxRetries 2, the first and second errors wait, and the third ends
        // the chain.
        if (++retryCount <= maxRetries) {//发生异常后进行重试
          // The delayed onNext value makes the source be subscribed again
          Log.d(tag, "Flowable get error, it will try after " + delaySeconds
            + " second, retry count " + retryCount);
          return Flowable.timer(delaySeconds, TimeUnit.SECONDS);
        }
        // Max retries hit. Just pass the error along.
        return Flowable.error(throwable);//原异常上报上去
      }
    });
  }
}
