/*
 * Sets the positive button, with a string resource text and a listener, either on a builder before
 * creation or on an AlertDialog already created. Each method returns the object it was given so
 * calls can be chained, and every overload here sets the positive button.
 */
package de.rendavia.mticket;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

/**
 * Adds a button to an alert dialog that is built or already created.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Despite its general name this sets the positive button, replacing any positive button set
     * before on the builder.
     */
    public static AlertDialog.Builder addButton(AlertDialog.Builder builder, int textId, DialogInterface.OnClickListener listener) {
        return builder.setPositiveButton(textId, listener);
    }

    public static AlertDialog.Builder addPositiveButton(AlertDialog.Builder builder, int textId, DialogInterface.OnClickListener listener) {
        return builder.setPositiveButton(textId, listener);
    }

    public static AlertDialog addPositiveButton(AlertDialog dialog, int textId, DialogInterface.OnClickListener listener) {
        // The created dialog's setButton takes text, so the resource id is resolved through the
        // dialog's own context first.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, dialog.getContext().getString(textId), listener);
        return dialog;
    }

    public static AlertDialog.Builder withPositiveButton(AlertDialog.Builder builder, int textId, DialogInterface.OnClickListener listener) {
        return builder.setPositiveButton(textId, listener);
    }

    public static AlertDialog withPositiveButton(AlertDialog dialog, int textId, DialogInterface.OnClickListener listener) {
        return addPositiveButton(dialog, textId, listener);
    }
}
