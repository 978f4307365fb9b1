/*
 * A SharedPUtil subclass with only a private constructor and no members.
 */
package com.bm.live2.config.api;

public class TempConfigFile extends SharedPUtil{
    private TempConfigFile() {
    }
}
