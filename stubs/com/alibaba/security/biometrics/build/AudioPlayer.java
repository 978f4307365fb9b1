// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.AudioPlayer):
// plays a raw sound resource with Android's MediaPlayer, one at a time.
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioPlayer {
    private final Context context;
    private MediaPlayer player;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void play(int rawRes) {
        stop();
        player = MediaPlayer.create(context, rawRes);
        if (player != null) {
            player.setOnCompletionListener(mp -> stop());
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
