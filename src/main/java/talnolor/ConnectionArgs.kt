package talnolor

import android.os.Bundle

/**
 * The connection argument of a details screen, under the name the push centre writes it.
 */
object ConnectionArgs {
    @JvmStatic
    fun putConnection(bundle: Bundle, activity: ActivityContext, key: String, connection: Connection) =
        bundle.writeConnection(activity, key, connection)
}
