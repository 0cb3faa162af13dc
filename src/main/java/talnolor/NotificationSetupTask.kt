package talnolor

/**
 * The first of the main activity's chained startup steps, ahead of the tracking consent. No file
 * holds its work; it keeps its place in the chain, so the steps after it wait as before.
 */
class NotificationSetupTask(activity: BaseActivity) : StartupTask(activity)
