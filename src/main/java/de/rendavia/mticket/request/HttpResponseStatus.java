/*
 * Carries the outcome of a backend call between components: an integer status, the HTTP reason
 * phrase, an optional server text, an optional Throwable and an optional ErrorDialog. The status
 * is either a real HTTP code read from a connection or one of the small or negative local codes.
 * An instance starts as UNKNOWN_ERROR unless a code is given, is filled in through setters, and
 * crosses component boundaries as a Parcelable. writeToParcel and the private Parcel constructor
 * must handle the fields in the same order.
 */
package de.rendavia.mticket.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import de.rendavia.mticket.model.error.ErrorDialog;

import java.io.IOException;
import java.net.HttpURLConnection;

public class HttpResponseStatus implements Parcelable {

    public static final int OK = 200;

    public static final int BAD_REQUEST = 400;

    public static final int FORBIDDEN = 403;

    public static final int UNAUTHORIZED = 401;

    public static final int NOT_FOUND = 404;

    /**
     * Values 0 to 5 and the negative values lie below every HTTP status, so they cannot be
     * confused with a code read from a server response.
     */
    @Deprecated
    public static final int NETWORK_NO_HTTP_RESPONSE = 1;

    public static final int NETWORK_UNREACHABLE = 0;

    public static final int NETWORK_CONNECTION_TIMEOUT = 2;

    public static final int NETWORK_SOCKET_TIMEOUT = 3;

    public static final int NETWORK_NO_INTERNET = 4;

    public static final int INTERNAL_SERVER_ERROR = 500;

    public static final int SYSTEM_MAINTENANCE = 503;

    public static final int OUTDATED_APP_VERSION = 409;

    public static final int OUTDATED_OS_VERSION = 410;

    /**
     * HttpURLConnection.getResponseCode returns -1 when no valid code can be read, so such a
     * response looks the same as this default.
     */
    public static final int UNKNOWN_ERROR = -1;

    public static final int NO_USER_LOGGED_IN = -2;

    public static final int INVALID_SIGNATURE = 5;

    private static final String TAG = "HttpResponseStatus";

    private int status_code;

    /**
     * Both text fields start empty rather than null, but the setters and the connection
     * constructor can still store null, since getResponseMessage may return null.
     */
    private String status_code_msg = "";

    private String server_message = "";

    private Throwable exception;

    private ErrorDialog mErrorDialog;

    public HttpResponseStatus() {
        // Starting at UNKNOWN_ERROR means a status that is never set reports as unknown rather
        // than as OK.
        this.setStatusCode(HttpResponseStatus.UNKNOWN_ERROR);
    }

    private HttpResponseStatus(Parcel in) {
        // Reads in exactly the order writeToParcel writes: int, two strings, serializable,
        // parcelable. Any field that is added or moved must change both methods.
        this.status_code = in.readInt();
        this.status_code_msg = in.readString();
        this.server_message = in.readString();
        this.exception = (Throwable) in.readSerializable();
        // The ErrorDialog class loader is passed so the nested parcelable can be instantiated when
        // the parcel is read.
        this.mErrorDialog = in.readParcelable(ErrorDialog.class.getClassLoader());
    }

    public HttpResponseStatus(int status_code) {
        this.setStatusCode(status_code);
    }

    public HttpResponseStatus(HttpURLConnection connection) {
        try {
            // getResponseCode may perform the request and block on I/O. An IOException escapes
            // unchecked through sneakyThrow, so callers get the original exception without a
            // throws clause.
            this.setStatusCode(connection.getResponseCode());
            this.setStatusCodeMessage(connection.getResponseMessage());
        } catch (IOException e) {
            // sneakyThrow never returns a value; writing throw here only lets the compiler treat
            // this branch as ending.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so this cast is erased and the
        // checked Throwable propagates unchanged.
        throw (T) thrown;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public ErrorDialog getErrorDialog() {
        return mErrorDialog;
    }

    public Throwable getException() {
        return this.exception;
    }

    public String getExceptionMessage() {
        return this.exception.getMessage();
    }

    public String getServerMessage() {
        return this.server_message;
    }

    public int getStatusCode() {
        return this.status_code;
    }

    public String getStatusCodeMessage() {
        return this.status_code_msg;
    }

    public boolean hasException() {
        return (this.exception != null);
    }

    public boolean hasExceptionMessage() {
        // isGraphic is false for empty or whitespace-only text, so a message made only of spaces
        // counts as absent.
        return hasException() && this.exception.getMessage() != null
                && TextUtils.isGraphic(this.exception.getMessage());
    }

    public boolean hasServerMessage() {
        return (this.server_message != null && TextUtils.isGraphic(this.server_message));
    }

    public void setErrorDialog(ErrorDialog errorDialog) {
        mErrorDialog = errorDialog;
    }

    public void setException(Throwable th) {
        this.exception = th;
    }

    public void setServerMessage(String msg) {
        this.server_message = msg;
    }

    public void setStatusCode(int code) {
        this.status_code = code;
    }

    public void setStatusCodeMessage(String msg) {
        this.status_code_msg = msg;
    }

    @Override
    public String toString() {
        String result = "HttpResponseStatus";

        result += "{status_code = " + this.status_code;
        result += ", status_code_msg = " + this.status_code_msg;

        // The server message and the exception appear only when present, for example {status_code
        // = 404, status_code_msg = Not Found}.
        if (this.hasServerMessage()) {
            result += ", server_message = " + this.server_message;
        }

        if (this.hasException()) {
            result += ", exception = " + this.exception.getClass().getSimpleName() + ": "
                    + this.exception.getMessage();
        }

        result += "}";

        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status_code);
        dest.writeString(this.status_code_msg);
        dest.writeString(this.server_message);
        // Throwable is Serializable, so the exception travels with its class and message; a null
        // exception is written as null.
        dest.writeSerializable(this.exception);
        dest.writeParcelable(mErrorDialog, flags);
    }

    /**
     * Parcel uses this static factory to rebuild instances through the private constructor.
     */
    public static final Creator<HttpResponseStatus> CREATOR = new Creator<HttpResponseStatus>() {

        @Override
        public HttpResponseStatus createFromParcel(Parcel in) {
            return new HttpResponseStatus(in);
        }

        @Override
        public HttpResponseStatus[] newArray(int size) {
            return new HttpResponseStatus[size];
        }
    };

}
