/*
 * Holds one ConnectionOverviewScreen, fixed at construction, and exposes nothing else.
 */
package talnolor;

public final class ProviderWrapper {
    public final ConnectionOverviewScreen provider;

    public ProviderWrapper(ConnectionOverviewScreen connectionOverviewScreen) {
        this.provider = connectionOverviewScreen;
    }
}
