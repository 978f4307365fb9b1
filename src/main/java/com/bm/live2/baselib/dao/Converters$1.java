package com.bm.live2.baselib.dao;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures HashMap<String, String> as a full generic type for Gson.
 */
class Converters$1 extends TypeToken<HashMap<String, String>> {
    Converters$1()
    {
    }
}
