/*
 * Holds the train search form state: the current request params plus separate date and time
 * LiveData, seeded from the initial params or from the creation time when those are missing.
 * updateParams replaces the params but overwrites the date and time only with non-null values, so
 * params without a date keep the last selected one. Labels and hints are derived from the params
 * LiveData, and the visibility flags are read once at construction.
 */
package talnolor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.LocalDateTime

/**
 * View model for stuff whose life cycle is tied to that of the train search screen.
 */
class TrainSearchViewModel(val initialParams: JourneyMatchRequestParams) : ViewModel() {

    /**
     * Captured once, so the fallback date and time stay fixed for this view model's lifetime.
     */
    private val now: LocalDateTime = DateTimeUtils.nowAsSystemDateTime()

    private val stopState = MutableLiveData(
        initialParams.run {
            date ?: now.date
        }
    )
    private val timeState = MutableLiveData(
        initialParams.run {
            time ?: now.time
        }
    )

    /**
     * state for currently selected train
     */
    private val paramsState = MutableLiveData(
        initialParams
    )

    val currentParams get() = paramsState.value ?: initialParams

    /** [currentParams], the request the search button searches (SearchActionHandler). */
    fun requestParams(): JourneyMatchRequestParams = currentParams

    fun updateParams(params: JourneyMatchRequestParams) {
        this.paramsState.value = params
        params.date?.let { date ->
            stopState.value = date
        }
        params.time?.let { time ->
            timeState.value = time
        }
    }

    val stopVisible = AppSettings.instance.getBoolean("TRAINSEARCH_STOP_VISIBLE", false)
    val dateVisible = AppSettings.instance.getBoolean("TRAINSEARCH_DATE_VISIBLE", false)
    val timeVisible = AppSettings.instance.getBoolean("TRAINSEARCH_TIME_VISIBLE", false)
    /**
     * Stays empty unless country visibility is enabled and the setting is non-empty; a null
     * setting also becomes empty.
     */
    val uicFilter = AppSettings.instance.properties.getString("TRAINSEARCH_UIC_FILTER", "")
        ?.takeIf { AppSettings.instance.getBoolean("TRAINSEARCH_COUNTRY_VISIBLE", false) && it.isNotEmpty() }
        .orEmpty()

    // UI data
    val stopLabel = paramsState.map { it.stopLabel }
    val dateLabel = paramsState.map { it.dateLabel }
    val selectedDate = stopState
    val selectedTime = timeState
    val stopHint = paramsState.map { it.stopHint }
    val dateHint = paramsState.map { it.dateHint }
    val timeLabel = paramsState.map { it.timeLabel }
}
