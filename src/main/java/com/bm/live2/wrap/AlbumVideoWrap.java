/*
 * Opens the PictureSelector gallery for images or videos and turns the chosen LocalMedia results
 * into file paths, URIs and Matisse Item objects. Each public entry point picks a mime type and
 * passes it to openGallery2, which configures the picker and registers a result listener. The
 * listener hands the results, or a cancel, to the supplied AlbumVideoCall. When that callback is
 * null, it does nothing.
 */
package com.bm.live2.wrap;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.bm.live2.baselib.utils.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class AlbumVideoWrap {
    /**
     * Type codes that openPickerByType accepts: 0 selects images and 1 selects videos.
     */
    public static int imageType = 0;
    public static int videoType = 1;

    //打开图片-调用系统相册
    public static void openImagePicker(FragmentActivity activity, int maximNumber, AlbumVideoCall videoCall) {
        openGallery2(activity, maximNumber, SelectMimeType.ofImage(), videoCall);
    }

    //打开视频-调用系统相册
    public static void openVideoPicker(FragmentActivity activity, int maximNumber, AlbumVideoCall videoCall) {
        openGallery2(activity, maximNumber, SelectMimeType.ofVideo(), videoCall);
    }

    //按类型打开相册
    public static void openPickerByType(FragmentActivity activity, int maximNumber, int type, AlbumVideoCall videoCall) {
        // A type other than imageType or videoType opens nothing and never reaches the callback.
        if (type == imageType) {
            openGallery2(activity, maximNumber, SelectMimeType.ofImage(), videoCall);
        } else if (type == videoType) {
            openGallery2(activity, maximNumber, SelectMimeType.ofVideo(), videoCall);
        }
    }

    //例如：SelectMimeType.ofImage()
    private static void openGallery2(FragmentActivity activity, int maximNumber, int mimeType, AlbumVideoCall videoCall) {
        // maximNumber limits the selection count, but the video limit stays at 9 whatever the
        // caller passes. The minimums of 0 let the user confirm with nothing picked.
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .setImageEngine(GlideEngine.getInstance())
                .setMaxSelectNum(maximNumber)// 最大图片选择数量
                .setMinSelectNum(0)// 最小选择数量
                .setImageSpanCount(3)// 每行显示个数
                .setMaxVideoSelectNum(9) // 视频最大选择数
                .setMinVideoSelectNum(0)
                .setSelectMaxFileSize(500 * 1024 * 1024)// 最大视频
                .isWithSelectVideoImage(true) // 图片视频是否一起 可以选择
                .setSelectionMode(2)// 多选
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                        if (videoCall != null) {
                            videoCall.cancel();
                        }
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The three lists are filled in step, so index i in each list refers to
                        // the same selected media. An empty result yields three empty lists.
                        List<Item> items = new ArrayList<>();
                        ArrayList<String> filePathList = new ArrayList<>();
                        ArrayList<Uri> uriList = new ArrayList<>();

                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia media = result.get(i);
                            filePathList.add(media.getRealPath());
                            // The URI is parsed from getPath, while the path list uses
                            // getRealPath, so the two lists can hold different forms of the same
                            // media.
                            uriList.add(Uri.parse(media.getPath()));
                            Item item = new Item(media.getId(), media.getMimeType(), Uri.parse(media.getPath()), media.getSize(), media.getDuration());
                            items.add(item);
                        }
                        if (videoCall != null) {
                            videoCall.onMediaSelected(filePathList, uriList, items);
                        }
                    }
                });
    }
}
