/*
 * Static entry points for dialogs. All three builder methods return a plain AlertDialog.Builder on
 * the given context by going through createBuilder, and the two error methods pass their arguments
 * unchanged to ErrorDialogs.
 */
package de.rendavia.mticket;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import de.rendavia.mticket.request.HttpResponseStatus;

/**
 * Dialog builders of the library; the error texts come from ErrorDialogs.
 */
public final class AlertDialogFactory {

    /**
     * Private, so the class is used only through its static methods.
     */
    private AlertDialogFactory() {
    }

    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder newBuilder(Context context) {
        return createBuilder(context);
    }

    public static AlertDialog.Builder create(Context context) {
        return createBuilder(context);
    }

    public static CharSequence getErrorMessage(Context context, HttpResponseStatus status, CharSequence fallback) {
        return ErrorDialogs.getMessage(context, status, fallback);
    }

    public static AlertDialog createErrorDialog(Context context, HttpResponseStatus status) {
        return ErrorDialogs.createDialog(context, status);
    }
}
