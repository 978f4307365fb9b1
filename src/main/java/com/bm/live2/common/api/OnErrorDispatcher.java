package com.bm.live2.common.api;

public final class OnErrorDispatcher {
  /**
   * Throws ClassCastException when p1 is not a Throwable.
   */
  public static void dispatchAccept(OnError handler, Object p1) throws Exception {
    
      handler.accept((Throwable) p1);
  }

  /**
   * Wraps the throwable in a fresh ErrorInfo on every call.
   */
  public static void dispatchError(OnError handler, Throwable p1) throws Exception {
    
      handler.handleErrorInfo(new ErrorInfo(p1));
  }

  /** The accept(Object) body of the error handlers: the value is the Throwable. */
  public static void acceptObject(OnError handler, Object value) throws Exception {
      dispatchAccept(handler, value);
  }

  /** The accept(Throwable) body of the error handlers. */
  public static void acceptThrowable(OnError handler, Throwable throwable) throws Exception {
      dispatchError(handler, throwable);
  }

  /*
   * The same two bodies under the names other error handlers call: the value forms take the
   * Throwable as an Object, the error forms wrap it in an ErrorInfo.
   */
  public static void accept(OnError handler, Object value) throws Exception {
      dispatchAccept(handler, value);
  }

  public static void acceptValue(OnError handler, Object value) throws Exception {
      dispatchAccept(handler, value);
  }

  public static void acceptError(OnError handler, Throwable throwable) throws Exception {
      dispatchError(handler, throwable);
  }

  public static void onError(OnError handler, Throwable throwable) throws Exception {
      dispatchError(handler, throwable);
  }
}
