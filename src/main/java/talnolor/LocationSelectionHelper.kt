package talnolor

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.utils.getLocation
import de.talnolor.utils.putLocation

/**
 * Asks for the start or the target of a trip request through the location search, and answers
 * the caller's fragment result key with a [LocationSelectionResult]: the picked place and the
 * request's other end (a picked start comes with the request's target; a picked target alone,
 * its start being the request's).
 */
object LocationSelectionHelper {

    fun showStartLocationSelection(
        context: Context,
        navigation: TalnolorViewNavigation,
        params: TalnolorConnectionRequestParams,
        showCurrentPosition: Boolean,
        requestKey: String
    ) = show(context, navigation, params, true, showCurrentPosition, requestKey)

    fun showTargetLocationSelection(
        context: Context,
        navigation: TalnolorViewNavigation,
        params: TalnolorConnectionRequestParams,
        showCurrentPosition: Boolean,
        requestKey: String
    ) = show(context, navigation, params, false, showCurrentPosition, requestKey)

    private fun show(
        context: Context,
        navigation: TalnolorViewNavigation,
        params: TalnolorConnectionRequestParams,
        start: Boolean,
        showCurrentPosition: Boolean,
        requestKey: String
    ) {
        // The activity outlives the search screen, so the answer is heard after the screen closes.
        val owner = context as? LifecycleOwner ?: return
        val searchKey = "$requestKey.search"
        val inputParams = SearchInputParams().apply {
            this.showCurrentPosition = showCurrentPosition
            hint = context.getString(if (start) R.string.haf_hint_start else R.string.haf_hint_target)
        }
        val screen = LocationSearchScreen()
        SearchFragmentArguments.attach(screen, inputParams, searchKey, null)
        screen.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(lifecycleOwner: LifecycleOwner) {
                val fragmentManager = screen.parentFragmentManager
                fragmentManager.setFragmentResultListener(searchKey, owner) { _, result ->
                    val picked = result.getLocation("LocationSearch.ResultLocation")
                    if (result.getBoolean("LocationSearch.Canceled") || picked == null) return@setFragmentResultListener
                    val answer = Bundle()
                    if (start) {
                        answer.putLocation(LocationSelectionResult.PROVIDER_REQUEST_RESULT_KEY_START, picked)
                        params.targetLocation?.let { answer.putLocation(LocationSelectionResult.PROVIDER_REQUEST_RESULT_KEY_TARGET, it) }
                    } else {
                        answer.putLocation(LocationSelectionResult.PROVIDER_REQUEST_RESULT_KEY_TARGET, picked)
                    }
                    fragmentManager.setFragmentResult(requestKey, answer)
                }
            }
        })
        navigation.show(screen, 7)
    }
}

/** The keys of a location selection's answer. */
object LocationSelectionResult {
    const val PROVIDER_REQUEST_RESULT_KEY_START = "LocationSelection.Start"
    const val PROVIDER_REQUEST_RESULT_KEY_TARGET = "LocationSelection.Target"
}

/** The value of [clazz] at [key]: a [Location] as the bundle's location form keeps it. */
fun <T> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    clazz.cast(if (Location::class.java.isAssignableFrom(clazz)) getLocation(key) else @Suppress("DEPRECATION") get(key))
