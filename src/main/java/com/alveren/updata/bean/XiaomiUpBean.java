package com.alveren.updata.bean;

import java.util.Map;

/**
 * One Xiaomi conversion report: conversion type, app and customer ids, the signing and encryption keys of the report kind, and the request parameters.
 */
public class XiaomiUpBean {

    /** Conversion type of the report. */
    public String aplink;

    /** Xiaomi app id. */
    public String appId;

    /** Customer id. */
    public String customer;

    /** Key the report is signed with. */
    public String singKey;

    /** Key the report is encrypted with. */
    public String encryptKey;

    /** Parameters sent with the report. */
    public Map<String, String> headMap;

    @Override
    public String toString() {
        return "XiaomiUpBean{aplink=" + aplink + ", appId=" + appId + ", customer=" + customer + ", singKey=" + singKey + ", encryptKey=" + encryptKey + ", headMap=" + headMap + "}";
    }
}
