// Stand-in for the Lebo (Lelink) cast SDK's binder callback SessionCallback (com.hpplay.sdk.source), as
// RemoteSdkInterface names it: a binder interface with its Stub; no callback methods are called
// by the app.
package com.hpplay.sdk.source;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface SessionCallback extends IInterface {
    String DESCRIPTOR = "com.hpplay.sdk.source.SessionCallback";

    abstract class SessionCallbackStub extends Binder implements SessionCallback {
        public SessionCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SessionCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof SessionCallback) {
                return (SessionCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements SessionCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
