package com.bm.live2.baselib.dao;

import com.google.gson.Gson;

public class Converters {
    /**
     * One Gson instance, shared by the whole class.
     */
    private static final Gson gson = new Gson();
}
