package talnolor;

import android.graphics.Bitmap;

/**
 * A contact as ContactLookup reads it: its id, display name, first postal address and photo (both
 * null when not loaded or not there).
 */
public final class ContactEntry {
    public final long id;
    public final String name;
    public final String address;
    public final Bitmap photo;

    public ContactEntry(long id, String name, String address, Bitmap photo) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.photo = photo;
    }
}
