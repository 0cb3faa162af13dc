/*
 * Gives the outcome of loading customer data: the data on success, or the failure status.
 */
package de.rendavia.mticket.request.customer;

import de.rendavia.mticket.model.customer.CustomerData;
import de.rendavia.mticket.request.HttpResponseStatus;

public interface CustomerDataRequestCallback {

    void onSuccess(CustomerData customerData);

    void onError(HttpResponseStatus status);
}
