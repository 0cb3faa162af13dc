/*
 * Sends the given JsonObject to the current backend's customer save URL and reads the answer into
 * SaveResult.
 */
package de.rendavia.mticket.request.customer;

import android.content.Context;

import com.google.gson.JsonObject;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.customer.SaveResult;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * Saves the data of the customer, or registers a new one.
 */
public class CustomerDataSaveRequest extends RequestTask<SaveResult> {

    private final JsonObject customer;

    public CustomerDataSaveRequest(Context context, JsonObject customer) {
        super(context, SaveResult.class);
        this.customer = customer;
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getCustomerSaveUrl();
    }

    @Override
    public Object getBody() {
        // A non-null body makes Request use POST and turn the object into JSON with Gson.
        return customer;
    }
}
