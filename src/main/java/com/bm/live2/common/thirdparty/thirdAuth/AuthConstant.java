/*
 * Empty class in the authorization package; it declares no members.
 */
package com.bm.live2.common.thirdparty.thirdAuth;

public class AuthConstant {
}
