/*
 * Startup step that opens the search database and runs the shortcut configuration update against
 * it.
 */
package talnolor

class DatabaseSetupTask(activity: BaseActivity) : StartupTask(activity) {

    public override suspend fun run() {
        val db = SearchClusterContext(this.activity).db
        ShortcutConfigUpdateTask(this.activity, db, null).run()
    }
}
