// Stand-in for the Lebo (Lelink) cast SDK's binder callback BrowseCallback (com.hpplay.sdk.source), as
// RemoteSdkInterface names it: a binder interface with its Stub; no callback methods are called
// by the app.
package com.hpplay.sdk.source;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface BrowseCallback extends IInterface {
    String DESCRIPTOR = "com.hpplay.sdk.source.BrowseCallback";

    abstract class BrowseCallbackStub extends Binder implements BrowseCallback {
        public BrowseCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static BrowseCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof BrowseCallback) {
                return (BrowseCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements BrowseCallback {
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
