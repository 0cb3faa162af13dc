/*
 * Creates a new measurement DeletionRequest.Builder; the method returns nothing.
 */
package talnolor;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestHelper {
    public static void create() {
        new DeletionRequest.Builder();
    }
}
