package talnolor

/**
 * A startup task that needs nothing beyond the activity.
 */
abstract class StartupStep(activity: BaseActivity) : StartupTask(activity)
