package com.siemens.sdk.flow.trm.listener;

import android.content.Context;

import com.siemens.sdk.flow.trm.Campaigns2Adapter;
import com.siemens.sdk.flow.trm.CampaignsAdapter;
import com.siemens.sdk.flow.trm.controller.TtsController;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

import java.util.function.BiConsumer;

/**
 * The campaign list's read-aloud progress: the list marks the item being read; its cancel
 * stops reading.
 */
public class TtsListener extends OnMediaStatusListener {
    private final BiConsumer<Infotainment, Boolean> list;
    private final TtsController controller;

    public TtsListener(Context context, CampaignsAdapter adapter, TtsController controller) {
        super(context);
        this.list = (infotainment, playing) -> adapter.setTtsPlaying(infotainment, playing);
        this.controller = controller;
    }

    public TtsListener(Context context, Campaigns2Adapter adapter, TtsController controller) {
        super(context);
        this.list = (infotainment, playing) -> adapter.setTtsPlaying(infotainment, playing);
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
