package com.bm.live2.common.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * The anonymous subclass keeps List<Map<String, Object>> readable at runtime for Gson.
 */
class JsonUtil$1 extends
        TypeToken<List<Map<String, Object>>> {

}
