package com.bm.live2.information.ui.home.utils;

public class NavigateToDetailUtil {
}
