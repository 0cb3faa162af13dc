/*
 * Continuation that stores the resumed result and calls NewsFeedScreen.markAllMessagesAsRead again
 * with itself, so the function resumes at its saved label.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.ui.news.screen.NewsFeedScreen", f = "NewsFeedScreen.kt", l = 156, m = "markAllMessagesAsRead")
public final class MarkAllMessagesAsReadContinuation extends ContinuationImpl {

    public final NewsFeedScreen screen;

    public Object result;
    public int label;

    public MarkAllMessagesAsReadContinuation(
            NewsFeedScreen screen,
            ContinuationImpl continuation) {
        super(continuation);
        this.screen = screen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit tells the callee that this is a resumption and not a fresh call.
        label |= Integer.MIN_VALUE;
        return NewsFeedScreen.markAllMessagesAsRead(screen, this);
    }
}
