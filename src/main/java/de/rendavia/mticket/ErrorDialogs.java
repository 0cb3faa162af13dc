/*
 * Turns an HttpResponseStatus into a text for the user and wraps texts in AlertDialogs with one
 * positive button. getMessage holds all the choosing logic, and every other text getter is an
 * alias for it. Every dialog builder here starts from builder, so a change to the button there
 * reaches every dialog. Status dialogs pass no fallback, so codes outside the switch show the
 * generic unknown-error text.
 */
package de.rendavia.mticket;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import de.rendavia.mticket.request.HttpResponseStatus;
import de.tickeos.mobile.android.R;

/**
 * Dialogs and texts for failed requests: the server's message when it sent one, else a text for
 * the status code.
 */
public final class ErrorDialogs {

    private ErrorDialogs() {
    }

    /**
     * The order of precedence is a server message, then a known code, then the caller's fallback,
     * then the generic text; a status with code UNAUTHORIZED that also carries a server message
     * yields the server message, not the wrong-auth text.
     */
    public static CharSequence getMessage(Context context, HttpResponseStatus status, CharSequence fallback) {
        if (status != null && status.hasServerMessage()) {
            return status.getServerMessage();
        }
        // A null status is mapped to UNKNOWN_ERROR before the switch, so it gets the same text as
        // that code.
        int code = status == null ? HttpResponseStatus.UNKNOWN_ERROR : status.getStatusCode();
        switch (code) {
            // All five network failure codes share one text.
            case HttpResponseStatus.NETWORK_UNREACHABLE:
            case HttpResponseStatus.NETWORK_NO_HTTP_RESPONSE:
            case HttpResponseStatus.NETWORK_CONNECTION_TIMEOUT:
            case HttpResponseStatus.NETWORK_SOCKET_TIMEOUT:
            case HttpResponseStatus.NETWORK_NO_INTERNET:
                return context.getText(R.string.error_network_unreachable);
            case HttpResponseStatus.UNAUTHORIZED:
                return context.getText(R.string.error_wrong_auth);
            case HttpResponseStatus.NO_USER_LOGGED_IN:
                return context.getText(R.string.error_no_user_logged_in);
            case HttpResponseStatus.SYSTEM_MAINTENANCE:
                return context.getText(R.string.error_system_maintenance);
            case HttpResponseStatus.OUTDATED_APP_VERSION:
                return context.getText(R.string.error_outdated_app_version);
            default:
                // Codes without a case use the caller's fallback, or the generic unknown-error
                // text when the fallback is null.
                return fallback != null ? fallback : context.getText(R.string.error_unknown_error_occured);
        }
    }

    public static CharSequence getErrorMessage(Context context, HttpResponseStatus status, CharSequence fallback) {
        return getMessage(context, status, fallback);
    }

    public static CharSequence getStatusMessage(Context context, HttpResponseStatus status, CharSequence fallback) {
        return getMessage(context, status, fallback);
    }

    public static CharSequence createErrorMessage(Context context, HttpResponseStatus status, CharSequence fallback) {
        return getMessage(context, status, fallback);
    }

    public static CharSequence buildErrorMessage(Context context, HttpResponseStatus status, CharSequence fallback) {
        return getMessage(context, status, fallback);
    }

    public static AlertDialog.Builder builder(Context context) {
        // The positive button has no listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(context).setPositiveButton(R.string.dialog_set, null);
    }

    public static AlertDialog.Builder createBuilder(Context context) {
        return builder(context);
    }

    public static AlertDialog.Builder withMessage(Context context, int message) {
        return builder(context).setMessage(message);
    }

    public static AlertDialog.Builder buildMessageDialog(Context context, CharSequence message) {
        return builder(context).setMessage(message);
    }

    public static AlertDialog.Builder buildDialog(Context context, CharSequence title) {
        return builder(context).setTitle(title);
    }

    public static AlertDialog.Builder buildStatusDialog(Context context, HttpResponseStatus status) {
        // Passes a null fallback, so a code not handled by the switch and without a server message
        // shows the generic unknown-error text.
        return builder(context).setMessage(getMessage(context, status, null));
    }

    public static AlertDialog.Builder buildResponseDialog(Context context, HttpResponseStatus status) {
        return buildStatusDialog(context, status);
    }

    public static AlertDialog createDialog(Context context, HttpResponseStatus status) {
        return buildStatusDialog(context, status).create();
    }

    public static AlertDialog createErrorDialog(Context context, HttpResponseStatus status) {
        return createDialog(context, status);
    }

    public static AlertDialog buildErrorDialog(Context context, HttpResponseStatus status) {
        return createDialog(context, status);
    }

    public static AlertDialog create(Context context, CharSequence message) {
        return buildMessageDialog(context, message).create();
    }

    /**
     * The int is a string resource id, while the CharSequence overload above takes the text
     * itself.
     */
    public static AlertDialog create(Context context, int message) {
        return withMessage(context, message).create();
    }
}
