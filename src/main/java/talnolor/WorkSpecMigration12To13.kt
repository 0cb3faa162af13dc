package talnolor

/*
    - Set `required_network_type` to its default where it is NULL
    - Set `content_uri_triggers` to its default where it is NULL
*/
class WorkSpecMigration12To13(
    startVersion: Int,
    endVersion: Int
) : ResultHandler(startVersion, endVersion) {

    /**
     * Both updates touch only NULL rows, so running them again leaves values that are already set
     * unchanged.
     */
    public override fun migrate(db: SqliteDatabase) {
        db.execSQL(
            "UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL "
        )
        db.execSQL(
            "UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL"
        )
    }

    /**
     * Shared instance that migrates the schema from version 12 to 13.
     */
    companion object {
        @JvmField
        val instance = WorkSpecMigration12To13(12, 13)
    }
}
