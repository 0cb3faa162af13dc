/*
 * Answers a pending choice with INSERT_AS_START when clicked, after dismissing the dialog kept on
 * the store.
 */
package talnolor;

import android.view.View;

public final class InsertAsStartClickListener implements View.OnClickListener {
    public final ChoiceContinuation continuation;
    public final ErrorStore sheet;

    public InsertAsStartClickListener(ErrorStore errorStore, ChoiceContinuation choiceContinuation) {
        this.sheet = errorStore;
        this.continuation = choiceContinuation;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChoiceDialog dialog = this.sheet.dialog;
        // The dialog may be absent; the continuation is resumed either way.
        if (dialog != null) {
            dialog.dismiss();
        }
        InsertionChoice choice = InsertionChoice.INSERT_AS_START;
        this.continuation.resumeWith(choice);
    }
}
