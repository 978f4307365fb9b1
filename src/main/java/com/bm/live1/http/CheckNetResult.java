/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.bm.live1.http;

public class CheckNetResult {
}
