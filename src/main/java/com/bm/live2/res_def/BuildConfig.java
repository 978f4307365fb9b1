package com.bm.live2.res_def;

public final class BuildConfig {}
