/*
 * Holds where a payment continues: the page URL and its query parameters (through RedirectSpec),
 * the done and cancel URLs, cookies, and the HTTP method and body for the request. It has no
 * setters and no constructor arguments, so every field stays null unless something fills it from
 * outside.
 */
package de.rendavia.mticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

import java.util.Map;

/**
 * A page the payment continues on: in the browser ("browser") or in the app.
 */
public class BrowserData implements Parcelable, RedirectSpec {

    private String type;
    private String warning;
    private String url;
    private String doneUrl;
    private String cancelUrl;
    private Map<String,String> cookies;
    private String requestMethod;
    private String requestBody;
    private JsonObject params;

    public static final Creator<BrowserData> CREATOR = new JsonParcelCreator<>(BrowserData.class);

    public String getType() {
        return type;
    }

    public String getWarning() {
        return warning;
    }

    public String getUrl() {
        return url;
    }

    public String getDoneUrl() {
        return doneUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public Map<String,String> getCookies() {
        return cookies;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public JsonObject getParams() {
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, including type, warning and params, is written as one JSON string from
        // the shared Gson instance, so a parcel holds a single string rather than one entry per
        // field. Whatever rebuilds it from a parcel must read that one string.
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
