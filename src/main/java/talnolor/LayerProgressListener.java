/*
 * Callback contract that reports progress content updates and a final completion signal.
 */
package talnolor;

public interface LayerProgressListener extends BaseListener {

    void onProgress(final ComposableContent2 progress);

    void onComplete();

}
