package talnolor;

import android.database.Cursor;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the query on the DAO's database and turns each row into an EmergencyContact. The list is
 * pre-sized from the cursor's row count.
 */
public final class EmergencyContactQuery implements Callable {

    public final EmergencyContactDao_Impl dao;
    public final SqlQuery query;

    public EmergencyContactQuery(EmergencyContactDao_Impl dao, SqlQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        EmergencyContactDao_Impl dao = this.dao;
        // The cursor is closed in finally, so it is released even if reading a row or resolving an
        // image throws.
        Cursor cursor = DbUtil.query(dao.__db, this.query, false);
        try {
            int index0 = ColumnIndexes.getColumnIndex(cursor, "uid");
            int index1 = ColumnIndexes.getColumnIndex(cursor, "phone_number");
            int index2 = ColumnIndexes.getColumnIndex(cursor, "name");
            int index3 = ColumnIndexes.getColumnIndex(cursor, "bitmap_storage_id");
            ArrayList contacts = new ArrayList(cursor.getCount());
            for(;;)
            {
                EmergencyContact contact;
                if (!cursor.moveToNext()) {
                    break;
                }
                String phoneNumber = cursor.getString(index1);
                String name = cursor.getString(index2);
                int bitmapStorageId = cursor.getInt(index3);
                // The image comes from the stored integer id for each row, not from the cursor
                // itself.
                ContactImage drawable = EmergencyContactDao_Impl.getEmergencyContactDao(dao).toDrawable(bitmapStorageId);
                contact = new EmergencyContact(name, phoneNumber, drawable);
                // The uid is set after construction because the constructor takes only name,
                // number and image.
                contact.setUid(cursor.getInt(index0));
                contacts.add(contact);
            }
            return contacts;
        }
        finally
        {
            cursor.close();
        }
    }

    /**
     * The query is released only on finalization, not after call, so call may run more than once.
     */
    @Override
    public final void finalize()
    {
        this.query.release();
    }
}
