/*
 * Writes and deletes WorkProgress rows for WorkManager through the given database. Each method
 * calls database.b() first and c() before running its statement. It calls p() only after the
 * statement succeeds and k() in a finally block. The delete statements are taken from shared
 * holders with a() and returned with c().
 */
package talnolor

import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkProgress

   @Suppress("UNCHECKED_CAST", "DEPRECATION")
  class WorkProgressDaoImpl(
     private val database: WorkDatabase_Impl,
  ) : WorkProgressDao {
     /**
      * INSERT OR REPLACE means a row that clashes on a key is replaced rather than rejected.
      */
     private val _insertionAdapterOfWorkProgress: EntityInsertAdapter<WorkProgress> =
        object : EntityInsertAdapter<WorkProgress>(database) {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: WorkProgress) {
            statement.x(1, entity.workSpecId)
            // The progress Data is stored as the bytes of its toByteArray form.
            statement.bindBlob(2, entity.progress.toByteArray())
        }
    }

     private val __preparedStmtOfDeleteByWorkSpecId: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        protected override fun createQuery(): String {
            val _query: String = "DELETE FROM WorkProgress WHERE work_spec_id=?"
            return _query
        }
    }

     private val __preparedStmtOfDeleteAll: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        protected override fun createQuery(): String {
            val _query: String = "DELETE FROM WorkProgress"
            return _query
        }
    }

     override fun upsert(progress: WorkProgress) {
        database.b()
        database.c()
        try {
            _insertionAdapterOfWorkProgress.f(progress)
            database.p()
        } finally {
            database.k()
        }
    }

     override fun deleteByWorkSpecId(workSpecId: String?) {
        database.b()
        val _stmt: SQLiteStatement = __preparedStmtOfDeleteByWorkSpecId.a()
        val _argIndex: Int = 1
        // A null id is bound as SQL NULL, and work_spec_id=NULL matches no row, so nothing is
        // deleted.
        if (workSpecId == null) {
            _stmt.B0(_argIndex)
        } else {
            _stmt.x(_argIndex, workSpecId)
        }
        database.c()
        try {
            _stmt.A()
            database.p()
        } finally {
            database.k()
            // The statement goes back to its holder even if execution threw.
            __preparedStmtOfDeleteByWorkSpecId.c(_stmt)
        }
    }

     override fun deleteAll() {
        database.b()
        val _stmt: SQLiteStatement = __preparedStmtOfDeleteAll.a()
        database.c()
        try {
            _stmt.A()
            database.p()
        } finally {
            database.k()
            __preparedStmtOfDeleteAll.c(_stmt)
        }
    }
}
