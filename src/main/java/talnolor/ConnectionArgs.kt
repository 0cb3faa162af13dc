package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * The connection argument of a details screen, under the name the push centre writes it.
 */
object ConnectionArgs {
    @JvmStatic
    fun putConnection(bundle: Bundle, activity: FragmentActivity, key: String, connection: Connection) =
        bundle.writeConnection(activity, key, connection)
}
