/*
 * Listener whose two callbacks default to no-ops, so implementers override only what they need.
 */
package talnolor;

public interface ScheduleListener extends IntrinsicMeasurable {
    default void onUpdate(JourneyEvent journeyEvent) {
    }

    default void onTimeChanged(long time) {
    }
}
