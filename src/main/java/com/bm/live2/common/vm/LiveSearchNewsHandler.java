/*
 * Turns a LiveSearch result into the news list shown in search. It first drops news whose category
 * is switched off in IndexInfoConfig, then stamps a shadow type from 0 to 3 on each remaining item
 * from its neighbours, grouping consecutive items by the author's isEditor value. getSearchNews is
 * the only public entry and runs the two steps in that order. Both steps change the list and its
 * InfoNews objects in place. Null, empty or fully filtered input yields a new empty list.
 */
package com.bm.live2.common.vm;

import com.bm.live2.baselib.data.live.data.entity.LiveSearch;
import com.bm.live2.config.index.IndexInfoConfig;
import com.bm.live2.information.data.InfoNews;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveSearchNewsHandler {

    /*过滤新闻模块开关配置*/
    private List<InfoNews> removeUnmatchedNews(List<InfoNews> list) {
        // Removal goes through the iterator so the list can shrink while it is walked. The list
        // passed in must support remove.
        try {
            Iterator<InfoNews> iter = list.iterator();
            while (iter.hasNext()) {
                InfoNews news = iter.next();
                // Null entries are kept, not removed.
                if (news != null) {
                    if (isCategoryVisible(news)) {
                        //可见的新闻
                    } else {
                        iter.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 计算新闻样式
     */
    private List<InfoNews> assignShadowTypes(List<InfoNews> list) {
        // frontNews is the last non-null item seen. Null entries are skipped and do not break a
        // group.
        InfoNews frontNews = null;
        for (int i = 0; i < list.size(); i++) {
            InfoNews news = list.get(i);
            if (news != null) {
                // Example: three non-editor items become 1, 2, 3. The first opens a group with 1,
                // the second joins it with 2, and the last turns 3 because its predecessor holds 1
                // or 2.
                if (frontNews == null) {
                    //第一条数据
                    news.setShadowType(1);
                } else {
                    //当分组不同时 用户类型
                    if (news.getUser().getIsEditor() != frontNews.getUser().getIsEditor()) {
                        //当第一条数据和前一条数据样式不同时
                        news.setShadowType(1);
                        //前一条设置样式
                        if (frontNews.getShadowType() == 2) {
                            // When a new group starts, a predecessor holding 2 closes its group as
                            // 3, and a predecessor holding 1 was alone in its group and becomes 0.
                            frontNews.setShadowType(3);
                        } else if (frontNews.getShadowType() == 1) {
                            frontNews.setShadowType(0);
                        }
                    } else {
                        //当分组相同时
                        news.setShadowType(2);
                    }
                }
                //当是最后一条数据时
                if (i == list.size() - 1) {
                    //当前样式为底部样式
                    if (frontNews != null && (frontNews.getShadowType() == 1 || frontNews.getShadowType() == 2)) {
                        // The last item becomes 3 only when its predecessor holds 1 or 2. A
                        // single-item list gets 0 because frontNews is still null.
                        news.setShadowType(3);
                    } else {
                        //当前样式为普通样式
                        news.setShadowType(0);
                    }
                }
                //当用户为编辑时
                if (news.getUser().getIsEditor() == 1) {
                    // Editor items always end as 0, overriding the rules above, yet they still
                    // become frontNews for the next comparison.
                    news.setShadowType(0);
                }
                //赋值
                frontNews = news;
            }
        }
        return list;
    }


    /**
     * Each of ten category names maps to its own IndexInfoConfig flag. Any other name, including
     * null, counts as visible.
     */
    private boolean isCategoryVisible(InfoNews news) {
        String name = news.getCategoryName();
        if ("英超".equals(name)) {
            return IndexInfoConfig.isInfoFeature11();
        } else if ("意甲".equals(name)) {
            return IndexInfoConfig.isInfoFeature12();
        } else if ("德甲".equals(name)) {
            return IndexInfoConfig.isInfoFeature3();
        } else if ("法甲".equals(name)) {
            return IndexInfoConfig.isInfoFeature4();
        } else if ("国内".equals(name)) {
            return IndexInfoConfig.isInfoFeature14();
        } else if ("西甲".equals(name)) {
            return IndexInfoConfig.isInfoFeature10();
        } else if ("国际".equals(name)) {
            return IndexInfoConfig.isInfoFeature5();
        } else if ("篮球".equals(name)) {
            return IndexInfoConfig.isInfoFeature8();
        } else if ("有料".equals(name)) {
            return IndexInfoConfig.isInfoFeature13();
        } else if ("精选".equals(name)) {
            return IndexInfoConfig.isInfoFeature7();
        } else {
            return true;
        }
    }

    public List<InfoNews> getSearchNews(LiveSearch lives) {
        if (lives != null){
            List<InfoNews> newsList =lives.getNewsList();
            // Filtering runs only when there is something to filter, and shadow types are assigned
            // only when something survives.
            if (newsList != null && newsList.size() > 0) {
                //过滤不展示的分类
                newsList = removeUnmatchedNews(newsList);
                if (newsList.size() > 0) {
                    newsList = assignShadowTypes(newsList);
                    return newsList;
                }
            }
        }
        // Reached for a null LiveSearch, a null or empty news list, or a list emptied by
        // filtering. Each call returns a fresh list.
        return new ArrayList<>();
    }

}
