/*
 * Base64-decodes both the data and key strings, then passes the resulting bytes to the decrypt
 * method of one shared Jm instance.
 */
package com.bm.live;

import com.text.processor.Base64;
import com.text.processor.impl.Jm;

public final class IStringProcessorImpl {
  private static final Jm processor = new Jm();
  
  public static String decrypt(String data, String key) {
    return processor.decrypt(Base64.decode(data, 0), Base64.decode(key, 0));
  }
}
