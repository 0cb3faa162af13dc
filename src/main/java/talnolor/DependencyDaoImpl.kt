/*
 * Writes and reads rows of the dependency table, which pairs a work_spec_id with a
 * prerequisite_id. Inserts go through the insertion adapter, wrapped in calls on the database
 * whose order matters. Each query acquires a statement, binds the id or null, reads the cursor,
 * and frees both in a finally block.
 */
package talnolor

import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Dependency

class DependencyDaoImpl(
        val database: WorkDatabase_Impl
) : DependencyStore {
    val insertionAdapter: DependencyInsertionAdapter

    init {
        this.insertionAdapter = DependencyInsertionAdapter(database)
    }

    override fun insert(dependency: Dependency) {
        // The calls b and c run before the adapter insert. The call p runs only when the insert
        // returns without throwing, and k runs every time through the finally block.
        database.b()
        database.c()
        try {
            insertionAdapter.insert(dependency)
            database.p()
            return
        } finally {
            database.k()
        }
    }

    override fun getDependentWorkIds(id: String?): ArrayList<String?> {
        val statement = PushAboQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        database.b()
        val cursor = DbUtil.query(database, statement, false)
        try {
            val result = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                // A null work_spec_id is kept as a null entry, not skipped, so the list has one
                // entry per matching row.
                result.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return result
        } finally {
            cursor.close()
            // The cursor is closed before the statement is released, and both happen even when
            // reading throws.
            statement.release()
        }
    }

    override fun areAllPrerequisitesCompleted(id: String?): Boolean {
        // The column is a 0 or 1 comparison, not a count. It is 1 when none of this work spec's
        // prerequisites appear among workspec rows whose state is not 2.
        val statement = PushAboQuery.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        database.b()
        val cursor = DbUtil.query(database, statement, false)
        try {
            var returnVal = false
            if (cursor.moveToFirst()) {
                val count = cursor.getInt(0)
                // The value read is 1 or 0, so 1 becomes true. An empty cursor leaves the result
                // false.
                returnVal = count != 0
            }
            return returnVal
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun hasDependents(id: String?): Boolean {
        // Two matching rows make COUNT(*)>0 yield 1, so the method returns true; no rows yield 0
        // and false.
        val statement = PushAboQuery.acquire(1, "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        database.b()
        val cursor = DbUtil.query(database, statement, false)
        try {
            var returnVal = false
            if (cursor.moveToFirst()) {
                val count = cursor.getInt(0)
                returnVal = count != 0
            }
            return returnVal
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
