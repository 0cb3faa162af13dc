package talnolor;

/**
 * Accepts an activity context as a listener.
 */
public interface ResultListenerRegistry {
    void addListener(ActivityContext activityContext);
}
