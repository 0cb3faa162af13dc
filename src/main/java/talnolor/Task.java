package talnolor;

/**
 * An operation that can be started, paused and cleared.
 */
public interface Task {
    /**
     * Starts the operation.
     */
    void begin();
    void clear();
    void pause();
    boolean isRunning();
    boolean isComplete();
    boolean isCleared();

    boolean hasResource();

    /**
     * Compares this task with another.
     */
    boolean isEquivalentTo(Task other);
}
