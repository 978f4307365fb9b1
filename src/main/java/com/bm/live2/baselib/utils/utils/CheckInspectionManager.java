/*
 * Sends text to a server-side content inspection through LiveHttpApi and reports the outcome
 * through InsCallBack while a loading dialog is shown. A non-200 response code shows the server
 * message or a default warning and makes no callback, except for three post types, which go on to
 * the data check. An empty or null data field counts as a pass with result 200. Otherwise, data is
 * read as a bracketed comma-separated keyword list, each keyword is colored in red in the content,
 * and the result goes to onHighlighted. A request failure passes its id to onResult.
 */
package com.bm.live2.baselib.utils.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.widget.dialog.BFDialogLoading;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.InspectionType;
import com.player.util.ToastUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CheckInspectionManager {

    private LiveHttpApi liveHttpApi;

    /**
     * Created lazily by the first getInstance call. The one instance owns a single LiveHttpApi
     * that is reused for every check.
     */
    private static CheckInspectionManager instance;

    private CheckInspectionManager() {
        liveHttpApi = new LiveHttpApi();
    }

    /**
     * Wraps the array as a fixed-size list. A null array maps to null, which the caller treats as
     * a pass.
     */
    private static <T> List<T> toList(T[] array) {
        if (array != null) {
            return Arrays.asList(array);
        } else {
            return null;
        }
    }

    public static CheckInspectionManager getInstance() {
        if (instance == null) {
            instance = new CheckInspectionManager();
        }
        return instance;
    }

    /**
     * 主要的检测方法
     *
     * @param type     检测的类型
     * @param content  检测内容
     * @param activity 可绑定生命周期的 AppCompatActivity
     * @param callback 回调
     */
    public void checkInspection(int resultCode, String type, String content, AppCompatActivity activity, InsCallBack callback) {

        // A new dialog is made for each call and dismissed at the start of both onSuccess and
        // onFailed.
        BFDialogLoading dialogLoading = new BFDialogLoading(activity);

        dialogLoading.show();

        liveHttpApi.inspection(type, content, new LifecycleCallback<String>(activity) {
            @Override
            public void onSuccess(String data) {
                dialogLoading.dismiss();
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject rootJson = new JSONObject(data);
                        // A response without a code key also continues. For the CMS post, headline
                        // post and material comment types, a non-200 code is ignored and the data
                        // field is still examined.
                        if (rootJson.has("code") && rootJson.getInt("code") != 200
                                && !InspectionType.CMS_POST.equals(type)
                                && !InspectionType.HEADLINE_POST.equals(type)
                                && !InspectionType.MATERIAL_COMMENT.equals(type)) {
                            ToastUtils.show(rootJson.has("msg") && !TextUtils.isEmpty(rootJson.getString("msg"))
                                    ? rootJson.getString("msg") : "发布的内容涉嫌广告嫌疑,请修改后重试");
                            return;
                        }
                        // JSONObject.get throws JSONException when there is no data key, which
                        // lands in the catch below.
                        Object dataObj = rootJson.get("data");
                        final String dataStr = dataObj.toString(); // 直接转字符串
                        // JSON null turns into the text null, so both an empty and an explicit
                        // null data field mean the content passed with code 200.
                        if (TextUtils.isEmpty(dataStr) || "null".equalsIgnoreCase(dataStr)) {
                            callback.onResult(200);
                        } else {
                            // Brackets are stripped and the rest is split on commas. Each piece is
                            // later matched as literal text.
                            List<String> listStr = toList(splitKeywords(dataStr, ","));
                            // splitKeywords returns null when nothing is left after stripping
                            // brackets, so data of [] is also a pass.
                            if (listStr == null) {
                                callback.onResult(200);
                                return;
                            }
                            // For data [ad, spam] the array is {"ad", " spam"}, because split does
                            // not trim, so the second key keeps its leading space.
                            final String[] array = new String[listStr.size()];
                            for (int i = 0; i < listStr.size(); i++) {
                                array[i] =  listStr.get(i);
                            }
                            // getColor resolves the resource to an ARGB value, and
                            // highlightKeywords hands it straight to each ForegroundColorSpan.
                            SpannableString spannableString = highlightKeywords(activity.getResources().getColor(R.color.color_ff0000),content, array);
                            ToastUtils.show("发布的内容涉嫌广告嫌疑,请修改后重试");
                            callback.onHighlighted(spannableString);
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                            return;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            callback.onResult(200);
                        }
                    }
                } else {
                    callback.onResult(200);
                }
            }

            @Override
            public void onFailed(int id, String msg) {
                dialogLoading.dismiss();
                callback.onResult(id);
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 关键字高亮
     */
    private static SpannableString highlightKeywords(int colorResId, String word, String[] keys) {
        // Every occurrence of every key gets its own span, so a span for one key can overlap a
        // span for another.
        SpannableString spannableString = new SpannableString(word);
        try {
            for (int i = 0; i < keys.length; i++) {
                // Keys are quoted before compiling, so they match as literal text.
                // An exception stops the loop, but spans already set are kept.
                Pattern pattern = Pattern.compile(Pattern.quote(keys[i]));
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(colorResId), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return spannableString;
    }

    /**
     * 分割字符串
     */
    private static String[] splitKeywords(String word, String regEx) {
        // Brackets are removed only when a separator is given. The separator is a regular
        // expression for split, which drops trailing empty pieces, so "[a,]" yields {"a"}.
        if (!TextUtils.isEmpty(regEx)) {
            word = word.replace("[", "");
            word = word.replace("]", "");
        }
        if (!TextUtils.isEmpty(word)) {
            if (!TextUtils.isEmpty(regEx)) {
                return word.split(regEx);
            } else {
                return new String[]{word};
            }
        }
        return null;
    }

    /**
     * A request ends in at most one of these methods: onResult with 200 or the failure id, or
     * onHighlighted with the colored content.
     */
    public interface InsCallBack {
        /**
         * 返回结果 resultCode=200 代表检测通过
         *
         * @param resultCode 错误码
         */
        void onResult(int resultCode);

        void onHighlighted(SpannableString spannableString);
    }
}
