/*
 * Common ARouter provider type shared by the JavaScript bridge objects; it adds no members.
 */
package com.bm.live2.baselib.web.interact;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BaseJsInterfaceProvider extends IProvider {
}
