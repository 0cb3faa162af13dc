/*
 * Callback for timer events, where seek and progress carry a long and the rest carry nothing.
 */
package talnolor;

public interface TimerCallback {
    void onSeek(long j);

    void onStart();

    void onPause();

    void onProgress(long j);

    void onCancel();

    void onStop();
}
