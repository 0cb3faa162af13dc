/*
 * Thin wrappers over android.icu ULocale that convert a Locale, add likely subtags and read the
 * script; the Object parameters must be ULocale instances or the casts throw.
 */
package talnolor;

import android.icu.util.ULocale;

import java.util.Locale;

public final class ULocaleUtils {
    public static ULocale addLikelySubtags(Object uLocale) {
        return ULocale.addLikelySubtags((ULocale) uLocale);
    }

    public static ULocale toULocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static String getScript(Object uLocale) {
        return ((ULocale) uLocale).getScript();
    }
}
