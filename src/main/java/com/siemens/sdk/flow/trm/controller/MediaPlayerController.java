/*
 * Keeps at most one MediaPlayer: play frees the earlier one, prepares a new one asynchronously and
 * relays its prepared, completion and error callbacks to the listener. stop halts playback but
 * keeps the player, so release is still needed to free it.
 */
package com.siemens.sdk.flow.trm.controller;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.siemens.sdk.flow.trm.controller.base.MediaStatusListener;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

/**
 * Plays an Infotainment item's audio (its audioRef) and reports progress to a
 * MediaStatusListener, which must be set before play is called.
 */
public class MediaPlayerController {

    private MediaPlayer player;
    private MediaStatusListener listener;

    public void setListener(MediaStatusListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * A new player is prepared on each call; playback starts once it is prepared.
     */
    public void play(final Infotainment infotainment) {
        // Frees any earlier player, so this controller never drives two at once.
        release();
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        player.setOnPreparedListener(mp -> {
            mp.start();
            listener.onStart(infotainment);
        });
        player.setOnCompletionListener(mp -> listener.onDone(infotainment));
        player.setOnErrorListener((mp, what, extra) -> {
            listener.onError(infotainment);
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            listener.onPrepare(null);
            player.setDataSource(infotainment.getAudioRef());
            // Returns at once; playback starts in the prepared listener above.
            player.prepareAsync();
        } catch (Exception e) {
            listener.onError(infotainment);
        }
    }

    public void stop() {
        if (player == null) return;
        try {
            // onStop is reported whenever a player exists, even if it was not playing.
            if (player.isPlaying()) player.stop();
            listener.onStop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (player == null) return;
        player.release();
        player = null;
    }
}
