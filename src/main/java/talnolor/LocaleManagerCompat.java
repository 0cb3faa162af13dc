/*
 * Thin wrappers that cast an untyped object to LocaleManager and return its application or system
 * locale list.
 */
package talnolor;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class LocaleManagerCompat {
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static LocaleList getSystemLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getSystemLocales();
    }
}
