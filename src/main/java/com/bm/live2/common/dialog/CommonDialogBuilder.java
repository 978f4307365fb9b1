package com.bm.live2.common.dialog;

public class CommonDialogBuilder {
}
