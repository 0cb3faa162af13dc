package de.talnolor.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import de.talnolor.common.R;
import de.talnolor.data.Product;

import haf.JsonElement;
import haf.JsonObject;
import haf.JsonParseException;
import haf.JsonParser;
import haf.TransportMode;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Provides a mapping from product name information to icon keys, loaded from a raw resource.
 * Some heuristics are applied to find the most relevant names.
 */
public class IconKeyProvider {

    public final Context context;
    public static Map<String, String> iconKeyMap;

    public IconKeyProvider(Context context) {
        this.context = context;
        // The lock on the class makes sure the shared map is filled only once. If parsing fails,
        // the map stays empty and is not loaded again.
        synchronized (IconKeyProvider.class) {
            if (iconKeyMap == null) {
                iconKeyMap = new HashMap<>();
                try {
                    // Load from file
                    try (InputStreamReader reader = new InputStreamReader(
                            context.getResources().openRawResource(R.raw.haf_prod_icon_keys))) {
                        JsonParser parser = new JsonParser();
                        JsonElement element = parser.parse(reader);
                        if (element instanceof JsonObject) {
                            fillIconKeyMap(element.getAsJsonObject());
                        }
                    }
                } catch (IOException | JsonParseException e) {
                    Log.e("IconKeyProvider", "could not parse icon key mapping", e);
                }
            }
        }
    }

    public static void fillIconKeyMap(JsonObject obj) {
        Set<Map.Entry<String, JsonElement>> map = obj.entrySet();
        for (Map.Entry<String, JsonElement> entry : map) {
            // The JSON format maps each icon key to an array of names. This is inverted into name
            // to key, so a name listed under several keys ends up with the last key read.
            if (entry.getValue().isJsonArray()) {
                JsonElement valuesArray = entry.getValue();
                for (JsonElement subValue : valuesArray.getAsJsonArray()) {
                    if (subValue.isJsonPrimitive() && subValue.getAsJsonPrimitive().isString()) {
                        // Names are stored as given, but lookups lowercase the name, so entries
                        // containing uppercase letters never match.
                        iconKeyMap.put(subValue.getAsString(), entry.getKey());
                    }
                }
            }
        }
    }

    public final String lookupIconKey(String name) {
        if (name == null) {
            return null;
        }
        return iconKeyMap.get(name.trim().toLowerCase(Locale.ROOT));
    }

    /**
     * Searches for an icon key of {@code product} in the icon map. The full name is tried first,
     * then the category, then the leading part of the name up to the first character that is
     * neither a letter nor a hyphen. If none is found, the product class is used.
     *
     * @param product the product
     * @return the icon key or {@code ""} if none could be found
     */
    @NonNull
    public String getIconKey(@NonNull Product product) {
        String name = product.getName();
        String key = lookupIconKey(name);

        if (key == null) {
            key = lookupIconKey(product.getCategory());
        }

        if (key == null) {
            int bytesRead;
            for (bytesRead = 0; bytesRead < name.length(); bytesRead++) {
                char nextChar = Character.toLowerCase(name.charAt(bytesRead));
                // The prefix stops at the first character that is not a-z or a hyphen. Characters
                // above 192, such as accented letters, stay part of the prefix. For example, "ICE
                // 123" gives "ice".
                if ((nextChar < 'a' || nextChar > 'z') && nextChar != '-' && nextChar <= 192) {
                    break;
                }
            }
            // An empty prefix is also looked up. getName must not be null here, because it is used
            // without a null check.
            key = lookupIconKey(name.substring(0, bytesRead));
        }
        if (key == null) {
            key = getIconKeyFromClassMask(product.getProductClass());
        }
        return key != null ? key : "";
    }

    public String getIconKeyFromClassMask(int productClassMask) {
        ProductGroupResourceProvider productGroupResourceProvider =
                new ProductGroupResourceProvider(context, R.array.haf_prodgroups_default, productClassMask);
        // The first matching product group is used as the fallback key.
        return productGroupResourceProvider.getGroupCount() > 0 ? productGroupResourceProvider.getGroupKey(0) : null;
    }

    @NonNull
    public String getIconKey(@NonNull TransportMode mode) {
        // Look up the icon key for the type of the mode
        String iconKey = lookupIconKey(mode.getType().toString());
        return iconKey != null ? iconKey : "";
    }

}
