package de.rendavia.mticket.model;

import com.google.gson.JsonObject;

/**
 * A page to go to: its URL and the query parameters to add, whose values may be placeholders
 * (TickeosActivity.generateRedirectUrl).
 */
public interface RedirectSpec {

    String getUrl();

    JsonObject getParams();
}
