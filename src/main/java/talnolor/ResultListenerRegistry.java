package talnolor;

import androidx.fragment.app.FragmentActivity;

/**
 * Registers a listener against a given fragment activity.
 */
public interface ResultListenerRegistry {
    void addListener(FragmentActivity activityContext);
}
