package de.rendavia.mticket

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Looper
import androidx.core.app.JobIntentService
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.database.DatabaseProvider
import de.rendavia.mticket.internal.InternalHelper
import de.talnolor.stubs.EosBackend
import de.talnolor.ticketing.tickeos.EosStationFinderBridge
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/**
 * The ticket shop as the app sets it up (MobileShopConnector.initialize with the EOS_* settings),
 * against the backend stand-in; runs the work the shop hands to its job services.
 */
class EosShop {

    val backend: EosBackend = EosBackend(0).start()
    val host: Activity

    init {
        fresh()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // MobileShopConnector.initialize: EOS_BACKENDKEY, EOS_CLIENTNAME (the backend URL), EOS_APIKEY.
        TickeosLibrary.updateBackend(host, "talnolor", "http://127.0.0.1:${backend.port}/", "talnolor-key")
        TickeosLibrary.setBackend(host, "talnolor")
        TickeosLibrary.setLocationPickerIntent(host, "talnolor", Intent(host, EosStationFinderBridge::class.java))
    }

    fun stop() {
        backend.stop()
        Jobs.pending.clear()
    }

    /** Waits (running the queued jobs and the main looper) until value gives non-null. */
    fun <T> await(value: () -> T?): T {
        repeat(500) {
            runJobs()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("the shop did not get there")
    }

    /** Runs the work enqueued for the job services, as the system would. */
    fun runJobs() {
        while (Jobs.pending.isNotEmpty()) {
            val (service, intent) = Jobs.pending.removeAt(0)
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildService(Class.forName(service) as Class<JobIntentService>, intent).create()
            JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                .apply { isAccessible = true }.invoke(controller.get(), intent)
            controller.destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The library keeps its database, backends and context in statics: a test starts without them. */
    private fun fresh() {
        fun clear(type: Class<*>, vararg names: String) = names.forEach { name ->
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        clear(DatabaseProvider::class.java, "sInstance", "sContext")
        clear(BackendManager::class.java, "sBackends", "sContext")
        clear(InternalHelper::class.java, "appContext")
        Jobs.pending.clear()
    }

    /** Keeps the work that JobIntentService.enqueueWork hands to the job scheduler. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class Jobs : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        @Implementation
        override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
            pending.add(job.service.className to work.intent)
            return super.enqueue(job, work)
        }

        companion object {
            val pending = mutableListOf<Pair<String, Intent>>()
        }
    }
}
