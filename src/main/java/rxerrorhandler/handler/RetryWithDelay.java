/*
 * Builds a retry rule in the shape RxJava's retryWhen expects for Observable. Each upstream error
 * turns into a timer, whose emission resubscribes the source. Once maxRetries delays are used up,
 * the original error is returned instead. retryCount lives on the instance and is never reset.
 */
package rxerrorhandler.handler;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 遇到错误后延迟重试规则
 */

public class RetryWithDelay
  implements Function<Observable<Throwable>, ObservableSource<?>> {

  /**
   * maxRetries is 0 under the no-arg constructor, so the first error is passed straight on.
   */
  private int maxRetries;
  private int delaySeconds;
  private int retryCount;
  public String tag;

  public RetryWithDelay() {
  }

  public RetryWithDelay(int maxRetries, int delaySeconds) {
    this.maxRetries = maxRetries;
    this.delaySeconds = delaySeconds;
  }

  @Override
  public ObservableSource<?> apply(@NonNull Observable<Throwable> attempts) throws Exception {
    return attempts.flatMap(new Function<Throwable, ObservableSource<?>>() {
      @Override public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
        // Pre-increment: with maxRetries 2, the first and second errors wait, and the third ends
        // the chain.
        if (++retryCount <= maxRetries) {//发生异常后进行重试
          // The delayed onNext value makes the source be subscribed again
          Log.d(tag, "Observable get error, it will try after " + delaySeconds
            + " second, retry count " + retryCount);
          return Observable.timer(delaySeconds, TimeUnit.SECONDS);
        }
        // Max retries hit. Just pass the error along.
        return Observable.error(throwable);//原异常上报上去
      }
    });
  }
}
