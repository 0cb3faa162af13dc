/*
 * Builds the JSON recorded in the call log for parameters and return values, all through the
 * library's shared Gson.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.rendavia.mticket.TICKeosMobileShopProductData;
import de.rendavia.mticket.TICKeosMobileShopRelationData;
import de.rendavia.mticket.TICKeosMobileShopSimpleProductData;
import de.rendavia.mticket.common.GsonProvider;

/**
 * The parameters and results of calls of the library's entry points, as JSON for its call log.
 */
public final class DebugInvocationJson {

    private DebugInvocationJson() {
    }

    public static Gson getGson() {
        // Uses the shared instance, so the trees below follow the library's Gson settings.
        return GsonProvider.getGson();
    }

    public static JsonObject createParameters(Context context) {
        JsonObject parameters = new JsonObject();
        // Only the class name of the context is recorded; a null context becomes a JSON null.
        parameters.addProperty("context", context == null ? null : context.getClass().getName());
        return parameters;
    }

    public static JsonObject createReturnValue(boolean value) {
        JsonObject result = new JsonObject();
        // Wraps the boolean, so true gives {"value":true}.
        result.addProperty("value", value);
        return result;
    }

    public static JsonElement productDataToJson(TICKeosMobileShopProductData data) {
        // Serializes every field Gson sees; a null argument gives a JSON null.
        return getGson().toJsonTree(data);
    }

    public static JsonElement simpleProductDataToJson(TICKeosMobileShopSimpleProductData data) {
        return getGson().toJsonTree(data);
    }

    public static JsonElement relationDataToJson(TICKeosMobileShopRelationData data) {
        return getGson().toJsonTree(data);
    }
}
