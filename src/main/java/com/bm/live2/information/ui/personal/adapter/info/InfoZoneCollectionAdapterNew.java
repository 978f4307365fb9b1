/*
 * Keeps all of the parent adapter's binding and click handling, but registers view types 0 through
 * 6 again, after the parent constructor has run, against a different set of layouts.
 */
package com.bm.live2.information.ui.personal.adapter.info;

import android.content.Context;

import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;

import java.util.List;

public class InfoZoneCollectionAdapterNew extends InfoZoneCollectionAdapter {

    public InfoZoneCollectionAdapterNew(Context context, List<InfoNews> list, String userId) {
        super(context,list,userId);

        addItemType(0, R.layout.h_gq);
        addItemType(1, R.layout.h_of);
        //多图
        addItemType(2, R.layout.h_oi);
        addItemType(3, R.layout.h_oi);
        addItemType(4, R.layout.h_oi);


        addItemType(6, R.layout.h_od);
        addItemType(5, R.layout.h_od);
    }
}
