package talnolor;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import de.talnolor.android.R;

/**
 * Asks a yes/no question; the listener gets the answer.
 */
public final class ConfirmDialog {
    private final int messageResId;
    private final Context context;

    public ConfirmDialog(@StringRes int messageResId, Context context) {
        this.messageResId = messageResId;
        this.context = context;
    }

    public void show(YesNoListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(messageResId)
                .setPositiveButton(R.string.haf_yes, (dialog, which) -> listener.onAnswer(true))
                .setNegativeButton(R.string.haf_no, (dialog, which) -> listener.onAnswer(false))
                .show();
    }
}
