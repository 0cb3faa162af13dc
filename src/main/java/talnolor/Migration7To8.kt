/*
 * Migration that passes 7 and 8 to its base and creates, if absent, an index on workspec's
 * period_start_time.
 */
package talnolor

class Migration7To8 : ResultHandler(7, 8) {
    override fun migrate(db: SqliteDatabase) {
        db.execSQL("\n" +
                "    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n" +
                "    ")
    }

    companion object {
        val instance = Migration7To8()
    }
}
