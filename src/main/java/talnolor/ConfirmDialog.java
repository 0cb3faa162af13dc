/*
 * Builds and shows an AlertDialog with a message, an optional title and yes and no buttons, whose
 * taps call the listener with true or false.
 */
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
    /**
     * Zero means no title; the two-argument constructor leaves it at zero.
     */
    private int titleResId;

    public ConfirmDialog(@StringRes int messageResId, Context context) {
        this.messageResId = messageResId;
        this.context = context;
    }

    /** The question under a title. */
    public ConfirmDialog(Context context, @StringRes int titleResId, @StringRes int messageResId) {
        this(messageResId, context);
        this.titleResId = titleResId;
    }

    /**
     * Each call builds a new dialog. Closing it without a button, e.g. with back, calls no
     * listener.
     */
    public void show(YesNoListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleResId != 0) {
            builder.setTitle(titleResId);
        }
        builder.setMessage(messageResId)
                .setPositiveButton(R.string.haf_yes, (dialog, which) -> listener.onAnswer(true))
                .setNegativeButton(R.string.haf_no, (dialog, which) -> listener.onAnswer(false))
                .show();
    }
}
