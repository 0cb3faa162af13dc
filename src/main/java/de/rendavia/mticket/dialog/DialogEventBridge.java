/*
 * Process-wide listener that turns library purchase and ticket download events into UI feedback in
 * whatever activity was last set. Only two events act: a finished purchase that bought a ticket
 * shows a long toast, and a failed ticket download shows a status dialog built from the error
 * code; the other callbacks are empty. setActivity must be called for anything to appear, and
 * clear drops the activity and unregisters the bridge from InternalHelper.
 */
package de.rendavia.mticket.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.TickeosLibraryPurchaseEventListener;
import de.rendavia.mticket.TickeosLibraryTicketDownloadEventListener;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.tickeos.mobile.android.R;

import java.util.List;

/**
 * Shows the end of a purchase and failed ticket downloads as dialogs in the activity in front.
 */
public final class DialogEventBridge implements TickeosLibraryPurchaseEventListener, TickeosLibraryTicketDownloadEventListener {

    private static DialogEventBridge instance;
    /**
     * The activity in front; null before setActivity and after clear, and events are then ignored.
     */
    private Activity activity;

    private DialogEventBridge() {
    }

    public static synchronized DialogEventBridge getInstance(Context context) {
        // Created lazily under the class lock; the context is not used.
        if (instance == null) {
            instance = new DialogEventBridge();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void clear() {
        activity = null;
        // Besides dropping the activity, this removes the bridge from InternalHelper's
        // registrations.
        InternalHelper.unregister(this);
    }

    @Override
    public void onPurchaseInterrupted() {
    }

    @Override
    public void onPurchaseFinished(boolean ticketPurchased, boolean hasTicketBeenLoaded) {
        // A purchase that ended without a ticket shows nothing.
        if (activity != null && ticketPurchased) {
            Toast.makeText(activity, R.string.eos_purchase_finished, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTicketMetaDownloadStarted(int count) {
    }

    @Override
    public void onTicketMetaDownloadFinished(List<String> purchaseIds) {
    }

    @Override
    public void onTicketMetaDownloadFailed(HttpResponseStatus status, List<String> purchaseIds) {
    }

    @Override
    public void onTicketMetaDownloadStopped() {
    }

    @Override
    public void onTicketDownloadStarted(String purchaseId) {
    }

    @Override
    public void onTicketDownloadFinished(String purchaseId) {
    }

    @Override
    public void onTicketDownloadFailed(String purchaseId, int errorCode) {
        if (activity != null) {
            // The integer error code is wrapped in an HttpResponseStatus, the type
            // ErrorDialogs.buildStatusDialog takes.
            ErrorDialogs.buildStatusDialog(activity, new HttpResponseStatus(errorCode)).show();
        }
    }

    @Override
    public void onAllTicketDownloadsFinished() {
    }
}
