/*
 * Schema migration from version 11 to 12 that adds a non-null integer out_of_quota_policy column
 * to workspec. Existing rows get 0 through the column default.
 */
package talnolor

class OutOfQuotaPolicyMigration(startVersion: Int, endVersion: Int) :
    ResultHandler(startVersion, endVersion) {
    override fun migrate(db: SqliteDatabase) {
        db.execute("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
    }

    companion object {
        @JvmField
        val MIGRATION_11_12: OutOfQuotaPolicyMigration = OutOfQuotaPolicyMigration(11, 12)
    }
}
