/*
 * Packs two unrelated jobs into one function object, chosen by kind. With kind 0, target is a
 * PushAboDaoImpl, argument a PushAbo and p1 the caller's Continuation: the handler picks the
 * channel-id update for the subscription's concrete type and runs it through
 * DatabaseCoroutines.execute. With any other kind, argument is a TextView and p1 a date-time
 * string, which is parsed, formatted as a date and a time and written into the view.
 */
package talnolor

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.datetime.Instant

class PushAboHandler(val kind: Int, val target: Any?, val argument: Any?): Function1<Any?,Any?> {
	override fun invoke(p1: Any?): Any? {
		val target = this.target
		val argument = this.argument
        when(this.kind) {
            0 -> {
                val continuation = p1 as Continuation<Unit>
                var result : Any? = Unit
                val dao = target as PushAboDaoImpl
                val abo = argument as PushAbo
                if(abo is ConnectionPushAbo) {
                    val id = abo.id
                    val subscribedChannelIds = abo.subscribedChannelIds
                    val update = PushAboDaoImpl.ConnectionChannelIdsUpdate(dao, subscribedChannelIds, id)
                    result = DatabaseCoroutines.execute(dao.database, update, continuation)
                    // execute either suspends and returns COROUTINE_SUSPENDED, which must be
                    // passed up unchanged so the caller suspends and later resumes through the
                    // continuation, or finishes at once, and then its result is replaced by Unit.
                    if(result !== COROUTINE_SUSPENDED) {
                        result = Unit
                    }
                }
                else if(abo is IntervalPushAbo) {
                    val id1 = abo.id
                    val subscribedChannelIds1 = abo.subscribedChannelIds
                    val update = PushAboDaoImpl.IntervalChannelIdsUpdate(dao, subscribedChannelIds1, id1)
                    result = DatabaseCoroutines.execute(dao.database, update, continuation)
                    if(result !== COROUTINE_SUSPENDED) {
                        result = Unit
                    }
                }
                else if(abo is JourneyPushAbo) {
                    val id2 = abo.id
                    val subscribedChannelIds2 = abo.subscribedChannelIds
                    val update = PushAboDaoImpl.JourneyChannelIdsUpdate(dao, subscribedChannelIds2, id2)
                    result = DatabaseCoroutines.execute(dao.database, update, continuation)
                    if(result !== COROUTINE_SUSPENDED) {
                        result = Unit
                    }
                }
                // A PushAbo of none of the three types does no database work and returns Unit
                // right away.
                return result
            }
            else -> {
                val dateTime = p1 as String?
                val view = argument as TextView
                val initialValue = SpfUtilsKt.initialValue
                var instant: Instant? = null
                if(dateTime != null) {
                    try {
                        // A string that does not parse leaves instant null, so the view ends up
                        // empty instead of an exception escaping.
                        instant = DateTimeUtils.parseInstant(dateTime)
                    }
                    catch(e: Exception) {
                    }
                }
                var string: String? = null
                if(instant != null) {
                    val formatArgs = arrayOfNulls<Any>(2)
                    val dateContext = view.context
                    formatArgs[0] = DateTimeFormatter.getSystemDateString(instant, dateContext, null, true, false)
                    val timeContext = view.context
                    formatArgs[1] = DateTimeFormatter.getSystemTimeString(instant, timeContext)
                    // The resource receives the date string as its first argument and the time
                    // string as its second.
                    string = view.context.getString(R.string.haf_xbook_booking_datetime, *formatArgs)
                }
                if(string == null) {
                    string = ""
                }

                view.setText(string)
                return Unit
            }
        }
	}
}
