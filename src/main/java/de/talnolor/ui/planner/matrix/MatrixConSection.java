/*
 * Holds one timed segment of a connection (start and end times, a label, a product type with its
 * derived category, and an icon with its size) and lets it travel through an Android Parcel. The
 * public constructor derives the category and the icon dimensions. The Parcel constructor restores
 * the fields in exactly the order writeToParcel emits them.
 */
package de.talnolor.ui.planner.matrix;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import de.talnolor.util.ProductUtils;

public class MatrixConSection implements Parcelable {
    public long startTime;
    public long endTime;
    public String label;
    public int productCategory;
    public int productType;
    public Bitmap icon;
    public float iconHeight;
    public float iconWidth;

    /**
     * Reads the fields in the same sequence writeToParcel writes them, including productType
     * before productCategory. Swapping any two reads would load values into the wrong fields
     * without any error.
     */
    protected MatrixConSection(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
        label = in.readString();
        productType = in.readInt();
        productCategory = in.readInt();
        icon = (Bitmap) in.readValue(Bitmap.class.getClassLoader());
        iconHeight = in.readFloat();
        iconWidth = in.readFloat();
    }

    public MatrixConSection(long startTime, long endTime, String label, int productType, Bitmap icon) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.label = label;
        this.productType = productType;
        // The category is computed from the type here, so callers cannot pass a mismatched pair.
        productCategory = ProductUtils.getCategory(productType);
        this.icon = icon;
        // icon must be non-null, because its height and width are read immediately.
        this.iconHeight = icon.getHeight();
        this.iconWidth = icon.getWidth();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(label);
        dest.writeInt(productType);
        dest.writeInt(productCategory);
        dest.writeValue(icon);
        dest.writeFloat(iconHeight);
        dest.writeFloat(iconWidth);
    }

    public static final Creator<MatrixConSection> CREATOR = new Creator<MatrixConSection>() {
        @Override
        public MatrixConSection createFromParcel(Parcel in) {
            return new MatrixConSection(in);
        }

        @Override
        public MatrixConSection[] newArray(int size) {
            return new MatrixConSection[size];
        }
    };

}
