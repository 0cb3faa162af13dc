package talnolor

import android.content.Context

/**
 * The consent dialogs of the Motion connector. The connector is an optional library, loaded by
 * name; without it in the build there are no such dialogs.
 */
object AppDialogs {

    @JvmStatic
    fun init(context: Context, options: DialogController.Options, callback: DialogCallback) {
        val connector = MotionConnectorLoader().invoke() as DialogController? ?: return
        connector.init(context, options, callback)
    }
}
