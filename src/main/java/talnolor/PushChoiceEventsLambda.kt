/*
 * Suspend lookup of the held PushAbo's id in the store of the given push data, returning whatever
 * find returns.
 */
package talnolor

import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushData

class PushChoiceEventsLambda(private val pushAbo: PushAbo) : suspend (PushData) -> Any? {
    override suspend fun invoke(pushData: PushData): Any? {
        return pushData.store.find(pushAbo.id)
    }
}
