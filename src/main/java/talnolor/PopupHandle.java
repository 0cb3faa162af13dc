/*
 * Contract for a popup shown at a packed offset and size with an alpha, then cancelled or
 * dismissed.
 */
package talnolor;

public interface PopupHandle {

    void show(long packedOffset, long packedSize, float alpha);

    void cancel();

    long getPackedOffset();

    void dismiss();

}
