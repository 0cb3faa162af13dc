/*
 * Turns a stream of request parameters into LiveData values for a view to bind. Most outputs are
 * recomputed whenever either the parameters or the product filter trigger change, while dateText
 * and timeText follow the parameters only. Each output gets its own mapper, built once in init.
 * The expanded and selected states are plain holders that outside code sets.
 */
package talnolor

import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import de.talnolor.utils.livedata.multiMapLiveData

class RequestParamsViewModel(requestParams: MutableLiveData<HciRequestParams>) {

    val text: LiveData<Spanned>
    val subtitle: LiveData<String>
    val header: LiveData<String>
    val hasDetails: LiveData<Boolean>

    val dateText: LiveData<Boolean>
    val timeText: LiveData<CharSequence>

    val summary: LiveData<String>
    val isVisible: LiveData<Boolean>

    val expandedState = MutableLiveData<Boolean>()
    val selectedState = MutableLiveData<Boolean>()

    /**
     * Starts as null. Setting a filter config, directly or through filterConfig, re-runs every
     * output that is combined with the trigger.
     */
    val trigger = MutableLiveData<ProductFilterConfig?>(null)

    /** The product filters with the screen's context, under the name the screen's observers set it by. */
    val filterConfig: MutableLiveData<ProductFilterConfig?>
        get() = trigger

    /**
     * The flag is read once per instance, so a later flag change only takes effect in a new view
     * model.
     */
    val compactStyle =
        FeatureFlags.instance.getBoolean("REQUEST_COMPACT_STYLE", true)

    init {
        val textMapper = RequestTextMapper()
        val subtitleMapper = RequestSubtitleMapper()
        val headerMapper = RequestHeaderMapper()
        val hasDetailsMapper = RequestDetailsMapper()
        val dateMapper = RequestNowButtonPredicate()
        // This mapper and summaryMapper receive this instance while init is still running.
        val timeMapper = FlyoutOrStationNameFunction(1, this)
        val summaryMapper = RequestSummaryMapper(this)
        val visibilityMapper = RequestVisibilityMapper()

        text = multiMapLiveData(requestParams, trigger, textMapper)
        subtitle = multiMapLiveData(requestParams, trigger, subtitleMapper)
        header = multiMapLiveData(requestParams, trigger, headerMapper)
        hasDetails = multiMapLiveData(requestParams, trigger, hasDetailsMapper)

        // The result is cast to the declared type, so dateMapper must produce Boolean values and
        // timeMapper CharSequence values.
        dateText = LiveDataMapper.map(
            requestParams,
            dateMapper
        ) as LiveData<Boolean>
        timeText = LiveDataMapper.map(
            requestParams,
            timeMapper
        ) as LiveData<CharSequence>

        summary = multiMapLiveData(requestParams, trigger, summaryMapper)
        isVisible = multiMapLiveData(requestParams, trigger, visibilityMapper)
    }

}
