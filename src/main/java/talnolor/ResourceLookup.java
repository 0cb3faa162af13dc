package talnolor;

/**
 * Reads the flag for the stored key on each invoke.
 */
public final class ResourceLookup implements h94 {
    public final String key;

    public ResourceLookup(String str) {
        this.key = str;
    }

    @Override
    public final Object invoke() {
        return AppPrefs.getFlag(this.key);
    }
}
