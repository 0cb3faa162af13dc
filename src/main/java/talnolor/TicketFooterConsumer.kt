package talnolor

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import de.talnolor.utils.Text
import de.talnolor.utils.ViewUtils

/** Shows the ticket overview's footer text (the active tickets and the latest purchase); without tickets it hides. */
class TicketFooterConsumer(private val footer: TextView, private val fragment: Fragment) : Observer<Text.FromPlurals?> {
    override fun onChanged(value: Text.FromPlurals?) {
        footer.text = value?.get(fragment.requireContext())
        ViewUtils.setVisible(footer, value != null)
    }
}
