/*
 * Adapts ListMediaStatusListener to MediaPlayerController: playing changes go to the adapter's
 * setAudioPlaying and cancel calls the controller's stop, which keeps the player.
 */
package com.siemens.sdk.flow.trm.listener;

import android.content.Context;

import com.siemens.sdk.flow.trm.Campaigns2Adapter;
import com.siemens.sdk.flow.trm.CampaignsAdapter;
import com.siemens.sdk.flow.trm.controller.MediaPlayerController;

/** The campaign list's audio progress: the list marks the item playing; its cancel stops playing. */
public class AudioPlayListener extends ListMediaStatusListener {

    public AudioPlayListener(Context context, CampaignsAdapter adapter, MediaPlayerController controller) {
        super(context, (infotainment, playing) -> adapter.setAudioPlaying(infotainment, playing), () -> controller.stop());
    }

    /**
     * Same wiring for the second adapter class; only the adapter type differs.
     */
    public AudioPlayListener(Context context, Campaigns2Adapter adapter, MediaPlayerController controller) {
        super(context, (infotainment, playing) -> adapter.setAudioPlaying(infotainment, playing), () -> controller.stop());
    }
}
