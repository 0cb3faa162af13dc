/*
 * Transit provider that tests whether a Marker5 is supported and fetches for it.
 */
package talnolor;

public interface ExternalTransitProvider extends TransitProvider {
    Object fetchFor(Marker5 marker5, ContinuationImpl continuationImpl);

    boolean isSupported(Marker5 marker5);
}
