package de.rendavia.mticket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.rendavia.mticket.common.ConnectivityUtils;
import de.rendavia.mticket.internal.InternalHelper;

/**
 * Starts the syncs of the library again when the device is back online.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityUtils.isConnected(context)) {
            InternalHelper.refresh(context, true, true);
        }
    }
}
