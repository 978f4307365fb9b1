package com.bm.live2.information.ui.home.bean;

public class InfoPublishCategoryBean  {
}
