package de.rendavia.mticket.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

/**
 * The one Gson instance of the library.
 */
public final class GsonProvider {

    private static final Gson GSON = new GsonBuilder().create();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson get() {
        return GSON;
    }

    public static boolean isEmpty(JsonObject object) {
        return object == null || object.size() == 0;
    }
}
