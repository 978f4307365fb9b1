/*
 * Callback contract for the media picker, which receives the selected paths, URIs and items, or a
 * cancel.
 */
package com.bm.live2.wrap;

import android.net.Uri;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public interface AlbumVideoCall {
    // 选择完成回调
    void onMediaSelected(ArrayList<String> filePathList,ArrayList<Uri> uriList, List<Item> itemList);
    // 取消选择
    void cancel();
}
