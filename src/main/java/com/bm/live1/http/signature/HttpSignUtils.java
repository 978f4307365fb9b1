/*
 * Declares an empty signing utility class with no members.
 */
package com.bm.live1.http.signature;

public class HttpSignUtils {
}
