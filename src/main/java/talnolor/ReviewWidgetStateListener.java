package talnolor;

/**
 * Told which answer the user gave in the smart review banner.
 */
public interface ReviewWidgetStateListener {

    enum Event { POSITIVE, NEGATIVE }

    void onStateChanged(Event event);
}
