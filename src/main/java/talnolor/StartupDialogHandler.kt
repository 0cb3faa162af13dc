package talnolor

/**
 * A startup task that asks the user for a consent in a dialog; the task ends once the dialog is
 * answered, so the tasks chained after it wait for the answer.
 */
abstract class StartupDialogHandler(activity: BaseActivity) : StartupTask(activity) {

    abstract suspend fun showConsentDialog()

    override suspend fun run() {
        showConsentDialog()
    }
}
