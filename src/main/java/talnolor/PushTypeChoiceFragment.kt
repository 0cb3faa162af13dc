/*
 * Screen that shows push monitoring flags as checkboxes, built from a label array and a flag array
 * whose resource ids come from the arguments. The flags that are active at the start seed both
 * checkedFlags and the initial checkbox states. FlagCheckedListener receives the accept button,
 * and TypeChoiceAcceptListener handles clicks on it.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import de.talnolor.android.R

class PushTypeChoiceFragment : TalnolorFragment() {
    val checkedFlags = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.haf_push_monitorflags)
        defaultMenuActionsEnabled = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments fall back to resource id 0 and an empty active flag list.
        val labelArrayResId = arguments?.getInt("PushTypeChoiceScreen.labelArrayRes", 0) ?: 0
        val flagArrayResId = arguments?.getInt("PushTypeChoiceScreen.flagsArrayRes", 0) ?: 0
        val activeFlagList = arguments?.getStringArrayList("PushTypeChoiceScreen.activeFlags") ?: emptyList()
        checkedFlags.addAll(activeFlagList)

        val view = inflater.inflate(R.layout.haf_screen_checkboxes, container, false)

        val acceptButton = view.findViewById<Button>(R.id.accept_button)?.apply {
            this.visibility = View.VISIBLE
            this.setText(R.string.haf_accept)
            this.setOnClickListener(TypeChoiceAcceptListener(this@PushTypeChoiceFragment))
            // Accept starts disabled when no flag is active. The button is null if the layout
            // lacks it, and it is passed as is to FlagCheckedListener.
            this.isEnabled = activeFlagList.isNotEmpty()
        }

        view.findViewById<TextView>(R.id.checkboxes_header_text)?.apply {
            this.text = this.resources.getString(R.string.haf_push_monitorflags_description)
        }

        PushFlagUi.showFlagCheckboxes(
            requireContext(),
            view.findViewById<ViewGroup>(R.id.checkboxes_container),
            labelArrayResId,
            flagArrayResId,
            activeFlagList,
            FlagCheckedListener(this@PushTypeChoiceFragment, acceptButton)
        )
        return view
    }
}
