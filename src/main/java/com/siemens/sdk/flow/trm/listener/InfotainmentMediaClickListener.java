/*
 * Shares one TtsController and one MediaPlayerController across the list so that at most one of
 * them plays: each button toggles its own player and stops the other before starting.
 */
package com.siemens.sdk.flow.trm.listener;

import com.siemens.sdk.flow.trm.CampaignsAdapter;
import com.siemens.sdk.flow.trm.controller.MediaPlayerController;
import com.siemens.sdk.flow.trm.controller.TtsController;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

/**
 * The campaign list's read-aloud and audio buttons: a tap stops what plays, else starts the
 * item (the other player stopped first), as the campaign detail screen does.
 */
public class InfotainmentMediaClickListener implements CampaignsAdapter.OnInfotainmentMediaClickListener {
    private final TtsController ttsController;
    private final MediaPlayerController mediaPlayerController;

    public InfotainmentMediaClickListener(TtsController ttsController, MediaPlayerController mediaPlayerController) {
        this.ttsController = ttsController;
        this.mediaPlayerController = mediaPlayerController;
    }

    @Override
    public void onTtsClicked(Infotainment infotainment) {
        // A tap on any item while speech runs stops speech rather than starting that item.
        if (ttsController.isSpeaking()) {
            ttsController.stop();
        } else {
            if (mediaPlayerController.isPlaying()) {
                mediaPlayerController.stop();
            }
            ttsController.speak(infotainment);
        }
    }

    @Override
    public void onAudioClicked(Infotainment infotainment) {
        // Likewise for audio: while anything plays, a tap on any item only stops it; a further tap
        // is needed to play the new item.
        if (mediaPlayerController.isPlaying()) {
            mediaPlayerController.stop();
        } else {
            if (ttsController.isSpeaking()) {
                ttsController.stop();
            }
            mediaPlayerController.play(infotainment);
        }
    }
}
