/*
 * Empty implementation of the ParameterizedType marker interface in this package, declaring no
 * members.
 */
package com.bm.live1.http.parse;

public class ParameterizedTypeImpl implements ParameterizedType {
}
