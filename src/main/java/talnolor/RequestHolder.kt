package talnolor

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.livedata.Event

/**
 * A request that screens edit and observe: the options screens hold their request in one, and
 * [SearchRequestFactory] is the one of the trip planner.
 */
open class RequestHolder<RP>(private val initialRequest: RP) {
    private var loaded = false
    private var held: RP = initialRequest
    private val liveRequest by lazy { MutableLiveData(current) }

    /** The request first held; a holder that keeps its request elsewhere reads it from there. */
    protected open fun load(): RP = initialRequest

    open val current: RP
        get() {
            if (!loaded) {
                held = load()
                loaded = true
            }
            return held
        }

    /** The current request under the names its callers read it by. */
    val request: RP get() = current
    val requestParams: RP get() = current
    val value: RP get() = current
    val params: RP get() = current

    val requestLiveData: LiveData<RP> get() = liveRequest
    val liveData: LiveData<RP> get() = liveRequest

    /** Replaces the request; observers see it at once on the main thread, else as soon as it runs. */
    open fun update(newRequest: RP) {
        held = newRequest
        loaded = true
        if (Looper.myLooper() == Looper.getMainLooper()) liveRequest.value = newRequest else liveRequest.postValue(newRequest)
    }

    /** Applies a change to the current request, e.g. [ResetRequestParams]. */
    fun update(change: (RP) -> RP) = update(change(current))

    fun submit(change: (RP) -> RP) = update(change)

    /** Where a new request time comes from. */
    enum class TimeChangeSource { USER, COMING_FROM_HISTORY }

    /** The field whose location the screen is to ask for next. */
    val inputRequest = MutableLiveData<Event<LocationOption>>()

    fun requestInitialOrigin() = inputRequest.postValue(Event(LocationOption.ORIGIN))

    fun requestInitialDestination() = inputRequest.postValue(Event(LocationOption.DESTINATION))

    /** The hints the empty fields show in place of their default hints. */
    val locationHints = MutableLiveData<Map<LocationOption, String?>>(emptyMap())

    fun setLocationHint(vararg hints: Pair<LocationOption, String?>) = locationHints.postValue(hints.toMap())
}
