package com.bm.live2.cast.engine;

/**
 * dlna设备控制服务
 *
 */
public interface DeviceController {
}
