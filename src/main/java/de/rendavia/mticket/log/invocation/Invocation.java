/*
 * Holds one logged call as values set once in the constructor and prints it as readable lines for
 * a log dump. As a Parcelable it writes itself as a single JSON string through the shared Gson
 * instance, and CREATOR is built on the same class to read it back.
 */
package de.rendavia.mticket.log.invocation;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

import java.util.Date;

/**
 * A call of the library's entry points as the debug log keeps it: when, which method, with what
 * and how it ended.
 */
public class Invocation implements Parcelable {

    public static final Creator<Invocation> CREATOR = new JsonParcelCreator<>(Invocation.class);

    private long time;
    private int kind;
    private String method;
    private String args;
    private String result;
    private String exception;

    public Invocation(long time, int kind, String method, String args, String result, String exception) {
        this.time = time;
        this.kind = kind;
        this.method = method;
        this.args = args;
        this.result = result;
        this.exception = exception;
    }

    public long getTime() {
        return time;
    }

    public int getKind() {
        return kind;
    }

    public String getMethod() {
        return method;
    }

    public String getArgs() {
        return args;
    }

    public String getResult() {
        return result;
    }

    public String getException() {
        return exception;
    }

    /**
     * Writes three lines (date and method, args, result), and a fourth only when exception is
     * non-null; a null method, args or result shows as the text null. For time 0, the first line
     * starts with the Date's toString form of the epoch instant in the device's time zone.
     */
    public void appendTo(StringBuilder sb) {
        sb.append(new Date(time)).append(' ').append(method).append('\n')
                .append("args: ").append(args).append('\n')
                .append("result: ").append(result).append('\n');
        if (exception != null) {
            sb.append("exception: ").append(exception).append('\n');
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes out as one string, so flags have no effect and field order in the
        // parcel does not matter.
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
