/*
 * Copies the "ischangeDailyTask" boolean intent extra into MemberActivity's changeDailyTask field
 * when inject is called with that activity.
 */
package com.bm.live2.user.ui.member.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberActivity substitute = (MemberActivity)target;
    // If the extra is absent, the field keeps its current value, which is false unless set
    // earlier.
    substitute.changeDailyTask = substitute.getIntent().getBooleanExtra("ischangeDailyTask", substitute.changeDailyTask);
  }
}
