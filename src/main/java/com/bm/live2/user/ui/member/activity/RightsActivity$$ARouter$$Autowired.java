/*
 * Copies the Serializable extra "list_data" from the launching Intent into
 * RightsActivity.rightsList when inject is called with that activity.
 */
package com.bm.live2.user.ui.member.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class RightsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RightsActivity substitute = (RightsActivity)target;
    // The extra is cast to a raw ArrayList; when it is absent, getSerializableExtra returns null
    // and rightsList stays null.
    substitute.rightsList = (ArrayList) substitute.getIntent().getSerializableExtra("list_data");
  }
}
