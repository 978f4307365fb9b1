package onerror;

import com.alveren.updata.call.OnError;

import rxhttp.wrapper.entity.ErrorInfo;

/**
 * The shared bodies of {@link OnError}'s two accept methods, which every report error callback
 * forwards to: what RxJava hands over as an Object goes to {@code accept(Throwable)}, and a
 * Throwable is parsed into an {@link ErrorInfo} for {@code onError}.
 */
public final class OnErrorDefaults {

    private OnErrorDefaults() {
    }

    /**
     * RxJava's entry: a Throwable goes on to {@code accept(Throwable)}; anything else is wrapped in
     * an exception that names it.
     */
    public static void acceptObject(OnError handler, Object value) throws Exception {
        if (value instanceof Throwable) {
            handler.accept((Throwable) value);
        } else {
            handler.accept(new IllegalArgumentException("error value: " + value));
        }
    }

    /** Parses the throwable (code and message) and hands it to {@code onError}. */
    public static void acceptThrowable(OnError handler, Throwable throwable) throws Exception {
        handler.onError(new ErrorInfo(throwable));
    }
}
