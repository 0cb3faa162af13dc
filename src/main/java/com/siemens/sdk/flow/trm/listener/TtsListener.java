package com.siemens.sdk.flow.trm.listener;

import android.content.Context;

import com.siemens.sdk.flow.trm.Campaigns2Adapter;
import com.siemens.sdk.flow.trm.CampaignsAdapter;
import com.siemens.sdk.flow.trm.controller.TtsController;

/** The campaign list's read-aloud progress: the list marks the item being read; its cancel stops reading. */
public class TtsListener extends ListMediaStatusListener {

    public TtsListener(Context context, CampaignsAdapter adapter, TtsController controller) {
        super(context, (infotainment, playing) -> adapter.setTtsPlaying(infotainment, playing), () -> controller.stop());
    }

    public TtsListener(Context context, Campaigns2Adapter adapter, TtsController controller) {
        super(context, (infotainment, playing) -> adapter.setTtsPlaying(infotainment, playing), () -> controller.stop());
    }
}
