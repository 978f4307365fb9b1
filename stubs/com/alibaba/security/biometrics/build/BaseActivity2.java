// Stand-in for the Alibaba face liveness SDK's base activity
// (com.alibaba.security.biometrics.build.BaseActivity2): reads its intent extras and finishes with
// a result code.
package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BaseActivity2 extends Activity {
    public static final String KEY_RESULT_CODE = "K_RESULT_CODE";

    /** The extras of the intent that started this activity (never null). */
    public Bundle getIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        return extras != null ? extras : new Bundle();
    }

    /** Finishes with that result code. */
    public void finishWithResult(int code) {
        Intent data = new Intent();
        data.putExtra(KEY_RESULT_CODE, code);
        setResult(code == 0 ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
