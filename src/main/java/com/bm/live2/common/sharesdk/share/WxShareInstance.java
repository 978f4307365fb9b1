/*
 * Sends text, images and web pages to WeChat by wrapping each in a WXMediaMessage and passing it
 * to send. send picks the scene from the platform number, reports onRequest or onFailure by
 * whether the SDK took the request, and finishes the activity. The api is created and registered
 * in the constructor and cleared by recycle. After recycle, isInstalled returns false and the
 * share methods must not be called.
 */
package com.bm.live2.common.sharesdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat through the WeChat open SDK: platform 3 to a chat, 4 to Moments. The result
 * comes back to the app's WXEntryActivity, not here.
 */
public class WxShareInstance implements ShareInstance {

    /**
     * Thumbnails are scaled to exactly this many pixels on each side.
     */
    private static final int THUMB_SIZE = 150;
    private IWXAPI api;

    public WxShareInstance(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    private static int scene(int platform) {
        // Any platform other than 4, including 3 and unknown values, goes to a single chat.
        return platform == 4 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    private void send(int platform, String type, WXMediaMessage message, Activity activity, ShareListener listener) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the kind followed by the current milliseconds, e.g. "img" plus the
        // time, so the response can be told apart by kind and time.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene(platform);
        if (api.sendReq(req)) {
            listener.onRequest();
        } else {
            listener.onFailure(new Exception("WeChat did not take the share"));
        }
        // The activity is finished whether or not the SDK took the request.
        activity.finish();
    }

    @Override
    public boolean isInstalled(Context context) {
        return api != null && api.isWXAppInstalled();
    }

    @Override
    public void shareText(int platform, String text, Activity activity, ShareListener listener) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.description = text;
        send(platform, "text", message, activity, listener);
    }

    @Override
    public void shareImage(int platform, ShareImageObject image, Activity activity, ShareListener listener) {
        // getBitmap decodes a local path on demand but returns null for an http url, so url images
        // fail here.
        Bitmap bitmap = image == null ? null : image.getBitmap();
        if (bitmap == null) {
            listener.onFailure(new Exception("no image to share"));
            activity.finish();
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumb is a separate scaled copy; the full bitmap stays in the image object.
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        send(platform, "img", message, activity, listener);
    }

    @Override
    public void shareWebPage(int platform, String title, String description, String link, ShareImageObject image,
                             Activity activity, ShareListener listener) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        Bitmap bitmap = image == null ? null : image.getBitmap();
        // A web page whose image cannot be decoded is sent without a thumbnail.
        if (bitmap != null) {
            message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
        send(platform, "webpage", message, activity, listener);
    }

    @Override
    public void handleResult(Intent data) {
    }

    @Override
    public void recycle() {
        // Nulling api after detach makes a second recycle do nothing.
        if (api != null) {
            api.detach();
            api = null;
        }
    }
}
