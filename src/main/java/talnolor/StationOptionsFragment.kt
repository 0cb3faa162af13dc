/*
 * Options screen for station requests. createPresenter builds the presenter, wires its listeners
 * and creates the helper, while onAttach registers LocationSearchResultHandler under resultKey.
 * The hint click opens a LocationSearchScreen with the same key, so its answer comes back to that
 * handler.
 */
package talnolor

import android.content.Context
import android.view.View
import de.talnolor.android.R
import java.util.Objects

class StationOptionsFragment : BaseOptionsScreen<TripRequestParams>() {
    /**
     * Null until createPresenter runs, so locationListener is null before then too.
     */
    var helper: StationOptionsHelper? = null

    /** The station search's answer goes to the helper (the direction filter). */
    val locationListener: LocationResultTarget? get() = helper
    val titleResolver: Lazy<String> =
        lazy { getString(R.string.haf_label_options) }
    val uiGroup: Lazy<GroupOption> = lazy {
        CommonOptionsFactory.createGroup(true, false, false, false)
    }
    /**
     * Computed once per instance from System.nanoTime(). The registered listener and the opened
     * search screen must share this value for the result to arrive.
     */
    val resultKey: Lazy<String> = lazy { Objects.toString(System.nanoTime()) }

    override fun createPresenter(context: Context): RequestOptionsUi<TripRequestParams> {
        val presenter = OptionsPresenter(context,
            viewLifecycleOwner,
            getOptionsConfig(),
            AppSettings2.instance,
            FilterOptionsStore.ProductFilterUseCaseType.STB_OPTIONS)
        presenter.optionsListener = StationOptionsListener(this)
        presenter.hintClickListener = HintClickListener()
        // The helper receives a function that reads resultKey, not the string itself.
        helper = StationOptionsHelper(this,
            FragmentNavigator.provideTalnolorViewNavigation(this),
            { resultKey.value },
            ResultConsumer(this))
        return presenter
    }

    override val resultParams: RequestHolder<TripRequestParams>?
        get() = null

    override fun getOptionsConfig(): GroupOption = uiGroup.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentResultHelper.setResultListener(this,
            resultKey.value,
            LocationSearchResultHandler(this))
    }

    inner class HintClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val screen = LocationSearchScreen()
            val params = SearchInputParams()
            params.isFixedTaskTouch = true
            params.hint = requireContext().getString(R.string.haf_hint_station)
            SearchFragmentArguments.setArguments(screen,
                params,
                resultKey.value,
                700)
            FragmentNavigator.provideTalnolorViewNavigation(this@StationOptionsFragment).navigate(screen, 7)
        }
    }
}
