/*
 * A parcelable pair of an integer code and a message, compared by both values and printed as
 * code:message.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusMessage extends BaseParcelable {
    public static final Parcelable.Creator<StatusMessage> CREATOR = new StatusMessageCreator();
    public final String message;
    public final int code;

    public StatusMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StatusMessage)) {
            return false;
        }
        StatusMessage that = (StatusMessage) other;
        return that.code == code && EqualityUtils.equal(that.message, message);
    }

    @Override
    public final int hashCode() {
        // The hash uses only the code, which still agrees with equals because equal messages share
        // a code.
        return code;
    }

    @Override
    public final String toString() {
        return code + ":" + message;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes the code as field 1 and the message as field 2 inside a header, which endHeader
        // closes at the saved position.
        int headerPosition = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeFieldHeader(dest, 1, 4);
        dest.writeInt(code);
        ParcelWriter.writeString(dest, 2, message);
        ParcelWriter.endHeader(dest, headerPosition);
    }
}
