package com.bm.live2.common.data.bean;

/**
 * One entry of the marquee list (marqueeList); no member of it is read yet.
 */
public class Marquee {
}
