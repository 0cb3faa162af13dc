package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.utils.getRequestParams
import de.talnolor.utils.putRequestParams

/**
 * The line filter screen's state: the request it edits (its caller's INITIAL_RP), the key its
 * caller takes the edited request back under (RESULT_KEY) and the filter kind the screen shows.
 */
class LineFilterViewModel : ViewModel() {

    var navigationConfig: NavigationConfig = NavigationConfig()
        private set

    private val filter = MutableLiveData<FlagBitmaskFilter?>()
    val filterLiveData: LiveData<FlagBitmaskFilter?> get() = filter

    private var resultKey: String? = null
    private var resultManager: FragmentManager? = null
    private var resultPending = false

    /** Starts editing the request of the screen's arguments; the result goes to [fragmentManager]. */
    fun open(arguments: Bundle?, fragmentManager: FragmentManager) {
        navigationConfig = arguments?.getRequestParams<NavigationConfig>(ARG_INITIAL_RP) ?: NavigationConfig()
        resultKey = arguments?.getString(ARG_RESULT_KEY)
        resultManager = fragmentManager
        resultPending = false
        filter.value = FlagBitmaskFilter.of(navigationConfig)
    }

    /** The lines of a comma separated input, e.g. " U1, ,S2 " gives U1 and S2. */
    fun updateLineFilters(input: String) {
        val lines = input.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        navigationConfig = ConnectionRequest2.Builder(navigationConfig).apply { this.lines = lines }.build()
        filter.value = FlagBitmaskFilter.of(navigationConfig)
    }

    /** The screen is being left (back): its result goes out once its input is read. */
    fun fireFilterResultTask(): Boolean {
        resultPending = true
        return false
    }

    /**
     * [readInput] applies the screen's input; after a back press it runs at once and the edited
     * request goes to the caller under RQ_PARAMS.
     */
    fun registerCallback(readInput: () -> Unit) {
        if (!resultPending) return
        resultPending = false
        readInput()
        val key = resultKey ?: return
        resultManager?.setFragmentResult(key, Bundle().putRequestParams(RESULT_RQ_PARAMS, navigationConfig))
        resultManager = null
    }

    companion object {
        const val ARG_INITIAL_RP = "de.talnolor.arguments.INITIAL_RP"
        const val ARG_RESULT_KEY = "de.talnolor.arguments.RESULT_KEY"
        const val RESULT_RQ_PARAMS = "de.talnolor.fragmentresults.RQ_PARAMS"
    }
}
