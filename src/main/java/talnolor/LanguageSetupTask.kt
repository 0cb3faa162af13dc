package talnolor

/**
 * The main activity's startup step between the location history sync and the widget set-up. No
 * file holds its work; it keeps its place in the chain, so the steps after it wait as before.
 */
class LanguageSetupTask(activity: BaseActivity) : StartupTask(activity)
