/*
 * Exposes one shared composable that renders alarm content through AlarmContentRenderer.instance.
 */
package talnolor;

public final class AlarmComposables {
    public static final ComposableContent alarmContent = new ComposableContent(-413150312, AlarmContentRenderer.instance, false);
}
