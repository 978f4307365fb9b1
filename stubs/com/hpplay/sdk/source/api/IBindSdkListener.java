// Stand-in for the Lebo (Lelink) cast SDK's bind callback (com.hpplay.sdk.source.api).
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    /** Whether the SDK is bound. */
    void onBindCallback(boolean isBind);
}
