package talnolor

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The database of the push channels the device knows (ChannelStorage's "channels" table, one row
 * per channel id).
 */
class PushDatabaseHelper(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int,
) : SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE channels (id TEXT PRIMARY KEY, name TEXT, address TEXT, active INTEGER, type TEXT, " +
                "subscription_types TEXT, language TEXT, options TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        /** The one helper, made from the application context by its first user. */
        @JvmField
        var instance: PushDatabaseHelper? = null
    }
}
