/*
 * Groups a list of sections with start label, end label and summary text, and makes the whole
 * group parcelable. The section list is written after a one-byte presence flag, so a null list is
 * restored as null rather than as an empty list.
 */
package de.talnolor.ui.planner.matrix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MatrixConnection implements Parcelable {
    public String startLabel = "";
    public String endLabel = "";
    public String summary = "";
    ArrayList<MatrixConSection> sections;

    /**
     * A flag of 0x01 means a list follows; any other byte leaves sections null. The three strings
     * come after the list, matching writeToParcel.
     */
    protected MatrixConnection(Parcel in) {
        if (in.readByte() == 0x01) {
            sections = new ArrayList<MatrixConSection>();
            in.readList(sections, MatrixConSection.class.getClassLoader());
        } else {
            sections = null;
        }
        startLabel = in.readString();
        endLabel = in.readString();
        summary = in.readString();
    }

    /**
     * The labels keep their empty-string defaults until they are assigned directly.
     */
    public MatrixConnection(ArrayList<MatrixConSection> sections) {
        this.sections = sections;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (sections == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(sections);
        }
        dest.writeString(startLabel);
        dest.writeString(endLabel);
        dest.writeString(summary);
    }

    public static final Creator<MatrixConnection> CREATOR = new Creator<MatrixConnection>() {
        @Override
        public MatrixConnection createFromParcel(Parcel in) {
            return new MatrixConnection(in);
        }

        @Override
        public MatrixConnection[] newArray(int size) {
            return new MatrixConnection[size];
        }
    };
}
