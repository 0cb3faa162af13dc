/*
 * Sends a GET, since there is no body, to the current backend's current-customer URL and reads the
 * answer into CustomerData. Request adds the bearer token when the user is logged in.
 */
package de.rendavia.mticket.request.customer;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.customer.CustomerData;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * The data of the logged in customer.
 */
public class CustomerDataGetRequest extends RequestTask<CustomerData> {

    public CustomerDataGetRequest(Context context) {
        super(context, CustomerData.class);
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getCustomerCurrentUrl();
    }
}
