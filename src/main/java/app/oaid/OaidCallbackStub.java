/*
 * A final onOaidGetCallback implementation that adds no fields or methods of its own.
 */
package app.oaid;

import com.gism.sdk.callback.onOaidGetCallback;

public final class OaidCallbackStub implements onOaidGetCallback {
}
