package talnolor

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Maps each received list with [mapper], hands the result to the current state updater, if any,
 * and then to [callback].
 */
class ResultListConsumer(
    private val mapper: ResultMapper,
    private val callback: OptionsProvider,
    private val result: Ref.ObjectRef<ScopedStateUpdater>,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        // Any argument that is not a List fails here with ClassCastException.
        val list = arg as List<*>
        // The updater is read at call time, so one set after construction still applies. Null
        // skips the update.
        val externalStateUpdater = result.element
        val data = mapper.map(list)
        externalStateUpdater?.updateIfCurrent(null, data)
        callback.invoke(data)
    }
}
