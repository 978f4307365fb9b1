package com.bm.live2.common.im.entity;

/**
 * A pushed football heat map (thermalMapSoccer); parsed and forwarded, no member of it is read yet.
 */
public class ThermalMapSoccer {
}
