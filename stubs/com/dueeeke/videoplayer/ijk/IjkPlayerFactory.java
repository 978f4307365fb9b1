// Stand-in for DKVideoPlayer's IjkPlayer factory (com.dueeeke.videoplayer.ijk.IjkPlayerFactory):
// there is no ijkplayer here, so it makes the decoder-less StandInPlayer.
package com.dueeeke.videoplayer.ijk;

import android.content.Context;

import com.dueeeke.videoplayer.player.PlayerFactory;
import com.dueeeke.videoplayer.player.StandInPlayer;

public class IjkPlayerFactory extends PlayerFactory<StandInPlayer> {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public StandInPlayer createPlayer(Context context) {
        return new StandInPlayer();
    }
}
