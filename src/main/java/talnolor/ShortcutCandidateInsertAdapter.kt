/*
 * Room adapter that inserts ShortcutCandidate rows, replacing any row with a conflicting key.
 * createQuery supplies the statement, and bind fills its seven placeholders in column order,
 * converting the type, flag and date to storable values.
 */
package talnolor

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.data.AppDatabase_Impl
import de.talnolor.shortcuts.ShortcutCandidate

class ShortcutCandidateInsertAdapter(
  val __shortcutsTypeConverters: ShortcutDaoImpl,
  __db: AppDatabase_Impl,
) : EntityInsertionAdapter<ShortcutCandidate>(__db) {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `ShortcutCandidate` (`systemId`,`type`,`key`,`payload`,`registered`,`priority`,`lastUsage`) VALUES (?,?,?,?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: ShortcutCandidate) {
    statement.bindString(1, entity.systemId)
    statement.bindString(2, ShortcutTypeMapper.enumToString(entity.type))
    statement.bindString(3, entity.key)
    // Nullable payload is bound with bindNull, since bindString takes only non-null values.
    if (entity.payload == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, entity.payload!!)
    }
    // The flag is stored as an integer: true binds 1, false binds 0.
    val _tmp: Int = if (entity.isRegistered) 1 else 0
    statement.bindLong(5, _tmp.toLong())
    statement.bindLong(6, entity.priority.toLong())
    // The date goes through the DAO's converters; a null result stores NULL in lastUsage.
    val _tmp_1: Long? = this@ShortcutCandidateInsertAdapter.__shortcutsTypeConverters.converters.dateToTimestamp(entity.lastUsage)
    if (_tmp_1 == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmp_1)
    }
  }
}
