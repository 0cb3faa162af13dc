package talnolor

/**
 * One of the main activity's independent startup tasks. No file holds its work, so it finishes as
 * soon as it runs.
 */
class DebugInfoTask(activity: BaseActivity) : StartupTask(activity)
