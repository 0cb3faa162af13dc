/*
 * Inflates a layout holding a spinner into this linear layout and, once setViewModel is called,
 * fills that spinner with the view model's sort modes. A pick writes the chosen mode's type back
 * into the view model and sends a tracking event. Picks are acted on only after setListener has
 * received a non-null value, and the spinner shows no items until setViewModel attaches the
 * adapter.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import de.talnolor.android.R
import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.tracking.Webbug
import de.talnolor.utils.TalnolorTextUtils

import talnolor.ConnectionOverviewViewModel
import talnolor.ConnectionSortModeObserver
import talnolor.LifecycleOwner
import talnolor.SortMode

import java.util.Locale

/**
 * Dropdown for sort mode selection on the connection overview screen.
 */
class ConnectionSortDropdownLayout : LinearLayout {

    val sortSpinner: Spinner

    /**
     * The overview's current sort type, set through setListener by the sort mode observer; while it
     * is null every selection returns early without updating the view model or tracking.
     */
    private var listener: SortMode? = null

    fun setListener(sortType: SortMode?) {
        listener = sortType
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        // Inflating with attachToRoot true makes the layout's views children of this one, so
        // findViewById on the next line can reach the spinner.
        LayoutInflater.from(context).inflate(R.layout.haf_view_dropdown_sort, this, true)
        sortSpinner = findViewById(R.id.spinner_selected_sort_variant)
    }

    /**
     * The list handed to ArrayAdapter is only a starting value: getCount and both view methods
     * read groupData.sortModes again on each call, so the count and labels follow whatever list
     * the view model holds at that moment.
     */
    class SortModeAdapter(context: Context, private val viewModel: ConnectionOverviewViewModel) : ArrayAdapter<ConnectionSortMode>(context, R.layout.haf_spinner_item, viewModel.groupData.sortModes) {

        override fun getCount(): Int {
            return viewModel.groupData.sortModes.size
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused only when it is a CheckedTextView, otherwise a fresh row is
            // inflated unattached; mode names are parsed as HTML, so markup in a name renders as
            // styling rather than as literal tags.
            return (convertView as? CheckedTextView
                ?: LayoutInflater.from(context).inflate(R.layout.haf_spinner_dropdown_item, parent, false) as CheckedTextView)
                .apply {
                    text = TalnolorTextUtils.fromHtml(viewModel.groupData.sortModes[position].name)
                }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return (convertView as? TextView
                ?: LayoutInflater.from(context).inflate(R.layout.haf_spinner_item, parent, false) as TextView)
                .apply {
                    text = TalnolorTextUtils.fromHtml(viewModel.groupData.sortModes[position].name)
                }
        }
    }

    fun setViewModel(viewModel: ConnectionOverviewViewModel, lifecycleOwner: LifecycleOwner) {
        val adapter = SortModeAdapter(context, viewModel)
        val bottomsheetSortSpinner = sortSpinner
        bottomsheetSortSpinner.adapter = adapter
        adapter.setDropDownViewResource(R.layout.haf_spinner_dropdown_item)
        viewModel.allConnections().observe(lifecycleOwner, ConnectionSortModeObserver(this, viewModel))
        bottomsheetSortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(av: AdapterView<*>?, v: View?, index: Int, id: Long) {
                // A Spinner also reports the selection it shows once the adapter is attached, so
                // any pick that arrives before setListener got a value is dropped here and leaves
                // the view model's sort mode untouched.
                if (listener == null) {
                    return
                }

                // The spinner position indexes the same sortModes list the adapter displays (index
                // 2 is the third mode shown), so the list must not change between display and
                // selection.
                val sortMode = viewModel.groupData.sortModes[index]
                viewModel.sortMode = sortMode.type

                // For example, a type named EARLIEST_DEPARTURE is tracked as "earliest-departure";
                // lowercasing uses the root locale, so the result does not depend on the device locale.
                val type = sortMode.type.name.lowercase(Locale.ROOT).replace(Regex("_"), "-")
                Webbug.trackEvent("tripplanner-overview-sortmode-used",
                        Webbug.ParamPair("type", type))
            }

            override fun onNothingSelected(av: AdapterView<*>?) {
                // Does nothing
            }
        }
    }
}
