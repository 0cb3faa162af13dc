/*
 * DataRepository for the semester table, saving each manifest item's semester type, name, begin
 * and end as one row. It has only clear and an append-only save.
 */
package de.rendavia.mticket.peer.manifest;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import de.rendavia.mticket.database.DataRepository;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.manifest.ManifestItem;

import java.util.List;

/**
 * The semesters of the manifest (table semester).
 */
public class ManifestItemStore implements DataRepository<ManifestItem> {

    private static final String TABLE = "semester";
    private final DatabaseProvider databaseProvider;

    public ManifestItemStore(DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public void clear() {
        databaseProvider.getWritableDatabase().delete(TABLE, null, null);
    }

    @Override
    public void save(List<ManifestItem> items) {
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        // A null list throws NullPointerException, and an empty one writes nothing.
        for (ManifestItem item : items) {
            ContentValues values = new ContentValues();
            values.put(SemesterColumn.SEMESTER_TYPE.columnName, item.getSemesterType());
            values.put(SemesterColumn.NAME.columnName, item.getName());
            values.put(SemesterColumn.BEGIN.columnName, item.getBegin());
            values.put(SemesterColumn.END.columnName, item.getEnd());
            // Rows are appended one insert at a time, so calling save again without clear stores
            // the semesters twice.
            db.insert(TABLE, null, values);
        }
    }

    /**
     * The columns of the semester table.
     */
    public enum SemesterColumn {
        SEMESTER_TYPE("semester_type"),
        NAME("name"),
        BEGIN("begin"),
        END("end");

        public final String columnName;

        SemesterColumn(String columnName) {
            this.columnName = columnName;
        }
    }
}
