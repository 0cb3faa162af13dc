package talnolor

import android.os.Bundle
import de.talnolor.utils.JsonParcel

/**
 * Takes the filter screen's result (FilterFragment.RESULT_KEY) and hands the chosen selection,
 * filter id to option value, to [onFilterChanged].
 */
class FilterResultListener(private val onFilterChanged: (Map<String, String>) -> Unit) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        result.getParcelableBundle<JsonParcel>(FilterFragment.ARG_MODIFIED_OPTIONS)
            ?.unwrap(FilterFragment.SELECTION_SERIALIZER)
            ?.let(onFilterChanged)
    }
}
