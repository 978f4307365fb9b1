// Stand-in for DKVideoPlayer's danmu extension (com.dueeeke.videoplayer.controller): a component
// told of danmu state changes and asked to show its settings.
package com.dueeeke.videoplayer.controller;

public interface IDanmuSettingComponent {
    void onDanmuStateChange(int state);

    void showSetting(boolean isShow);
}
