package de.talnolor.ticketing;

import android.app.Activity;
import android.content.Context;

import de.talnolor.data.ticketing.Entitlement;
import de.talnolor.data.ticketing.EntitlementMeta;

import haf.ContinuationCallback;

/**
 * Fetches an entitlement in an implementation specific way.
 */
public interface TicketFetcher {

    /**
     * @return whether this fetcher can fetch an entitlement of this kind.
     */
    boolean canFetch(EntitlementMeta entitlementMeta);

    /**
     * Fetch an entitlement
     */
    Object fetch(final Context context,
              final EntitlementMeta entitlementMeta,
              final ContinuationCallback<? super Entitlement> callback);

    /**
     * Ask this fetcher to display an already fetched entitlement.
     */
    void showTicket(final Activity activity, final Entitlement entitlement);

}
