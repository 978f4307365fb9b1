// Stand-in for DKVideoPlayer's ExoPlayer factory (com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory):
// there is no ExoPlayer here, so it makes the decoder-less StandInPlayer.
package com.dueeeke.videoplayer.exo;

import android.content.Context;

import com.dueeeke.videoplayer.player.PlayerFactory;
import com.dueeeke.videoplayer.player.StandInPlayer;

public class ExoMediaPlayerFactory extends PlayerFactory<StandInPlayer> {
    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    @Override
    public StandInPlayer createPlayer(Context context) {
        return new StandInPlayer();
    }
}
