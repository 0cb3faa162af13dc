package de.rendavia.mticket.util;

import android.content.res.Resources;

import de.rendavia.mticket.helper.ResourceHelper;

/**
 * Resources looked up by name, and the language the resources are in.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * The id of the resource of that name and type in the app, 0 when there is none.
     */
    public static int getIdentifier(Resources resources, String name, String type) {
        return name == null ? 0 : resources.getIdentifier(name, type, ResourceHelper.getPackageName(resources));
    }

    public static int getResourceId(Resources resources, String name, String type) {
        return getIdentifier(resources, name, type);
    }

    public static String getLanguage(Resources resources) {
        return resources.getConfiguration().locale.getLanguage();
    }
}
