package com.bm.live2.resources;

public final class BuildConfig {}
