/*
 * Concrete pay callback activity that inherits all handling from BasePayEntryActivity unchanged.
 */
package com.bm.live.wxapi;

public class WXPayEntryActivity extends BasePayEntryActivity {}
