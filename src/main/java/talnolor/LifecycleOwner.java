package talnolor;

/**
 * Implemented by anything that can hand out its Lifecycle.
 */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
