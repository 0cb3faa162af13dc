/*
 * Frees a MediaPlayer as soon as playback completes by stopping, resetting and then releasing it,
 * in that order.
 */
package talnolor;

import android.media.MediaPlayer;

public final class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
