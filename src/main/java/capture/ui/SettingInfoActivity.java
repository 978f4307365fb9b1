/*
 * Edits the weak-network simulation settings held by WeakNetworkManager. A radio group picks the
 * mode: selectOffNetwork stores type 0, selectTimeout stores 1 and selectSpeedLimit stores 2, and
 * each shows only the panel that matches its mode. The timeout and the request and response speed
 * fields push all three values to the manager on every text change. loadSettings mirrors the
 * manager's current state when the screen opens: it hides the whole section if the feature is
 * disabled, and otherwise checks the stored mode and shows the stored values as hints.
 */
package capture.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import capture.RxHttpConstant;
import capture.rpc.WeakNetworkManager;

import com.rxhttp.R;

public class SettingInfoActivity extends AppCompatActivity implements TextWatcher {

  private View weakNetworkLayout;

  private View timeoutOptionLayout;

  private View speedLimitLayout;

  private EditText requestSpeed;

  private EditText responseSpeed;

  private EditText timeoutValue;

  /**
   * Empty or non-numeric text yields 0, so "" and "12a" both give 0. A number too large for a long
   * also throws NumberFormatException and becomes 0.
   */
  private long parseText(EditText editText) {
    try {
      CharSequence charSequence = editText.getText();
      if (TextUtils.isEmpty(charSequence)) return 0;
      return Long.parseLong(charSequence.toString());
    } catch (NumberFormatException e) {
      e.printStackTrace();
      return 0;
    }
  }

  /**
   * Hides both option panels, because the off-network mode takes no parameters.
   */
  private void selectOffNetwork() {
    speedLimitLayout.setVisibility(View.GONE);
    timeoutOptionLayout.setVisibility(View.GONE);
    WeakNetworkManager.getInstance().setType(0);
  }

  private void selectSpeedLimit() {
    speedLimitLayout.setVisibility(View.VISIBLE);
    timeoutOptionLayout.setVisibility(View.GONE);
    WeakNetworkManager.getInstance().setType(2);
  }

  private void selectTimeout() {
    timeoutOptionLayout.setVisibility(View.VISIBLE);
    speedLimitLayout.setVisibility(View.GONE);
    WeakNetworkManager.getInstance().setType(1);
  }

  private void loadSettings() {
    boolean enable = WeakNetworkManager.getInstance().isEnabled();
    weakNetworkLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
    if (enable) {
      // Any stored mode other than 1 or 2 checks the off-network button. When checking changes the
      // group's selection, the listener from onCreate fires and writes the same type back through
      // a select method.
      int mode = WeakNetworkManager.getInstance().getType();
      ((RadioButton)
              findViewById(
                  mode == 1
                      ? R.id.timeout
                      : mode == 2
                          ? R.id.speed_limit
                          : R.id.off_network))
          .setChecked(true);
      // Stored values appear only as hints, so the fields stay empty and parseText reads an
      // untouched field as 0 whenever any other field is edited.
      timeoutValue.setHint(String.valueOf(WeakNetworkManager.getInstance().getTimeout()));
      requestSpeed.setHint(String.valueOf(WeakNetworkManager.getInstance().getRequestSpeed()));
      responseSpeed.setHint(String.valueOf(WeakNetworkManager.getInstance().getResponseSpeed()));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.l_n);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(R.drawable.r_s);
    toolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            finish();
          }
        });
    setSupportActionBar(toolbar);
    setTitle(RxHttpConstant.SETTING_TITLE);

    ((RadioGroup) findViewById(R.id.weak_network_option))
        .setOnCheckedChangeListener(
            new RadioGroup.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button; any id other than the two named ones
                // falls through to the off-network mode.
                if (R.id.timeout == i) {
                  selectTimeout();
                } else if (R.id.speed_limit == i) {
                  selectSpeedLimit();
                } else {
                  selectOffNetwork();
                }
              }
            });
    weakNetworkLayout = findViewById(R.id.weak_network_layout);
    timeoutOptionLayout = findViewById(R.id.layout_timeout_option);
    speedLimitLayout = findViewById(R.id.layout_speed_limit);
    timeoutValue = findViewById(R.id.value_timeout);
    timeoutValue.addTextChangedListener(this);
    requestSpeed = findViewById(R.id.request_speed);
    requestSpeed.addTextChangedListener(this);
    responseSpeed = findViewById(R.id.response_speed);
    responseSpeed.addTextChangedListener(this);
    // Must come after every view lookup, because checking a radio button here calls select methods
    // that change the panels' visibility.
    loadSettings();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Each keystroke in any of the three fields re-reads all three and sends them together, so the
    // manager always receives one consistent set.
    long timeout = parseText(timeoutValue);
    long requestSpeedValue = parseText(requestSpeed);
    long responseSpeedValue = parseText(responseSpeed);
    WeakNetworkManager.getInstance().setParameter(timeout, requestSpeedValue, responseSpeedValue);
  }

  @Override
  public void afterTextChanged(Editable s) {}
}
