/*
 * Wraps one ProviderSource that is fixed at construction.
 */
package talnolor;

public final class ProviderHolder {
    public final ProviderSource source;

    public ProviderHolder(ProviderSource source) {
        this.source = source;
    }
}
