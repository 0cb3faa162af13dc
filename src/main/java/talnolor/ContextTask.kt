package talnolor

import android.content.Context

/**
 * A startup task that works with the activity as its context.
 */
abstract class ContextTask(activity: BaseActivity) : StartupTask(activity) {
    @JvmField
    protected val context: Context = activity
}
