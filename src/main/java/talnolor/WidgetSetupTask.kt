package talnolor

/**
 * The main activity's chained startup step between the language set-up and the location prefetch,
 * told whether this is a fresh install. No file holds its work; it keeps its place in the chain, so
 * the steps after it wait as before.
 */
class WidgetSetupTask(activity: BaseActivity, val freshInstall: Boolean) : StartupTask(activity)
