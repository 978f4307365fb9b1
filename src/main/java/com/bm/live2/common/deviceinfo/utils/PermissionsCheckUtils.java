/*
 * Reports whether any of a set of runtime permissions is denied to a context, checking each one in
 * turn with ContextCompat.checkSelfPermission.
 */
package com.bm.live2.common.deviceinfo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 判断权限是否开启
 */

public class PermissionsCheckUtils {
  /**
   * Stops at the first denied permission and returns true; an empty permission list returns false.
   */
  public static boolean hasDeniedPermission(Context context,String... permissions) {
    for (String permission: permissions){
      if (isPermissionDenied(context,permission)){
        return true;
      }
    }
    return false;
  }

  /**
   * 权限是否被拒绝
   * @param context
   */
  private static boolean isPermissionDenied(Context context,String permission) {
    // Only an explicit PERMISSION_DENIED result counts as denied; any other result counts as
    // granted.
    if (ContextCompat.checkSelfPermission(context, permission)
        == PackageManager.PERMISSION_DENIED) {
      return true;
    } else {
      return false;
    }
  }

}
