/*
 * Callback interface receiving a single exception through onError.
 */
package talnolor;

public interface ExceptionCallback {
    void onError(Exception exc);
}
