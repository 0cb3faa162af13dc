package com.siemens.sdk.flow.trm.listener;

import android.content.Context;

import com.siemens.sdk.flow.trm.Campaigns2Adapter;
import com.siemens.sdk.flow.trm.CampaignsAdapter;
import com.siemens.sdk.flow.trm.controller.MediaPlayerController;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

import java.util.function.BiConsumer;

/**
 * The campaign list's audio progress: the list marks the item playing; its cancel stops
 * playing.
 */
public class AudioPlayListener extends OnMediaStatusListener {
    private final BiConsumer<Infotainment, Boolean> list;
    private final MediaPlayerController controller;

    public AudioPlayListener(Context context, CampaignsAdapter adapter, MediaPlayerController controller) {
        super(context);
        this.list = (infotainment, playing) -> adapter.setAudioPlaying(infotainment, playing);
        this.controller = controller;
    }

    public AudioPlayListener(Context context, Campaigns2Adapter adapter, MediaPlayerController controller) {
        super(context);
        this.list = (infotainment, playing) -> adapter.setAudioPlaying(infotainment, playing);
        this.controller = controller;
    }

    @Override
    public void setPlaying(Infotainment infotainment, boolean playing) {
        list.accept(infotainment, playing);
    }

    @Override
    public void onCancel() {
        controller.stop();
    }

    @Override
    public void showErrorDialog() {
    }
}
