// Stand-in for the Lebo (Lelink) cast SDK's binder callback DeviceCallback (com.hpplay.sdk.source), as
// RemoteSdkInterface names it: a binder interface with its Stub; no callback methods are called
// by the app.
package com.hpplay.sdk.source;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface DeviceCallback extends IInterface {
    String DESCRIPTOR = "com.hpplay.sdk.source.DeviceCallback";

    abstract class DeviceCallbackStub extends Binder implements DeviceCallback {
        public DeviceCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DeviceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof DeviceCallback) {
                return (DeviceCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements DeviceCallback {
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
