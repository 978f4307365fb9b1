// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.FullScreenListener):
// told when the user opens or closes full screen.
package com.dueeeke.videocontroller;

public interface FullScreenListener {
    void openFullScreen();

    void closeFullScreen();
}
