/*
 * Resumes the given continuation with DialogResult.NONE when the dialog is cancelled.
 */
package talnolor;

import android.content.DialogInterface;

public final class CancelResumer implements DialogInterface.OnCancelListener {

    public final CancellableContinuation2 continuation;

    public CancelResumer(CancellableContinuation2 cancellableContinuation2) {
        this.continuation = cancellableContinuation2;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.continuation.resumeWith(DialogResult.NONE);
    }
}
