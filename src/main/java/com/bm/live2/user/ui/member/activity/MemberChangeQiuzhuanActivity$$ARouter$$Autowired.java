/*
 * Copies the string extra "qiupiao_count" from the launching Intent into
 * MemberChangeQiuzhuanActivity.qiupiaoCount when inject is called with that activity, after
 * fetching ARouter's SerializationService.
 */
package com.bm.live2.user.ui.member.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberChangeQiuzhuanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberChangeQiuzhuanActivity substitute = (MemberChangeQiuzhuanActivity)target;
    // getStringExtra returns null when the extra is absent, so qiupiaoCount then stays null.
    substitute.qiupiaoCount = substitute.getIntent().getStringExtra("qiupiao_count");
  }
}
