package com.bm.live2.common.base.template;

/**
 * ItemTemplateActivity中加载的数据Bean的基类
 */
public class TemplateBean {
}
