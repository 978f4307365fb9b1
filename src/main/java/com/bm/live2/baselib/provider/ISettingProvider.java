/*
 * ARouter service contract with one call that takes an int named selectedDate.
 */
package com.bm.live2.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISettingProvider extends IProvider {
    void applySetting(int selectedDate);
}
