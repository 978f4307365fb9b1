/*
 * Callback interface for casting events: connection changes, found devices, and search or browse
 * results. Every method has an empty default, so an implementer overrides only the events it
 * needs.
 */
package com.bm.live2.cast.engine;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

import org.cybergarage.upnp.Device;

public interface OnConnectListener {
    /**
     * 断开连接
     */
    default void onDisconnected(LelinkServiceInfo info){}

    /**
     * 开始连接
     */
    default void onConnected(LelinkServiceInfo info){}
    /**
     * 当搜索到设备
     */
    default void onDeviceChanged(Device d,int position){}
    /**
     * 当搜索到设备
     */
    default void onSearchResult(int type ,List<LelinkServiceInfo> infos){}

    default void onBrowse(int code, List<LelinkServiceInfo> list){}

}
