/*
 * Reads contacts from the Android contacts provider. queryContacts returns a cursor of contact id
 * and display name rows sorted by name. readContact turns the current cursor row into a
 * ContactEntry, and can also load the postal address through a second query and the contact photo
 * as a bitmap. Query failures are swallowed and show up as null results instead of exceptions.
 */
package talnolor;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import de.talnolor.utils.DatabaseUtils;

import java.io.IOException;
import java.io.InputStream;

public final class ContactLookup {
    public final Context context;

    public ContactLookup(Context context) {
        this.context = context;
    }

    /**
     * Returns the first postal address (column data1) of the contact. It returns null when the
     * contact has none or the query throws. The cursor is closed in finally on every path.
     */
    public final String getPostalAddress(long contactId) {
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    new String[]{"data1"}, "contact_id=" + contactId, null, "display_name");
            if (cursor != null && cursor.moveToFirst()) {
                return DatabaseUtils.getStringOrFallback(cursor, "data1", null);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns null when the row has no contact id or no display name. The cursor must already be
     * on a row; this method does not move it.
     */
    public final ContactEntry readContact(Cursor cursor, boolean loadPhoto, boolean loadPostalAddress) {
        Bitmap bitmap = null;
        Long idOrNullIfTof = DatabaseUtils.getLongOrFallback(cursor, "contact_id", null);
        if (idOrNullIfTof == null) {
            return null;
        }
        String nameOrNullIfTof = DatabaseUtils.getStringOrFallback(cursor, "display_name", null);
        if (nameOrNullIfTof == null) {
            return null;
        }
        // The address lookup runs a separate provider query for each contact, so it only happens
        // when requested.
        String postalAddress = loadPostalAddress ? getPostalAddress(idOrNullIfTof.longValue()) : null;
        if (loadPhoto) {
            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, idOrNullIfTof.longValue());
            InputStream stream = ContactsContract.Contacts.openContactPhotoInputStream(this.context.getContentResolver(), uri);
            // openContactPhotoInputStream returns null for a contact without a photo, and the
            // bitmap then stays null. decodeStream can also return null for data it cannot decode.
            if (stream != null) {
                try {
                    bitmap = BitmapFactory.decodeStream(stream);
                } finally {
                    try {
                        // A close failure is ignored because the bitmap has already been decoded.
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return new ContactEntry(idOrNullIfTof, nameOrNullIfTof, postalAddress, bitmap);
    }

    /**
     * Queries the Data table for contact_id and display_name, filtered by the caller's selection
     * and args and ordered by display name. It returns null if the query throws. The caller owns
     * the returned cursor and must close it. Data holds one row per data item, so a contact can
     * appear on several rows unless the selection narrows it.
     */
    public final Cursor queryContacts(String selection, String... args) {
        Cursor cursor = null;
        try {
            ContentResolver resolver = this.context.getContentResolver();
            String idColumn = "contact_id";
            String nameColumn = "display_name";
            cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                    new String[]{idColumn, nameColumn},
                    selection, args, nameColumn);
        } catch (Exception e) {
        }
        return cursor;
    }

}
