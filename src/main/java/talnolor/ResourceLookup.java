/*
 * Reads a boolean flag from AppPrefs for the stored key each time it is invoked, with no caching.
 */
package talnolor;

public final class ResourceLookup implements kotlin.jvm.functions.Function0<Boolean> {
    public final String key;

    public ResourceLookup(String str) {
        this.key = str;
    }

    @Override
    public final Boolean invoke() {
        return AppPrefs.INSTANCE.getFlag(this.key);
    }
}
