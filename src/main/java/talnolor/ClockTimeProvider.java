/*
 * Returns TimeSource.currentTime() anew on each invoke call, with no cached value.
 */
package talnolor;

public final class ClockTimeProvider implements h94 {
    @Override
    public Object invoke() {
        return TimeSource.currentTime();
    }
}
