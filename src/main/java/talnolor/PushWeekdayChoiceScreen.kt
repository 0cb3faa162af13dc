/*
 * A checkbox screen for picking weekdays, with an accept button and a header text. onCreate sets
 * the title and enables default menu actions. onCreateView reads weekday counts, an initial
 * selection, operation-day text and a timetable end from the arguments. It then inflates the
 * checkbox layout and fills in the button, the header and the checkboxes. selectedDays holds the
 * working selection and is reachable by the listeners, which receive this fragment.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.BundleCompat
import de.talnolor.android.R
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.StringUtils
import de.talnolor.utils.setTextAndVisibility

class PushWeekdayChoiceScreen : TalnolorFragment() {

    /**
     * Seven flags, all true by default; they are replaced by a copy of the passed selection when
     * one exists.
     */
    var selectedDays = BooleanArray(7) { true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.haf_push_repeat)
        defaultMenuActionsEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val extras = arguments
        val counts = extras?.getIntArray("PushWeekdayChoiceScreen.weekdayCounts")
        val selection = extras?.getBooleanArray("PushWeekdayChoiceScreen.weekdaySelection")
        val operationDays = extras?.getString("PushWeekdayChoiceScreen.operationDays")
        // The timetable end arrives as a JSON parcel holding either the object itself or its JSON form
        // A decode failure of the JSON form propagates from here; a missing parcel or absent JSON
        // yields no end date.
        val timetableEnd: DateTime? = extras?.let { bundle ->
            BundleCompat.getParcelable(bundle, "PushWeekdayChoiceScreen.timetableEnd", JsonParcel::class.java)
                ?.unwrap(DateTime.serializer())
        }

        val view = inflater.inflate(
            de.talnolor.android.R.layout.haf_screen_checkboxes, container, false
        ) as ViewGroup
        view.findViewById<Button>(de.talnolor.android.R.id.accept_button)?.let {
            it.visibility = View.VISIBLE
            it.setText(de.talnolor.android.R.string.haf_accept)
            it.setOnClickListener(WeekdayAcceptListener(this))
        }
        view.findViewById<TextView>(de.talnolor.android.R.id.checkboxes_header_text)?.let {
            // The detailed text needs both values. For example, operation days given but no
            // timetable end falls back to the plain description.
            val text = if (operationDays != null && timetableEnd != null) {
                getString(
                    de.talnolor.android.R.string.haf_push_repeat_info,
                    operationDays,
                    StringUtils.getNiceDate(
                        requireContext(),
                        timetableEnd,
                        true,
                        DateFormatType.NORMAL
                    )
                )
            } else {
                getString(de.talnolor.android.R.string.haf_push_repeat_description)
            }
            it.setTextAndVisibility(text)
        }
        // Without a selection argument no checkboxes are built and selectedDays stays all true.
        // The checkbox builder gets the argument array, while selectedDays is a separate copy.
        selection?.let { initial ->
            selectedDays = initial.copyOf()
            PushFlagUi.showWeekdayCheckboxes(
                requireContext(),
                view.findViewById(de.talnolor.android.R.id.checkboxes_container),
                initial,
                counts,
                WeekdaySelectionListener(this)
            )
        }
        return view
    }
}
