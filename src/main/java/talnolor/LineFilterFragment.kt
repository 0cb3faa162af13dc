/*
 * Shows the line filter option screen, with a radio group that mirrors the view model's current
 * filter and a text field holding the configured line filters. The view model is scoped to the
 * activity and opened with this fragment's arguments on attach. A back-press check fires the view
 * model's filter result task. On pause, a callback is registered that later hands the field's text
 * to updateLineFilters.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioGroup

import androidx.lifecycle.ViewModelProvider

import de.talnolor.android.R

class LineFilterFragment : TalnolorFragment() {

    private val viewModel by lazy { ViewModelProvider(requireActivity())[LineFilterViewModel::class.java] }

    var inputField: EditText? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.open(arguments, parentFragmentManager)
        addBackPressCheck { viewModel.fireFilterResultTask() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle(requireContext().getString(R.string.haf_option_line_filter))
        return (inflater.inflate(R.layout.haf_screen_option_line_filter, container, false) as ViewGroup).apply {
            val radioGroup = findViewById<RadioGroup>(R.id.group_line_filter)
            // The selection follows each filter change while the view lives, and any filter other
            // than the three named ones selects the custom option.
            viewModel.filterLiveData.observe(viewLifecycleOwner, { lineFilter ->
                val radioId = when (lineFilter) {
                    FlagBitmaskFilter.DEFAULT -> R.id.radio_line_filter_all
                    FlagBitmaskFilter.NOT_ACCESSIBLE -> R.id.radio_line_filter_accessible_true
                    FlagBitmaskFilter.ACCESSIBLE -> R.id.radio_line_filter_accessible_false
                    else -> R.id.radio_line_filter_custom
                }
                radioGroup.check(radioId)
            })
            inputField = findViewById<EditText>(R.id.input_line_filter)?.apply {
                // joinToString uses its default ", " separator, so the field shows the filters as
                // a comma-separated list.
                setText((viewModel.navigationConfig as NavigationConfig).lineFilters.joinToString())
            }
            findViewById<ImageButton?>(R.id.button_reset_line_filter)?.setOnClickListener(ResetLineFilterListener(this@LineFilterFragment))
        }
    }

    override fun onPause() {
        super.onPause()
        // The text is read when the callback runs, not at pause time, and a missing field or text
        // skips the update.
        viewModel.registerCallback { inputField?.text?.toString()?.let(viewModel::updateLineFilters) }
    }

}
