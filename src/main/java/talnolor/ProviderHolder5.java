/*
 * Holds one LineNetworkOverviewScreen reference, set once by the constructor.
 */
package talnolor;

public final class ProviderHolder5 {
    public final LineNetworkOverviewScreen delegate;

    public ProviderHolder5(LineNetworkOverviewScreen delegate) {
        this.delegate = delegate;
    }
}
