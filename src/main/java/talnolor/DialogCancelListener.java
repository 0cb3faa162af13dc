/*
 * Cancel listener that cancels the coroutine scope it was built with through
 * ScopeUtilsKt.cancelScope, passing null, whenever the dialog is cancelled.
 */
package talnolor;

import android.content.DialogInterface;
import kotlinx.coroutines.CoroutineScope;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final CoroutineScope host;

    public DialogCancelListener(CoroutineScope coroutineScope) {
        this.host = coroutineScope;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        ScopeUtilsKt.cancelScope(this.host, null);
    }
}
