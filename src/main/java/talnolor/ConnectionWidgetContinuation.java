/*
 * Continuation for the suspending updateContent of ConnectionWidgetUpdater. On resume it stores
 * the delivered result and calls updateContent again, passing itself so the call can continue from
 * the saved label.
 */
package talnolor;

import android.widget.RemoteViews;

@ContinuationMetadata(c = "de.talnolor.widget.ConnectionWidgetUpdater", f = "ConnectionWidgetUpdater.kt", l = {68}, m = "updateContent")
public final class ConnectionWidgetContinuation extends SuspendContinuation {
    public Object result;
    public final ConnectionWidgetUpdater widgetUpdater;
    public ConnectionWidgetUpdater updater;
    public int label;
    public RemoteViews views;

    public ConnectionWidgetContinuation(ConnectionWidgetUpdater connectionWidgetUpdater, SuspendContinuation completion) {
        super(completion);
        this.widgetUpdater = connectionWidgetUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This follows the Kotlin coroutine convention of marking a resumed call in the sign bit
        // of label, leaving the lower bits as the state index.
        this.label |= Integer.MIN_VALUE;
        return this.widgetUpdater.updateContent(null, this);
    }
}
