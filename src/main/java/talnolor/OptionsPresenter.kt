package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.ui.view.ComplexButton

/**
 * The board request's options: its products and its direction filter, the stations the board
 * shows only the departures towards. A tap on the direction hands over to [hintClickListener],
 * which picks a station; resetting the options clears the filter.
 */
class OptionsPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    rootUiGroup: GroupOption,
    requestHolder: RequestHolder<TripRequestParams>,
    useCase: FilterOptionsStore.ProductFilterUseCaseType,
) : RequestOptionsUi<TripRequestParams>(context, lifecycleOwner, rootUiGroup, requestHolder, useCase) {

    /** Told of each change of the request (the base's change listener). */
    var optionsListener: OptionChangeListener?
        get() = changeListener
        set(value) { changeListener = value }

    var hintClickListener: View.OnClickListener? = null

    override fun applyProducts(requestParams: TripRequestParams, mask: ProductMask?): TripRequestParams =
        requestParams.copyWith(productsField = mask)

    override fun addOption(layout: ViewGroup, uiDefinition: OptionItem) {
        if (uiDefinition.type != OptionUiDefinition.OptionKind.DIRECTION) {
            super.addOption(layout, uiDefinition)
            return
        }
        val button = LayoutInflater.from(context).inflate(R.layout.haf_option_complex_button, layout, false) as ComplexButton
        button.setTitleText(R.string.haf_title_stationlist_direction)
        button.setOnClickListener { hintClickListener?.onClick(it) }
        observeRequest { request ->
            val summary = request.directions.joinToString { it.name }
            button.setSummaryText(summary.ifEmpty { context.getString(R.string.haf_hint_station) })
        }
        layout.addView(button)
    }

    override fun applyOption(uiDefinition: OptionItem, requestParams: TripRequestParams): TripRequestParams =
        if (uiDefinition.type == OptionUiDefinition.OptionKind.DIRECTION) requestParams.copyWith(directions = emptyList())
        else super.applyOption(uiDefinition, requestParams)
}
