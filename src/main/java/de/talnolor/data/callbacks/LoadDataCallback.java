/*
 * Callback pair that reports whether a data load finished or failed with a RequestError.
 */
package de.talnolor.data.callbacks;

import talnolor.RequestError;

public interface LoadDataCallback {
    void onLoadingComplete();

    void onLoadingError(RequestError error);
}
