package com.bm.live2.common.baseapp;

/**
 * 应用级配置
 */
public class AppConfig {
}
