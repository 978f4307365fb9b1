/*
 * Fluent base config holding the bean class a field deserializes into, plus a key and sport id;
 * each setter returns this for chaining.
 */
package com.bm.live2.common.im.parser;

public class Config {
    private Class<?> beanClass;
    private String key;
    private int sportId;

    public Class<?> getBeanClass() {
        return this.beanClass;
    }

    public Config setBeanClass(Class<?> beanClass) {
        this.beanClass = beanClass;
        return this;
    }

    public Config setKey(String key) {
        this.key = key;
        return this;
    }

    public Config setSportId(int sportId) {
        this.sportId = sportId;
        return this;
    }
}
