/*
 * Creates a DatabaseOpenHelper for each configuration, with flags set to use the no-backup
 * directory and to allow a fallback to the data directory.
 */
package talnolor

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

class SqliteOpenHelperFactory(
    private val context: Context
) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // A configuration without a callback fails here with IllegalArgumentException.
        val callback = requireNotNull(configuration.callback) {
            "Must set a callback to create the configuration."
        }

        val name = configuration.name
        // A null or empty name is rejected, so this factory cannot open unnamed in-memory
        // databases.
        require(!name.isNullOrEmpty()) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }

        return DatabaseOpenHelper(
            context,
            configuration.name,
            callback,
            useNoBackupDirectory = true,
            allowDataDirectoryFallback = true
        )
    }

}
