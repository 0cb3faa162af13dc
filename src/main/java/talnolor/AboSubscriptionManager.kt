/*
 * Keeps a line page's push subscriptions in step with the server through PushSubscriptionManager.
 * loadAbos fetches the user's subscriptions, keeps only the line ones, re-sends those whose end
 * date is near, and wraps them in a SubscriptionResult. updateAbos and deleteAbos both work from
 * the cached abos, so that cache must be filled before updateAbos is called. Each removal looks up
 * the user id again before it unsubscribes.
 */
package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.LinePushAbo
import de.talnolor.data.PushAbo
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.concurrency.ControlledRunner

class AboSubscriptionManager(val context: Context, val callback: AboCallback, lifecycleOwner: LifecycleOwner) {

    /** What the line page is told: a line's push turned on or off, an error, the subscribed lines. */
    interface AboCallback {
        fun activatePush(id: String)
        fun deactivatePush(id: String)
        fun showErrorSnackbar(message: String)
        fun showSubscribedLines(result: SubscriptionResult, showLine: String?)
    }

    /**
     * Cached subscriptions that updateAbos and deleteAbos read. updateAbos requires this to be
     * non-null, while deleteAbos treats null as having no subscriptions and returns 0.
     */
    var abos: SubscriptionResult? = null

    /** The page's scope, in which its subscription jobs run. */
    val lifecycleState = lifecycleOwner.lifecycleScope
    /** Runs the subscription jobs one after another. */
    val runner = ControlledRunner<Unit>()


    suspend fun loadAbos(): SubscriptionResult {
        val ids = PushSubscriptionManager.fetchUserIds(context)
        val userId = PushRegistrationHandler.getInstance().getUserId(context)

        val notificationList = PushSubscriptionManager.listSubscriptionIds(context, userId, ids)
        val aboList = notificationList.pushAbos.filterIsInstanceTo(ArrayList<LinePushAbo>())

        reregisterAbos(aboList)

        return SubscriptionResult(aboList)
    }

    /**
     * Sends the kept subscriptions, unsubscribes the surplus and returns how many are kept.
     * Existing subscriptions are reused by position. For example, 3 existing subscriptions and a
     * pattern with 2 entries update the first two, unsubscribe the third and return 2.
     */
    suspend fun updateAbos(bId: String, opt: String?): Int {
        val newAbos = AboPattern.fromWebString(opt)

        val own = abos!!.getAbos(bId)
        var restored: ArrayList<LinePushAbo> = ArrayList()

        val to_remove: ArrayList<LinePushAbo> = ArrayList()

        if (newAbos.weekdays() != null) {
            newAbos.entries().forEachIndexed { i, entry ->
                if (i < own.size) {
                    val abo = own[i]
                    abo.selectedWeekdays = newAbos.weekdays()!!
                    abo.intervalBegin = newAbos.entries()[i].begin
                    abo.intervalEnd = newAbos.entries()[i].end
                    restored.add(abo)
                } else {
                    val weekdays = newAbos.weekdays()
                    val fresh = LinePushAbo()
                    fresh.nodeId = bId
                    fresh.selectedWeekdays = weekdays!!
                    fresh.status = PushAbo.Status.ACTIVE
                    if (entry != null) {
                        fresh.intervalBegin = entry.begin
                        fresh.intervalEnd = entry.end
                    }
                    restored.add(fresh)
                }
            }
        } else {
            // Without weekdays in the pattern, only one subscription is kept. It is the first
            // existing one, left unchanged, or a new active one on the default weekdays if none
            // exists.
            val abo: LinePushAbo = if (own.size > 0) {
                own[0]
            } else {
                val fresh = LinePushAbo()
                fresh.nodeId = bId
                fresh.selectedWeekdays = AboPattern.defaultWeekdays
                fresh.status = PushAbo.Status.ACTIVE
                fresh
            }
            restored.add(abo)
        }

        // Existing subscriptions from index restored.size onward are the leftovers. Nothing is
        // removed when the pattern needs at least as many subscriptions as already exist.
        for (e in restored.size until own.size) {
            to_remove.add(own[e])
        }
        for (entry in restored) {
            PushSubscriptionManager.forwardPushAboRequest(context, entry)
        }
        for (entry in to_remove) {
            val id = entry.id
            val username = PushRegistrationHandler.getInstance().getUserId(context)
            PushSubscriptionManager.unsubscribe(context, username, id)
        }
        return restored.size
    }

    suspend fun deleteAbos(bId: String): Int {
        val to_remove = abos?.getAbos(bId) ?: listOf()
        for (entry in to_remove) {
            val id = entry.id
            val username = PushRegistrationHandler.getInstance().getUserId(context)
            PushSubscriptionManager.unsubscribe(context, username, id)
        }
        return to_remove.size;
    }

    /**
     * Re-sends each subscription whose endDate lies fewer than 100 days after the day of
     * DateTime(0), including any that fall before it. Subscriptions without an end date are
     * skipped.
     */
    suspend fun reregisterAbos(aboList: ArrayList<LinePushAbo>) {
        for (abo in aboList) {
            val endDate = abo.endDate
            if (endDate != null) {
                var diff: Int? = endDate.daysSinceReference() - DateTime(0).daysSinceReference()
                val threshold = 100
                if (diff!! >= threshold) {
                    diff = null
                }
                if (diff != null) {
                    PushSubscriptionManager.forwardPushAboRequest(context, abo)
                }
            }
        }
    }
}
