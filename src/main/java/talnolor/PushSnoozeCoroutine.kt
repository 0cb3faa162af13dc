/*
 * Changes the pause state of one push subscription in the stored pause data. Unsnoozing clears the
 * pause end without a server call. Snoozing fetches that subscription for the current user and
 * stores its pause limit, or returns an error result if none comes back. An id that is not in the
 * pause store is left untouched and still reports Done.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.data.push.PushDataSource
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.Text

class PushSnoozeCoroutine(
    private val id: String,
    private val snooze: Boolean,
    private val manager: ResultLoader
) {
    suspend fun invokeSuspend(obj: PushDataSource): Any? {
        val pushData = obj
        if (pushData.pauseStore.contains(id)) {
            if (!snooze) {
                pushData.pauseStore.setPauseEnd(id, null)
                return ResultLoader.LoadResult.Done
            }

            val pushIds = ArrayList<String>()
            pushIds.add(id)

            val pushManager = PushSubscriptionManager
            val context = manager.context

            val pushInstance = PushRegistrationHandler.getInstance()
            val userId = pushInstance.getUserId(manager.context)

            val result = pushManager.fetchPushAbos(context, userId, pushIds)

            // The cast throws if the fetch result is not a PushIdList.
            val abos = (result as PushIdList).pushAbos
            val firstAbo = abos.firstOrNull()

            // An empty list and a missing pause limit both give the error result, so the limit
            // stored below is not null.
            if (firstAbo?.pauseLimit == null) {
                return ResultLoader.LoadResult.Error(Text.FromResource(R.string.haf_error_push_snooze_today_failed))
            }
            val abo = abos[0]
            val pauseLimit = if (abo != null) {
                abo.pauseLimit
            } else {
                null
            }
            pushData.pauseStore.setPauseEnd(id, pauseLimit)
            return ResultLoader.LoadResult.Done
        }
        return ResultLoader.LoadResult.Done
    }
}
