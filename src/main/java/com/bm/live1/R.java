package com.bm.live1;

public final class R {
    private R() {
    }
}
