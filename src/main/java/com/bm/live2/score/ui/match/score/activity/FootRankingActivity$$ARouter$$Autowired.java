/*
 * Fills FootRankingActivity's sportType field from the sport_type string extra of its launching
 * intent when ARouter injection runs.
 */
package com.bm.live2.score.ui.match.score.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FootRankingActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FootRankingActivity substitute = (FootRankingActivity)target;
        // If the intent has no such extra this yields null, which replaces the field's
        // empty-string default.
        substitute.sportType = substitute.getIntent().getStringExtra("sport_type");
    }
}
