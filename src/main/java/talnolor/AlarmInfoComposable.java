/*
 * Holds one shared composable wrapper, built once when the class loads from the AlarmInfoContent
 * singleton.
 */
package talnolor;

public final class AlarmInfoComposable {
    public static final ComposableContent2 content;

    static {
        AlarmInfoContent instance = AlarmInfoContent.INSTANCE;
        content = new ComposableContent2(769242296, instance, false);
    }
}
