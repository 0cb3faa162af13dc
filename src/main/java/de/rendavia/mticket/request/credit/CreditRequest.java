/*
 * Sends a GET, since there is no body, to the current backend's customer credit URL and reads the
 * JSON answer into CreditSummary. The bearer token is added by Request when logged in.
 */
package de.rendavia.mticket.request.credit;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.credit.CreditSummary;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * The credit of the logged in customer.
 */
public class CreditRequest extends RequestTask<CreditSummary> {

    public CreditRequest(Context context) {
        super(context, CreditSummary.class);
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getCustomerCreditUrl();
    }
}
