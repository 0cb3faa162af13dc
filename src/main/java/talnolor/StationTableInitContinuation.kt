/*
 * Carries the suspended progress of owner.initStationTable between resumptions, keeping its
 * intermediate values in the fields.
 */
package talnolor

import android.widget.RemoteViews
import kotlin.jvm.internal.Ref
import kotlinx.datetime.LocalDateTime

class StationTableInitContinuation(
    val owner: StationTableWidgetUpdater,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var updater: StationTableWidgetUpdater? = null
    var table: LocalDateTime? = null
    var remoteViews: RemoteViews? = null
    var sizeRef: Ref.IntRef? = null
    var result: Any? = null
    var state: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit of state is set before re-calling initStationTable with this continuation
        // and null arguments; the saved fields, not the arguments, carry its progress.
        state = state or Int.MIN_VALUE
        val unused = owner.initStationTable(null, null, this)
        return unused
    }
}
