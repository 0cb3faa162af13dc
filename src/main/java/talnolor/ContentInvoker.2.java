/*
 * Adapts stored content and state to a two-argument composable call by forwarding them to
 * SlotComposables.render with adjusted change flags.
 */
package talnolor;

public final class ContentInvoker implements Function2 {
    public final Function2 content;
    public final ContentState state;
    public final int changed;

    public ContentInvoker(Function2 function2, ContentState contentState, int changed) {
        this.content = function2;
        this.state = contentState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets the low bit before ChangedFlags.update, so a stored 6 becomes 7 and a
        // stored 7 stays 7; the incoming Integer is not used.
        int flags = ChangedFlags.update(this.changed | 1);
        SlotComposables.render(this.content, this.state, composer, flags);
        return Unit.INSTANCE;
    }
}
