/*
 * Stores and reads work tags in the work database. insert writes one tag inside a transaction that
 * is committed only if the adapter does not throw. getTagsForWorkSpec binds the id into a distinct
 * select, copies every row into a list (keeping nulls), and closes the cursor and releases the
 * statement even on failure. setTags defers to the store's default.
 */
package talnolor

import android.database.Cursor
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkTag

class WorkTagDaoImpl(database: WorkDatabase_Impl) : WorkTagStore {
    val __db: WorkDatabase_Impl = database
    val __insertAdapterOfWorkTag: WorkTagInsertAdapter = WorkTagInsertAdapter(database)

    init {
        WorkTagStatement(database)
    }

    override fun insert(tag: WorkTag) {
        __db.assertNotMainThread()
        __db.beginTransaction()
        try {
            __insertAdapterOfWorkTag.insert(tag)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun getTagsForWorkSpec(workSpecId: String?): ArrayList<String?> {
        val _sql: String = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
        val _statement = SqlQuery.acquire(1, _sql)
        // A null id is bound as SQL NULL, and work_spec_id = NULL matches no row, so the result is
        // then empty.
        if (workSpecId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, workSpecId)
        }
        __db.assertNotMainThread()
        val _cursor: Cursor = DbUtil.queryCopyingWindowedCursor(__db, _statement, false)
        try {
            // The list is presized from the cursor's row count.
            val _result: ArrayList<String?> = ArrayList<String?>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: String?
                if (_cursor.isNull(0)) {
                    _item = null
                } else {
                    _item = _cursor.getString(0)
                }
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun setTags(id: String, tags: Set<String>) {
        super.setTags(id, tags)
    }
}
