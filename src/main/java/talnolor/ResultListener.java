/*
 * Task handle that can also report whether it is done and accept an error, returning a boolean.
 */
package talnolor;

public interface ResultListener extends TaskHandle {
    boolean isDone();

    boolean onError(Throwable throwable);
}
