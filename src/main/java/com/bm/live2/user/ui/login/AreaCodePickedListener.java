/*
 * Picker callback that stores the chosen entry's state code as the login screen's area number,
 * reapplies the phone length limit, shows the country name and "+code", and clears the inputs. It
 * needs activity to be set first.
 */
package com.bm.live2.user.ui.login;

import com.bm.live2.baselib.data.UserAreaNo;
import com.bm.live2.baselib.widget.countryCodePicker.CountryCodePickerPopWin;

class AreaCodePickedListener implements CountryCodePickerPopWin.OnCodePickedListener {
    UserLoginActivity activity;

    @Override
    public void onCodePicked(UserAreaNo userAreaNo) {
        activity.areaNo = userAreaNo.getStateCode() + "";
        activity.setPhoneMaxLength(activity.areaNo);
        activity.countryText.setText(userAreaNo.getZhName());
        activity.areaCodeText.setText("+" + activity.areaNo);
        activity.phoneInput.setText("");
        activity.clearInputs();
    }
}
