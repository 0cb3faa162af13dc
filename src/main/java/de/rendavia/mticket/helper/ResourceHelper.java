package de.rendavia.mticket.helper;

import android.content.res.Resources;

import de.tickeos.mobile.android.R;

import java.util.Locale;

/**
 * Texts of the library given as resource names ("@string/name" or a plain name) and its locale.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static String getPackageName(Resources resources) {
        try {
            return resources.getResourcePackageName(R.string.tickeos_locale);
        } catch (Resources.NotFoundException e) {
            return "de.talnolor.android";
        }
    }

    /**
     * The string resource of that name, or null when there is none.
     */
    public static String getResourceString(Resources resources, String name) {
        int id = resources.getIdentifier(name, "string", getPackageName(resources));
        return id == 0 ? null : resources.getString(id);
    }

    /**
     * The text a name stands for: the string resource "@string/name" or "name", else the text
     * itself.
     */
    public static String resolveText(Resources resources, String text) {
        if (text == null) {
            return null;
        }
        String name = text.startsWith("@string/") ? text.substring(8) : text;
        String value = name.matches("[a-z0-9_]+") ? getResourceString(resources, name) : null;
        return value != null ? value : text;
    }

    public static String resolveString(Resources resources, String name) {
        return resolveText(resources, name);
    }

    /**
     * The locale named by the string resource (e.g. "de_DE"), else the locale of the resources.
     */
    public static Locale getLocale(Resources resources, String name) {
        String value = getResourceString(resources, name);
        if (value == null || value.isEmpty()) {
            return resources.getConfiguration().locale;
        }
        String[] parts = value.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
