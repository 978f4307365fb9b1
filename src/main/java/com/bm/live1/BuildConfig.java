package com.bm.live1;

public final class BuildConfig {

}
