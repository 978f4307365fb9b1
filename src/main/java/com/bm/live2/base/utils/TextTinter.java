package com.bm.live2.base.utils;

public class TextTinter {
}
