/*
 * Wraps an optional MediaPlayer together with the audio service and a playback state value.
 * release stops, resets and frees the player, then clears it and sets the state to 0, and does
 * nothing when no player is set.
 */
package com.quaravia.mathgames;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public final class MusicPlayer {
    AudioManager audioManager;
    MediaPlayer player = null;
    int playbackState = 0;
    Context context;

    public MusicPlayer(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public final void release() {
        if (this.player != null) {
            try {
                this.player.stop();
                this.player.reset();
                this.player.release();
                this.player = null;
                this.playbackState = 0;
            } catch (Exception e) {
                e.toString();
            }
        }

    }
}
