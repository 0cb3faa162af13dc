/*
 * Suspend function reference whose bound receiver is an SmsSender. Invoking it sends an SmsAction
 * with the location and the date converted by DayFilterConverter, or null when no date is given.
 */
package talnolor

import android.content.Context

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.datetime.LocalDateTime

class LocationSearchReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
    suspend (Context, Location, LocalDateTime?) -> Unit {
    override suspend fun invoke(context: Context, loc: Location, date: LocalDateTime?) {
        (receiver as SmsSender).send(context, SmsAction(loc, date?.let { DayFilterConverter.convert(it) }))
    }
}
