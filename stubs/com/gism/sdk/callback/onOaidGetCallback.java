// Stand-in for the Gism (UC ad attribution) SDK's OAID callback (com.gism.sdk.callback).
package com.gism.sdk.callback;

public interface onOaidGetCallback {
}
