package com.bm.live2.common.data.bean;

/**
 * One module of the tab configuration (TabConfigRes.beModule); no member of it is read yet.
 */
public class TabConfig {
}
