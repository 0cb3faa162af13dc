/*
 * Rebuilds the tariff screen's filter controls whenever new filter info arrives, then refreshes
 * the tariff list. It stores the info on the screen and, if prices are loaded, inflates one row
 * per non-empty config row, turning each SWITCH filter into a two-option radio group and each
 * SELECTION filter into a label with a clickable value. Initial selections and user changes go
 * through a RadioGroupHost built from the tariff groups, config, filter state and screen, and the
 * listeners receive that host. The filter header is shown only if at least one row was added.
 */
package talnolor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.tariff.TariffListScreen
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ViewUtils
import java.util.Locale

class TariffFilterBinder(val tariffScreen: TariffListScreen) : Function1<TariffFilterInfo, Unit> {

    override fun invoke(filterInfo: TariffFilterInfo) {
        // The info is stored before any check, so the screen keeps the latest filters even when
        // nothing is rendered.
        tariffScreen.tariffFilters = filterInfo

        // Without a loaded price list, nothing is rebuilt and the header visibility is left alone;
        // only the adapter refresh at the end runs.
        tariffScreen.tariffScreenViewModel.pricesState.value?.let { tariffList ->
            with(
                RadioGroupHost(
                    tariffList.tariffGroups, filterInfo.config,
                    filterInfo.tariffFilterState, tariffScreen
                )
            ) {
                var isAnyRendered = false
                val parent = tariffScreen.filterContainer

                // Controls are rebuilt only when the first group's first tariff has at least one
                // detail item; otherwise the existing filter views stay and isAnyRendered stays
                // false, so the header is hidden.
                if (tariffList.tariffGroups.isNotEmpty() && tariffList.tariffGroups[0].tariffs.isNotEmpty() &&
                    tariffList.tariffGroups[0].tariffs[0].details.items.isNotEmpty()) {
                    // Old filter views are removed before new ones are added, so repeated calls do
                    // not stack rows.
                    parent.removeAllViews()
                    val inflater = LayoutInflater.from(parent.context)

                    for (rowFilters in filterInfo.config.rows) {
                        // Empty rows add no view and do not count toward showing the header.
                        if (rowFilters.isEmpty()) continue

                        val row = inflater.inflate(
                            R.layout.haf_tariff_filter_row, parent, false
                        ) as ViewGroup

                        for (filter in rowFilters) {
                            when (filter.appearance) {
                                Appearance.SWITCH -> {
                                    val rgFilter = inflater.inflate(
                                        R.layout.haf_tariff_filter_switch, row, false
                                    ) as RadioGroup
                                    row.addView(rgFilter)

                                    val options = filter.options
                                    val category = filter.category
                                    // A SWITCH maps options 0 and 1 onto the two buttons in
                                    // RadioGroupHost.ids, so any other count is a configuration
                                    // error that aborts the whole rebuild.
                                    if (options.size != 2) {
                                        throw InvalidConfigurationException("filter $category has an invalid number of options for appearance SWITCH")
                                    }

                                    val labels = TariffFilterTexts.getOptionLabels(inflater.context, filter)
                                    for (i in 0 until 2) {
                                        val button = rgFilter.findViewById<RadioButton>(RadioGroupHost.ids[i])
                                        button.text = labels[i]
                                        // Looks up the description resource by a name lowercased
                                        // with Locale.ROOT, so the name does not depend on the
                                        // device locale; for example, category FARE and option
                                        // ADULT give haf_tariff_filter_option_desc_fare_adult.
                                        button.contentDescription =
                                            TalnolorTextUtils.getResourceStringByName(
                                                button.context, String.format(
                                                    "haf_tariff_filter_option_desc_%s_%s", category,
                                                    options[i]
                                                ).lowercase(Locale.ROOT), -1
                                            )
                                    }
                                    // The current selection is checked before the listener is
                                    // attached, so setting it does not fire CheckedChangeListener.
                                    rgFilter.check(RadioGroupHost.ids[filterState.getSelectedIndex(filter)])
                                    rgFilter.setOnCheckedChangeListener(
                                        CheckedChangeListener(
                                            this, filter
                                        )
                                    )
                                }

                                Appearance.SELECTION -> {
                                    val selView = inflater.inflate(
                                        R.layout.haf_tariff_filter_selection, row, false
                                    )
                                    row.addView(selView)

                                    val labelView = selView.findViewById<TextView>(
                                        R.id.text_tariff_filter_label
                                    )
                                    labelView.text =
                                        TariffFilterTexts.getLabel(labelView.context, filter)

                                    val labels = TariffFilterTexts.getOptionLabels(inflater.context, filter)
                                    val valueView = selView.findViewById<TextView>(
                                        R.id.text_tariff_filter_value
                                    )
                                    // The selected index from getSelectedIndex must fall within
                                    // the labels built from the same filter.
                                    valueView.text = labels[filterState.getSelectedIndex(filter)]

                                    // The listener is given the host, the filter, the value view
                                    // and the labels to act on a click.
                                    selView.setOnClickListener(
                                        ChoiceDialogClickListener2(
                                            this, filter, valueView, labels
                                        )
                                    )
                                }

                                else -> {}
                            }
                        }
                        // The row is added and counted as rendered even if none of its filters had
                        // a SWITCH or SELECTION appearance.
                        parent.addView(row)
                        isAnyRendered = true
                    }
                }
                // Hides the header when the guard failed or every config row was empty.
                ViewUtils.setVisible(tariffScreen.filtersHeader, isAnyRendered)
            }
        }
        // Runs on every invocation, including when no prices are loaded.
        tariffScreen.updateListAdapter()
    }
}
