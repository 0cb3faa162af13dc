/*
 * Lifecycle observer that, for each ON_START event, hands a new PushUpdateTask built from itself
 * and the event's source to a background thread; every other event is ignored, so each repeated
 * start runs the task again.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;

import androidx.lifecycle.g;
import androidx.lifecycle.k;

import de.talnolor.utils.ConcurrencyUtils;

import haf.ComponentLifecycleOwner;
import haf.PushUpdateTask;

public class PushUpdateListener implements k {

    public final Context context;

    public PushUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onStateChanged(ComponentLifecycleOwner source, g.a event) {
        if (event == g.a.ON_START) {
            ConcurrencyUtils.runOnBackgroundThread(new PushUpdateTask(this, source));
        }
    }
}
