/*
 * Lists the titles of the quick-access location history as plain text rows, one per entry, in a
 * vertical layout.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.history.History

/**
 * "My addresses": the quick-access locations (home, work, ...) that take-me-there offers, one row
 * each.
 */
class MyAddressesScreen : TalnolorFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The title is set on attach, so it is in place before the view exists.
        setTitle(context.getString(R.string.haf_settings_my_addresses))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        // The rows are read from the history each time the view is created and keep its order. An
        // empty history gives an empty list.
        for (item in History.getQuickAccessLocationHistory().items) {
            val row = TextView(inflater.context)
            row.text = item.data.title
            list.addView(row)
        }
        return list
    }
}
