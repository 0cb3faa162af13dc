/*
 * Records a station-table shortcut usage for the given search parameters. It builds the shortcut's
 * id and info from those parameters and reports through the manager's context and database.
 */
package talnolor

import de.talnolor.shortcuts.ShortcutType

suspend fun reportUsageForJVM(manager: SearchClusterContext, params: SearchRequestParams) {
    val db = manager.db
    val shortcutType = ShortcutType.STATION_TABLE
    val idProvider = ShortcutIdProvider(params)
    val infoProvider = ShortcutInfoProvider(params)

    ShortcutUsageReporter(
        manager.context,
        db,
        shortcutType,
        idProvider,
        infoProvider
    ).report()
}
