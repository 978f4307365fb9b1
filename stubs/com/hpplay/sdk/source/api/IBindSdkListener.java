// Stand-in for the Lebo (Lelink) cast SDK's bind callback (com.hpplay.sdk.source.api), R8 name as
// the callers override it.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    /** Whether the SDK is bound. */
    void a(boolean isBind);
}
