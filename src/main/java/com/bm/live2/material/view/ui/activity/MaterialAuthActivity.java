/*
 * The screen loads any existing auth record, fills the form from it and keeps it, then turns the
 * form into a submit that reuses that record. The load result therefore decides whether a submit
 * updates or saves. Picked photos are copied into the cache one at a time and collected in a list
 * that goes out with the submit. The SMS code, the record load and the submit result each come
 * back through their own view-model LiveData, observed in initData. A successful submit closes the
 * screen, and a failed one leaves it open with the message in the status text.
 */
package com.bm.live2.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.auth.data.PhoneCodeGetEvent;
import com.bm.live2.information.ui.auth.data.SpecialAuthSubmitBean;
import com.bm.live2.information.ui.auth.data.SpecialReviewBean;
import com.bm.live2.material.model.vm.MaterialAuthVM;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 有料专家认证: the expert fills in name, ID card, phone (with an SMS code) and bank card, and picks
 * the ID photo (the first picture) and any further pictures. The current record, if any, is loaded
 * first and filled in; a submit then updates it, otherwise it is saved as new. Opened from the
 * publish flow when the user is not a verified expert, and from auth messages (ARouter).
 */
@Route(path = "/INFORMATION/MaterialAuthActivity")
public class MaterialAuthActivity extends SystemBarActivity {
    /** The auth type queried for the current record (有料专家). */
    private static final int AUTH_TYPE = 1;
    /**
     * onActivityResult uses this to tell a photo pick apart from any other result.
     */
    private static final int REQUEST_PICK_PHOTO = 1001;

    private MaterialAuthVM viewModel;
    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText bankCardEdit;
    private EditText bankNameEdit;
    private TextView photoCountText;
    private TextView statusText;
    /**
     * Grows by one file for each successful pick and is not cleared here, so photos build up
     * across picks. Its size also feeds the cache file name.
     */
    private final List<File> photos = new ArrayList<>();
    /** The record loaded from the server; null until loaded or when there is none. */
    private SpecialReviewBean record;

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, MaterialAuthActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_auth;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MaterialAuthVM.class);
    }

    @Override
    protected void initView() {
        nameEdit = findView(R.id.et_auth_name);
        idCardEdit = findView(R.id.et_auth_id_card);
        phoneEdit = findView(R.id.et_auth_phone);
        codeEdit = findView(R.id.et_auth_code);
        bankCardEdit = findView(R.id.et_auth_bank_card);
        bankNameEdit = findView(R.id.et_auth_bank_name);
        photoCountText = findView(R.id.tv_auth_photo_count);
        statusText = findView(R.id.tv_auth_status);
    }

    @Override
    protected void initData() {
        // initVM normally sets this already, and the guard only covers the case where it did not,
        // so the observers below always have a view model.
        if (viewModel == null) {
            viewModel = getViewModel(MaterialAuthVM.class);
        }
        // The observers are registered before getMaterialAuth runs, so the loaded record reaches
        // onRecord.
        viewModel.phoneCode.observe(this, this::onPhoneCode);
        viewModel.authGet.observe(this, this::onRecord);
        viewModel.autSubmit.observe(this, this::onSubmitted);
        viewModel.getMaterialAuth(AUTH_TYPE);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.tv_auth_get_code).setOnClickListener(v -> requestCode());
        findView(R.id.tv_auth_pick_photo).setOnClickListener(v -> pickPhoto());
        findView(R.id.btn_auth_submit).setOnClickListener(v -> submit());
    }

    /**
     * Trims the text and turns a null Editable into "", so callers only need an emptiness check.
     */
    private static String text(EditText edit) {
        return edit.getText() == null ? "" : edit.getText().toString().trim();
    }

    private void requestCode() {
        String phone = text(phoneEdit);
        if (TextUtils.isEmpty(phone)) {
            showToastMsgShort("请输入手机号");
            return;
        }
        // The country code is fixed to 86, and only the phone number comes from the form.
        viewModel.sendAuthCode(phone, "86");
    }

    private void onPhoneCode(LiveDataResult<PhoneCodeGetEvent> result) {
        PhoneCodeGetEvent event = result == null ? null : result.getData();
        if (event != null && event.getState() == PhoneCodeGetEvent.SUCCESS) {
            showToastMsgShort("验证码已发送");
        } else {
            // The message falls back from the event's own error, to the result's error, to the
            // default text below.
            String msg = event != null ? event.getErrMsg() : (result != null ? result.getErrorMsg() : null);
            showToastMsgShort(TextUtils.isEmpty(msg) ? "验证码发送失败" : msg);
        }
    }

    private void onRecord(LiveDataResult<SpecialReviewBean> result) {
        // When the load fails or returns no data, record stays null and a later submit saves a new
        // record.
        if (result == null || !result.isSuccessed() || result.getData() == null) {
            return;
        }
        record = result.getData();
        nameEdit.setText(record.getName());
        idCardEdit.setText(record.getIdCard());
        phoneEdit.setText(record.getPhoneNum());
        bankCardEdit.setText(record.getBankCard());
        bankNameEdit.setText(record.getBankName());
        statusText.setText("已提交过认证资料，可修改后重新提交");
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择照片"), REQUEST_PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file != null) {
                photos.add(file);
                photoCountText.setText("已选择 " + photos.size() + " 张照片");
            } else {
                showToastMsgShort("照片读取失败");
            }
        }
    }

    /** The picked picture is copied into the cache so it can be uploaded as a file. */
    private File copyToCache(Uri uri) {
        // The name combines the current millis with the number of photos already picked, so with
        // one photo in the list it ends in _1.jpg.
        File file = new File(getCacheDir(), "material_auth_" + System.currentTimeMillis() + "_" + photos.size() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // With no stream to read, copyToCache returns null and the caller shows the
            // read-failure toast.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void submit() {
        String name = text(nameEdit);
        String idCard = text(idCardEdit);
        String phone = text(phoneEdit);
        String code = text(codeEdit);
        // Only these four fields are required, and the bank fields may be sent empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            showToastMsgShort("请填写完整的认证资料");
            return;
        }
        // Reusing the loaded record keeps any of its fields not set below on the bean that is
        // submitted.
        SpecialReviewBean bean = record != null ? record : new SpecialReviewBean();
        bean.setName(name);
        bean.setIdCard(idCard);
        bean.setPhoneNum(phone);
        bean.setCode(code);
        bean.setBankCard(text(bankCardEdit));
        bean.setBankName(text(bankNameEdit));
        bean.setType(String.valueOf(AUTH_TYPE));
        // Chosen from whether a record was loaded, matching the save-or-update decision in
        // onRecord.
        bean.setSubmitType(record != null ? "update" : "save");
        showDialogLoading();
        // The list is copied, so photos picked after this call do not change the upload in
        // progress.
        viewModel.submitAuthFormData(new ArrayList<>(photos), bean);
    }

    private void onSubmitted(LiveDataResult<SpecialAuthSubmitBean> result) {
        // The loading dialog is hidden on every result, whether the submit succeeded or failed.
        hideDialogLoading();
        if (result != null && result.isSuccessed() && result.getData() != null
                && result.getData().getState() == SpecialAuthSubmitBean.SUCCESS) {
            // On success the toast shows the message the submit bean carries, and the screen
            // closes.
            showToastMsgShort(result.getData().getErrMsg());
            finish();
        } else {
            String msg = result != null ? result.getErrorMsg() : null;
            // A failure goes into the status text rather than a toast, and the form stays open for
            // another try.
            statusText.setText(TextUtils.isEmpty(msg) ? "提交失败" : msg);
        }
    }
}
