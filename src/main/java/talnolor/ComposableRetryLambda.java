/*
 * Composable callback that, once a Composer is supplied, re-invokes the component's SearchContent
 * with the captured text and change handler.
 */
package talnolor;

public final class ComposableRetryLambda implements Function2 {
    public final NavigationBarTopComponent component;
    public final String text;
    public final Function1 onTextChange;
    public final int flags;

    public ComposableRetryLambda(NavigationBarTopComponent component, String text, Function1 onTextChange, int flags) {
        this.component = component;
        this.text = text;
        this.onTextChange = onTextChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is read but not used. The stored flags are ORed with 1 and passed
        // through ChangedFlags.update before being forwarded.
        int updatedFlags = ChangedFlags.update(this.flags | 1);
        this.component.SearchContent(this.text, this.onTextChange, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
