/*
 * Builds the logs tab: it inflates the layout, fills the log list with an adapter tied to the
 * view's lifecycle, and shows a switch bound to the stored logging_enabled preference, whose
 * changes a listener handles.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import de.talnolor.android.R

/**
 * Displays the logs and a switch to enable logging.
 */
class LogsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.haf_tab_logs, container, false)

        // init logs
        view.findViewById<RecyclerView?>(R.id.list_logs)?.apply {
                // Passes the view's lifecycle owner, whose lifetime ends with this view rather
                // than with the fragment.
                adapter = LogsAdapter(requireContext(), viewLifecycleOwner)
            }

        // init checkLogging
        view.findViewById<SwitchMaterial?>(R.id.check_logs)?.apply {
                val prefs = PreferencesUtils.getDefaultSharedPreferences(requireContext())
                // Logging shows as off when the preference was never stored.
                isChecked = prefs.getBoolean("logging_enabled", false)
                setOnCheckedChangeListener(LoggingToggleListener(prefs))
            }
        return view
    }
}
