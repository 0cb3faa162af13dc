/*
 * Runs a location search against a URL the caller chooses and reads the answer as a list of
 * CartEntry.
 */
package de.rendavia.mticket.request.location;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import de.rendavia.mticket.model.location.CartEntry;
import de.rendavia.mticket.request.RequestTask;

import java.net.URL;
import java.util.List;

/**
 * Searches locations by name at the given search URL of the backend.
 */
public class LocationSearchRequest extends RequestTask<List<CartEntry>> {

    private final URL url;

    public LocationSearchRequest(Context context, URL url) {
        // The anonymous TypeToken subclass keeps the generic element type at run time, which a
        // plain class literal loses to erasure, so the list is read as CartEntry items.
        super(context, new TypeToken<List<CartEntry>>() {
        }.getType());
        this.url = url;
    }

    @Override
    public URL getUrl() {
        return url;
    }
}
