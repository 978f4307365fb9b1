/*
 * Shows a web page in a scrollable web fragment set up by newInstance with a URL, a fixed JS type
 * and a placeholder background color in its arguments. initData applies that color, and the retry
 * listener from bindEvent runs initData again. onCustomUrlOverride sends link clicks to other apps
 * or back into the WebView. A file input opens an image picker, and onActivityResult passes the
 * pick to the callback that onFileChooser saved, clearing it after delivery.
 */
package com.bm.live2.common.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.bm.live2.baselib.newWeb.BaseScrollWebFragment;
import com.chad.library.adapter.base.constant.BaseCommonConstant;

public class H5WebFragment extends BaseScrollWebFragment {

    /**
     * The color key is read back in initData, and its value must be a form Color.parseColor
     * accepts, such as this #RRGGBB string.
     */
    public static H5WebFragment newInstance(String url){
        H5WebFragment fragment = new H5WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_WEB_URL", url);
        bundle.putInt("KEY_WEB_JS_TYPE",201);
        fragment.setArguments(bundle);

        bundle.putString("WEB_FRAGMENT_COLOR","#8A1639");
        return fragment;
    }



    @Override
    protected boolean isProgressEnabled() {
        return false;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        if(getPlaceholderView() != null){
            // Retry first clears the loading state, then reloads through initData, which also
            // applies the placeholder color again.
            getPlaceholderView().setPageErrorRetryListener(v -> {
                hidePageLoading();
                initData();
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
        try{
            String color = getArguments().getString("WEB_FRAGMENT_COLOR");
            if(getPlaceholderView() != null && !TextUtils.isEmpty(color)){
                // A malformed color string makes parseColor throw, and the catch below logs it so
                // the page still loads.
                getPlaceholderView().setBgColor(Color.parseColor(color));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected boolean onCustomUrlOverride(WebView view, String url) {
        // Returning false leaves the URL to the default handling, and true marks it as handled
        // here.
        if(view == null || TextUtils.isEmpty(url)){
            return false;
        }
        // Branch order matters: an https link ending in .apk takes the .apk branch and goes to
        // another app instead of loading in the WebView. A URL that matches no branch returns
        // false.
        boolean result = false;
        if (url.startsWith(BaseCommonConstant.EXTERNAL_URL_PREFIX)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(android.net.Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Reported as handled even when no app could open the link, so the WebView does not
            // load it.
            result = true;
        }else if(url.endsWith(".apk")){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(BaseCommonConstant.CATEGORY_BROWSABLE);
            intent.addCategory(BaseCommonConstant.CATEGORY_DEFAULT);
            startActivity(intent);
            result = true;
        }else if(url.startsWith(BaseCommonConstant.HTTP_PREFIX) || url.startsWith(BaseCommonConstant.HTTPS_PREFIX)){
            view.loadUrl(url);
            result = true;
        }
        return result;
    }

    @Override
    protected void onFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg) {
        super.onFileChooser(webView,uploadMsg);
        filePathCallback = uploadMsg;
        openImageChooser();
    }

    private ValueCallback<Uri> fileCallback = null;
    private ValueCallback<Uri[]> filePathCallback = null;

    private void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Request code 1001 is the value onActivityResult and handleFileChooserResult check for.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1001) {
            // Returns early when no chooser is pending, for example after a result was already
            // delivered and the callback cleared.
            if (null == fileCallback && null == filePathCallback) {
                return;
            }
            Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
            if (null != filePathCallback) {
                handleFileChooserResult(requestCode,resultCode,intent);
            }else if (null != fileCallback) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            if (null == filePathCallback)
                return;
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Multi-select picks are collected from ClipData, but a non-null data string
                    // replaces that array with a single URI, so three picked images plus a data
                    // string give one URI. A cancelled pick delivers null.
                    if (clipData != null && clipData.getItemCount() > 0) {
                        result = new Uri[clipData.getItemCount()];
                        for (int index = 0; index < clipData.getItemCount(); index++) {
                            result[index] = clipData.getItemAt(index).getUri();
                        }
                    }
                    if (dataString != null)
                        result = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathCallback.onReceiveValue(result);
            // Cleared so a second result for the same request is ignored.
            filePathCallback = null;
        }
    }
}
