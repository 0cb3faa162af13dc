package de.rendavia.mticket

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Looper
import androidx.core.app.JobIntentService
import androidx.fragment.app.Fragment
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.database.DatabaseProvider
import de.rendavia.mticket.fragment.login.LoginFragment
import de.rendavia.mticket.internal.InternalHelper
import de.rendavia.mticket.services.widget.ProductsWidgetUpdateService
import de.talnolor.stubs.EosBackend
import de.talnolor.app.MainConfig
import de.talnolor.ticketing.TicketEosConnector
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.TicketingBackends

/**
 * The ticket shop as the app sets it up (the registered module's connector, MobileShopConnector,
 * initialised with the EOS_* settings), against the backend stand-in; runs the work the shop hands to its job services.
 * start, where given, starts the app and gives its main activity as the host the shop is opened from.
 */
class EosShop(start: (() -> Activity)? = null) {

    val backend: EosBackend = EosBackend(0).start()
    val host: Activity
    val connector: TicketEosConnector

    init {
        fresh()
        val app = RuntimeEnvironment.getApplication()
        // The shipped configuration, its EOS_CLIENTNAME (the backend URL) on the stand-in; the
        // ticket shop's connector comes from the ticketing backends and is initialised with the
        // EOS_* settings as the Application does it.
        val settings = AppSettings(app, ConfigStore(app))
        MainConfig.store.values = MainConfig.store.values + ("EOS_CLIENTNAME" to "http://127.0.0.1:${backend.port}/")
        connector = TicketingBackends.getTicketingBackend(TicketEosConnector::class.java)!!
        connector.initialize(app, settings.getString("EOS_BACKENDKEY"), settings.getString("EOS_CLIENTNAME"),
            settings.getString("EOS_APIKEY"), settings.getBoolean("TICKETING_STATIONFINDER_ENABLED", false),
            settings.getBoolean("USE_NAVIGATION_DRAWER", true), settings.getBoolean("USE_BOTTOM_NAVIGATION", false),
            "ticket_shop")
        host = start?.invoke() ?: Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Opens a shop screen the way the app does (a TickeosLibrary call from its own activity). */
    fun open(start: (Activity) -> Unit): TickeosActivity {
        start(host)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(TickeosActivity::class.java, intent).setup().get()
    }

    inline fun <reified T : Fragment> fragment(activity: TickeosActivity): T =
        await { activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed } }

    /** Logs in through the shop's login screen, opened as the app opens it. */
    fun logIn(password: String = "secret"): LoginFragment {
        val login = fragment<LoginFragment>(open { connector.showLoginScreen(it, true) })
        login.mEditTextUsername.setText("anna@example.org")
        login.mEditTextPassword.setText(password)
        login.mButtonLogin.performClick()
        return login
    }

    fun stop() {
        backend.stop()
        Jobs.pending.clear()
    }

    /** Waits (running the queued jobs and the main looper) until value gives non-null. */
    fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < end) {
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
        // an earlier test's async task (the products widget's top sellers) ends on the statics it started with
        val pool = android.os.AsyncTask.THREAD_POOL_EXECUTOR as java.util.concurrent.ThreadPoolExecutor
        val end = System.currentTimeMillis() + 30000
        while ((pool.activeCount > 0 || pool.queue.isNotEmpty()) && System.currentTimeMillis() < end) Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
        fun clear(type: Class<*>, vararg names: String) = names.forEach { name ->
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        clear(DatabaseProvider::class.java, "sInstance", "sContext")
        clear(BackendManager::class.java, "sBackends", "sContext")
        clear(InternalHelper::class.java, "appContext")
        clear(ProductsWidgetUpdateService::class.java, "mFavoritePeer", "mPersonalTopSellerPeer", "mProductPeer", "mItemPeer")
        (InternalHelper::class.java.getDeclaredField("LISTENERS").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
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
