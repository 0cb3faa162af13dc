/*
 * Callback that takes a single GoogleMapWrapper as its result.
 */
package talnolor;

public interface ResultListener2 {
    void onResult(GoogleMapWrapper googleMapWrapper);
}
