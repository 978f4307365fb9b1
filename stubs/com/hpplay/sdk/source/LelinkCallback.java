// Stand-in for the Lebo (Lelink) cast SDK's binder callback LelinkCallback (com.hpplay.sdk.source), as
// RemoteSdkInterface names it: a binder interface with its Stub; no callback methods are called
// by the app.
package com.hpplay.sdk.source;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface LelinkCallback extends IInterface {
    String DESCRIPTOR = "com.hpplay.sdk.source.LelinkCallback";

    abstract class LelinkCallbackStub extends Binder implements LelinkCallback {
        public LelinkCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static LelinkCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof LelinkCallback) {
                return (LelinkCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements LelinkCallback {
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
