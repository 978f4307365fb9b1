/*
 * Sends user text to a content-inspection request and reports which keywords were flagged, showing
 * a loading dialog while the request runs. Both public methods share one MaterialApi held by a
 * lazily created singleton, and both follow the same path: dismiss the dialog, parse the JSON
 * reply, then turn the comma-separated "data" field into keywords. checkInspection returns the
 * content with those keywords colored red through InsCallBack, while checkInspectionSingle returns
 * the raw keyword array through InsSingleCallBack. Empty replies, empty or JSON-null data, and
 * parse exceptions all end in onError(200). A non-200 code on an inspection type outside the three
 * listed types only shows a toast and calls no callback.
 */
package com.bm.live2.information.utils;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live2.baselib.widget.dialog.BFDialogLoading;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.InspectionType;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.information.R;
import com.bm.live2.material.model.api.MaterialApi;
import com.player.util.ToastUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 内容审核管理
 *
 */
public class CheckInspectionManager {

    /**
     * Created once in the private constructor and reused by every request of the single instance.
     */
    private MaterialApi materialApi;
    private static CheckInspectionManager instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static CheckInspectionManager getInstance() {
        if (instance == null) {
            instance = new CheckInspectionManager();
        }
        return instance;
    }

    private CheckInspectionManager() {
        materialApi = new MaterialApi();
    }

    /**
     * 内容审核
     *
     * @param type            审核类型
     * @param content         要审核的文字
     * @param activity        要显示loading的界面
     * @param insCallBack     回调接口
     * @param list_u_p_or_msg 提示类型，1 使用 l_u，其他使用 l_p
     */
    public void checkInspection(int list_u_p_or_msg, String type, String content, AppCompatActivity activity, InsCallBack insCallBack) {
        // A new dialog is made for each call. Both onFailed and onSuccess dismiss it before doing
        // anything else, so it closes on every reply path, including the error returns.
        BFDialogLoading bfDialogLoading = new BFDialogLoading(activity);
        bfDialogLoading.show();
        materialApi.inspection(type, content, new LifecycleCallback<String>(activity) {

            @Override
            public void onFailed(int code, String message) {
                bfDialogLoading.dismiss();
                // A request failure passes the failure code through unchanged, then shows the
                // server's message as a toast.
                insCallBack.onError(code);
                ToastUtils.showMessage(message);
            }

            @Override
            public void onSuccess(String json) {

                bfDialogLoading.dismiss();
                // An empty body is reported with code 200, the same code the parse-error paths
                // below use.
                if (TextUtils.isEmpty(json)) {
                    insCallBack.onError(200);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A reply with no "code" key is treated like code 200 and takes the else
                    // branch. For example, {"code":500,"data":"a,b"} with type CMS_POST flags a
                    // and b here, while {"data":"a,b"} is handled at the else branch.
                    if (jsonObject.has("code") && jsonObject.getInt("code") != 200) {
                        String msg;
                        if (InspectionType.CMS_POST.equals(type) ||
                                InspectionType.HEADLINE_POST.equals(type) ||
                                InspectionType.MATERIAL_COMMENT.equals(type)) {
                            // get throws JSONException when "data" is absent, which the catch
                            // below turns into onError(200). A JSON null becomes the text "null",
                            // so that text is rejected alongside empty data.
                            String data = jsonObject.get("data").toString();
                            if (TextUtils.isEmpty(data) || "null".equalsIgnoreCase(data) || CommondUtil.splitString(data, ",") == null) {
                                insCallBack.onError(200);
                                return;
                            }
                            // The list is copied into an array because highlight takes a String[].
                            // For "a,b", keys becomes ["a","b"].
                            List<String> list = CommondUtil.asList(CommondUtil.splitString(data, ","));
                            String[] keys = new String[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                keys[i] = list.get(i);
                            }
                            // Each key is matched as literal text inside highlight.
                            SpannableString searchContent = TextHighLightUtil.highlight(activity.getResources().getColor(R.color.color_ff0000), content, keys);
                            Log.e("===z", "searchContent = " + searchContent);
                            // A value of 1 selects the l_u message; any other value, including 0,
                            // selects l_p.
                            ToastUtils.showMessage(list_u_p_or_msg == 1 ? activity.getResources().getString(R.string.l_u) : activity.getResources().getString(R.string.l_p));
                            insCallBack.onSuccess2(searchContent);
                        } else {
                            // For other inspection types no callback fires. The user sees the
                            // server's "msg" if it is present and non-empty, and a fixed fallback
                            // text otherwise.
                            msg = jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg")) ? jsonObject.getString("msg") : "发布的内容涉嫌广告嫌疑,请修改后重试";
                            ToastUtils.showMessage(msg);
                        }
                    } else {
                        // With code 200 or no code, keywords are extracted and highlighted the
                        // same way for every inspection type.
                        String data = jsonObject.get("data").toString();
                        if (TextUtils.isEmpty(data) || "null".equalsIgnoreCase(data) || CommondUtil.splitString(data, ",") == null) {
                            insCallBack.onError(200);
                            return;
                        }
                        List<String> list = CommondUtil.asList(CommondUtil.splitString(data, ","));
                        String[] keys = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            keys[i] = list.get(i);
                        }
                        SpannableString searchContent = TextHighLightUtil.highlight(activity.getResources().getColor(R.color.color_ff0000), content, keys);
                        Log.e("===z", "searchContent = " + searchContent);

                        ToastUtils.showMessage(list_u_p_or_msg == 1 ? activity.getResources().getString(R.string.l_u) : activity.getResources().getString(R.string.l_p));
                        insCallBack.onSuccess2(searchContent);
                    }
                } catch (Exception e) {
                    // Any exception from parsing or highlighting is printed, and the callback then
                    // receives onError(200).
                    try {
                        e.printStackTrace();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        insCallBack.onError(200);
                    }
                    insCallBack.onError(200);
                }
            }
        });
    }

    /**
     * 内容审核
     *
     * @param activity        要显示loading的界面
     * @param insCallBack     回调接口
     */
    public void checkInspectionSingle(String type, String content, AppCompatActivity activity, InsSingleCallBack insCallBack) {
        // Follows the same request and parse path as checkInspection, but hands back the keywords
        // unhighlighted through onSuccess3. It always toasts the l_p message.
        BFDialogLoading bfDialogLoading = new BFDialogLoading(activity);
        bfDialogLoading.show();
        materialApi.inspection(type, content, new LifecycleCallback<String>(activity) {

            @Override
            public void onFailed(int code, String message) {
                bfDialogLoading.dismiss();
                insCallBack.onError(code);
                ToastUtils.showMessage(message);
            }

            @Override
            public void onSuccess(String json) {

                bfDialogLoading.dismiss();
                if (TextUtils.isEmpty(json)) {
                    insCallBack.onError(200);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("code") && jsonObject.getInt("code") != 200) {
                        String msg;
                        if (InspectionType.CMS_POST.equals(type) ||
                                InspectionType.HEADLINE_POST.equals(type) ||
                                InspectionType.MATERIAL_COMMENT.equals(type)) {
                            String data = jsonObject.get("data").toString();
                            // Only empty data or JSON null is rejected here. Otherwise the data is
                            // split on commas into keys. For example, "x,y,z" gives three keys.
                            if (TextUtils.isEmpty(data) || "null".equalsIgnoreCase(data)) {
                                insCallBack.onError(200);
                                return;
                            }
                            List<String> list = CommondUtil.asList(CommondUtil.splitString(data, ","));
                            String[] keys = new String[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                keys[i] = list.get(i);
                            }
                            ToastUtils.showMessage(activity.getResources().getString(R.string.l_p));
                            insCallBack.onSuccess3(keys);
                        } else {
                            msg = jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg")) ? jsonObject.getString("msg") : "发布的内容涉嫌广告嫌疑,请修改后重试";
                            ToastUtils.showMessage(msg);
                        }
                    } else {
                        String data = jsonObject.get("data").toString();
                        if (TextUtils.isEmpty(data) || "null".equalsIgnoreCase(data)) {
                            insCallBack.onError(200);
                            return;
                        }
                        List<String> list = CommondUtil.asList(CommondUtil.splitString(data, ","));
                        String[] keys = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            keys[i] = list.get(i);
                        }
                        ToastUtils.showMessage(activity.getResources().getString(R.string.l_p));
                        insCallBack.onSuccess3(keys);
                    }
                } catch (Exception e) {
                    // A missing "data" key or any other parsing exception ends in onError(200).
                    e.printStackTrace();
                    insCallBack.onError(200);
                }
            }
        });
    }

    /**
     * onSuccess2 receives the content with flagged words colored. onError receives either the
     * request failure code or 200 for empty or unparseable replies.
     */
    public interface InsCallBack {
        void onSuccess2(SpannableString spannableString);

        void onError(int state);
    }

    /**
     * onSuccess3 receives the flagged keywords in reply order. onError receives the request
     * failure code or 200.
     */
    public interface InsSingleCallBack {
        void onSuccess3(String[] keys);

        void onError(int state);
    }
}
