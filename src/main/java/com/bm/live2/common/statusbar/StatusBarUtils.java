package com.bm.live2.common.statusbar;

public class StatusBarUtils {
}
