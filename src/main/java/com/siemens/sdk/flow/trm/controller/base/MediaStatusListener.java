package com.siemens.sdk.flow.trm.controller.base;

import android.content.Context;

import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

/**
 * Told by the read-aloud and audio players how the playback of an item goes: being prepared,
 * started, done, failed or stopped.
 */
public interface MediaStatusListener {

    void onPrepare(Context context);

    void onStart(Infotainment infotainment);

    void onDone(Infotainment infotainment);

    void onError(Infotainment infotainment);

    void onStop();
}
