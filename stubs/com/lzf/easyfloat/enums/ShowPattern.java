// Stand-in for EasyFloat (com.lzf.easyfloat): enums.ShowPattern.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** The float lives inside the current activity's window. */
    CURRENT_ACTIVITY
}
