/*
 * Runs one prepared Room query and turns every row into an EmergencyContact, resolving each row's
 * bitmap storage id to a drawable through the DAO. The cursor is closed when the call ends, and
 * the query is released when this object is finalized.
 */
package talnolor;

import android.database.Cursor;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EmergencyContactQuery implements Callable<List<EmergencyContact>> {

    public final EmergencyContactDaoImpl dao;
    public final RoomSQLiteQuery query;

    public EmergencyContactQuery(EmergencyContactDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<EmergencyContact> call() {
        EmergencyContactDaoImpl dao = this.dao;
        Cursor cursor = DBUtil.query(dao.__db, this.query, false, null);
        try {
            // All four columns must be in the result; getColumnIndexOrThrow throws otherwise, and
            // the finally block still closes the cursor.
            int index0 = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int index1 = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
            int index2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int index3 = CursorUtil.getColumnIndexOrThrow(cursor, "bitmap_storage_id");
            // The list is sized to the row count up front, and an empty result returns an empty
            // list.
            ArrayList<EmergencyContact> contacts = new ArrayList<>(cursor.getCount());
            for(;;)
            {
                EmergencyContact contact;
                if (!cursor.moveToNext()) {
                    break;
                }
                String phoneNumber = cursor.getString(index1);
                String name = cursor.getString(index2);
                int bitmapStorageId = cursor.getInt(index3);
                StorageDrawable drawable = EmergencyContactDaoImpl.getEmergencyContactDao(dao).toDrawable(bitmapStorageId);
                contact = new EmergencyContact(name, phoneNumber, drawable);
                // The uid is not a constructor argument, so it is set on the contact after
                // creation.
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

    @Override
    public final void finalize()
    {
        this.query.release();
    }
}
