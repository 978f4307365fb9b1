/*
 * Supplies, for each screen the LoaderClassFactory contract names, the fully qualified class name
 * of the activity that serves it here, such as esports detail pages, match pages per sport, live
 * streams, news and material details. Callers get a String name rather than a Class object.
 */
package com.bm.live.xmsport;

import com.bm.live.xmsport.ui.main.BmMainActivity;
import com.bm.live2.common.baseapp.LoaderClassFactory;
import com.bm.live2.information.ui.detail.NewsTextDetailActivity;
import com.bm.live2.information.ui.detail.NewsTextDetailActivityLollipop;
import com.bm.live2.information.ui.detail.NewsVideoDetailActivity;
import com.bm.live2.main.liveroom.activity.BmStreamActivity;
import com.bm.live2.match.ui.activity.CsDetailESportsActivity;
import com.bm.live2.match.ui.activity.DotaDetailESportsActivity;
import com.bm.live2.match.ui.activity.KogDetailESportsActivity;
import com.bm.live2.match.ui.activity.LolDetailESportsActivity;
import com.bm.live2.material.view.ui.activity.MaterialDetailActivity;
import com.bm.live2.score.ui.detail.activity.BaseballMatchActivity;
import com.bm.live2.score.ui.detail.activity.BasketballMatchActivity;
import com.bm.live2.score.ui.detail.activity.BmFbActivity;
import com.bm.live2.score.ui.detail.activity.TennisballMatchActivity;

public class LoaderClassFactoryImpl implements LoaderClassFactory {
    @Override
    public String loadMainActivity() {
        // getName gives the binary name, e.g. "com.bm.live.xmsport.ui.main.BmMainActivity".
        return BmMainActivity.class.getName();
    }

    @Override
    public String loadCsDetailActivity() {
        return CsDetailESportsActivity.class.getName();
    }

    @Override
    public String loadDotaDetailActivity() {
        return DotaDetailESportsActivity.class.getName();
    }

    @Override
    public String loadKogDetailActivity() {
        return KogDetailESportsActivity.class.getName();
    }

    @Override
    public String loadLolDetailActivity() {
        return LolDetailESportsActivity.class.getName();
    }

    @Override
    public String loadPCLiveActivity() {
        // The PC live screen is served by BmStreamActivity.
        return BmStreamActivity.class.getName();
    }

    @Override
    public String loadFootballMatchActivity() {
        // Football matches map to BmFbActivity, unlike the other sports, which use their own
        // *MatchActivity classes.
        return BmFbActivity.class.getName();
    }

    @Override
    public String loadBasketballMatchActivity() {
        return BasketballMatchActivity.class.getName();
    }

    @Override
    public String loadBaseballMatchActivity() {
        return BaseballMatchActivity.class.getName();
    }

    @Override
    public String loadTennisballMatchActivity() {
        return TennisballMatchActivity.class.getName();
    }

    // 获取新闻列表文字新闻详情地址
    public String loadNewsTextDetailActivity() {
        // This method and the three below carry no @Override, so the compiler does not check them
        // against LoaderClassFactory.
        return NewsTextDetailActivity.class.getName();
    }

    // 获取新闻列表文字新闻详情地址(Lollipop)
    public String loadNewsTextDetailActivityLollipop() {
        // A separate Lollipop variant of the text detail screen; choosing between it and
        // NewsTextDetailActivity is left to the caller.
        return NewsTextDetailActivityLollipop.class.getName();
    }

    // 新闻列表视频新闻详情地址
    public String loadNewsVideoDetailActivity() {
        return NewsVideoDetailActivity.class.getName();
    }

    //素材详情地址
    public String loadMaterialDetailActivity() {
        return MaterialDetailActivity.class.getName();
    }
}
