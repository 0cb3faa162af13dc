package talnolor;

import androidx.lifecycle.Observer;

/**
 * The app's name for a LiveData observer.
 */
public interface Observer2<T> extends Observer<T> {
}
