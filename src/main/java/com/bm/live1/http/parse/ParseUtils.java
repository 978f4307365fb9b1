/*
 * Holds one shared static Gson instance and declares no parsing methods.
 */
package com.bm.live1.http.parse;

import com.google.gson.Gson;

public class ParseUtils {

    private static Gson gson = new Gson();
}
