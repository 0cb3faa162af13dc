package talnolor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A planned connection's row in the home module: a tap opens the connection's details.
 */
class ConnectionClickListener2(
    @Suppress("unused") private val kind: Int,
    private val container: View,
    private val connection: Connection
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = FragmentManager.findFragment<Fragment>(container)
        val screen = ConnectionDetailsScreen2()
        screen.arguments = Bundle().apply { writeConnection(fragment.requireActivity(), "connection", connection) }
        fragment.getNavigator().navigateTo(screen, null, 7)
    }
}
