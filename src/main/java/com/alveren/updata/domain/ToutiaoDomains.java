/*
 * Implements every ReportDomains callback with an empty body, so registering this domain sends
 * nothing and writes no launch state.
 */
package com.alveren.updata.domain;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class ToutiaoDomains implements ReportDomains {


    @Override
    public void onRegister(Context context,String userId, Map<String, String> parameter, String ext ) {

    }



    @Override
    public void onLaunchApp(Context context,String userId, Map<String, String> parameter,String ext) {

    }

    @Override
    public void onExitApp(Context context,String userId, Map<String, String> parameter,String ext) {
    }

    @Override
    public void init(Application context, Map<String, String> parameter ) {

    }

}
