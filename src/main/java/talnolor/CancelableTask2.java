package talnolor;

/**
 * Receives what a current position lookup found (null when it found nothing), with the request code
 * the caller gave it.
 */
public interface CancelableTask2 {
    void onResult(int requestCode, Location location);
}
