package com.siemens.sdk.flow.trm.listener;

import android.content.Context;

import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

import java.util.function.BiConsumer;

/**
 * A campaign list's media progress (audio or read-aloud): the list marks the item in progress;
 * its cancel stops the media.
 */
abstract class ListMediaStatusListener extends OnMediaStatusListener {
    private final BiConsumer<Infotainment, Boolean> list;
    private final Runnable stop;

    ListMediaStatusListener(Context context, BiConsumer<Infotainment, Boolean> list, Runnable stop) {
        super(context);
        this.list = list;
        this.stop = stop;
    }

    @Override
    public void setPlaying(Infotainment infotainment, boolean playing) {
        list.accept(infotainment, playing);
    }

    @Override
    public void onCancel() {
        stop.run();
    }

    @Override
    public void showErrorDialog() {
    }
}
