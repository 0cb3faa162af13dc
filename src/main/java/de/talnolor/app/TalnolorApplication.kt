package de.talnolor.app

import android.app.Application
import android.content.Context
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.util.Log
import android.webkit.WebView
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.talnolor.android.R
import de.talnolor.app.menu.NavigationMenuProvider
import de.talnolor.app.menu.factory.XmlBasedMenuFactory
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssDatabase
import de.talnolor.data.rss.RssRepository
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.data.ticketing.EntitlementsDatabase
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.tracking.Webbug
import de.talnolor.ui.utils.setDarkmodeIfAvailable
import de.talnolor.utils.AppUtils
import de.talnolor.utils.logger.RequestFileLogger
import de.talnolor.utils.logger.RequestLogger
import de.talnolor.widget.services.WidgetWorkaround
import talnolor.AppContextHolder
import talnolor.AppDialogs
import talnolor.AppPrefs
import talnolor.AppSettings
import talnolor.Base64Decryptor
import talnolor.ConfigStore
import talnolor.CredentialsServiceHolder
import talnolor.DialogController
import talnolor.DialogListener
import talnolor.PaymentServices
import talnolor.RuntimeConfigRegistry
import talnolor.SessionTracker
import talnolor.ShortcutCallback
import talnolor.StorageUtils
import talnolor.TicketFetcherRegistry
import talnolor.TicketingBackends
import talnolor.TicketingUtils
import talnolor.TrackingCallback
import talnolor.TrmServices
import talnolor.WidgetKeys
import java.util.concurrent.TimeUnit

/**
 * The central application class provides some convenience methods for initializing various parts of the application.
 *
 */
open class TalnolorApplication : Application() {

    /**
     * Runs before onCreate, so the settings, storage and locale setup that are needed this early
     * are done here rather than in initialize.
     */
    final override fun attachBaseContext(base: Context) {
        initBaseContextDependents(base)
        // initBaseContextDependents must run before setupLocale, because setupLocale reads
        // MainConfig and the system language list that initBaseContextDependents fills. The
        // locale-adjusted context is passed to super, so resources use the app language from the
        // start.
        super.attachBaseContext(LocaleUtils.setupLocale(base))
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-reads the system languages and resets the default locale whenever the configuration
        // changes.
        handleConfigurationChange(this, newConfig)
    }

    final override fun onCreate() {
        super.onCreate()
        initialize(this)
    }

    companion object {
        /**
         * Static reference to a MenuProvider instance provided by another dependency.
         *
         */
        @JvmStatic
        var externalMenuProvider: NavigationMenuProvider? = null
            private set

        /**
         * Initializes the entire provided base context.
         * Calls [de.talnolor.app.TalnolorApplication.initialize]
         *
         * @param base The context that builds the foundation for the App
         */
        @JvmStatic
        fun initialize(base: Context) {
            initialize(base, null)
        }

        /**
         * Initializes the entire provided base context.
         *
         * **Make sure to call [de.talnolor.app.TalnolorApplication.shutdown] update the state of
         * the [de.talnolor.app.TalnolorApplication.externalMenuProvider].**
         *
         * @param base The context that builds the foundation for the App
         * @param menuProvider A menuProvider that will be used to create the menu in MainActivity.
         */
        @JvmStatic
        fun initialize(base: Context, menuProvider: NavigationMenuProvider?) {
            val baseContext = base.applicationContext
            baseContext.theme.applyStyle(R.style.mapDefaultStyle, true)
            val shortcutManager =
                base.getSystemService(ShortcutManager::class.java)
            if (shortcutManager != null) {
                AppUtils.removeShortcuts(shortcutManager, ShortcutCallback(base))
            }

            // init AEAD and cipher key
            Base64Decryptor.init(base)

            // initialize local databases
            synchronized(RssRepository) {
                // Each repository is assigned under a lock on its companion object, so a
                // concurrent reader never sees a half-built instance.
                RssRepository.instance =
                    RssRepository(RssDatabase.getInstance(base).rssDao())
            }
            synchronized(PushRepository) {
                PushRepository.instance =
                    PushRepository(PushDatabase.getDatabase(base).getPushDao())
            }

            synchronized(EntitlementRepository) {
                EntitlementRepository.instance =
                    EntitlementRepository(EntitlementsDatabase.getInstance(base).dao())
            }
            // Runs again even though attachBaseContext already called it; the AppSettings guard
            // makes the second call skip the settings and logger creation and only refresh the
            // locale, storage and context holder.
            initBaseContextDependents(base)
            RuntimeConfigRegistry.initialize(base)
            // Replaces any earlier provider, including one set by a previous initialize; shutdown
            // resets it to null.
            externalMenuProvider = menuProvider
            Webbug.tryEnableTracking(baseContext)

            // initialize ticketing
            if (TicketingBackends.hasTicketingBackend(TicketingBackends.Backend.EOS)) {
                val eos = TicketingBackends.getTicketingBackend(TicketEosConnector::class.java)
                if (eos != null) {
                    eos.initialize(
                        base,  // set backend ID only when not dynamically detecting backend for env (dev, prod)
                        if (eos.hasFeatureBackendSelectableByUser()) null else AppSettings.instance
                            .getString("EOS_BACKENDKEY"),
                        AppSettings.instance.getString("EOS_CLIENTNAME"),
                        AppSettings.instance.getString("EOS_APIKEY"),
                        AppSettings.instance
                            .getBoolean("TICKETING_STATIONFINDER_ENABLED", false),
                        AppSettings.instance.getBoolean("USE_NAVIGATION_DRAWER", true),
                        AppSettings.instance.getBoolean("USE_BOTTOM_NAVIGATION", false),
                        "ticket_shop"
                    )
                    eos.addExternalProductReceiver(WidgetKeys())
                    // Some EOS library builds do not support tracking; the exception is swallowed
                    // so that ticketing still initialises. It is only logged in debug builds.
                    try {
                        eos.initTracking(
                            base,
                            TrackingCallback(),
                            AppSettings.instance.getString("EOS_BACKENDKEY")
                        )
                    } catch (ignore: Exception) {
                        if (AppUtils.isDebug) {
                            Log.i("TalnolorApp", "Tracking not supported with this eos library.")
                        }
                    }
                }
            }
            // The drawer menu is always built; the bottom menu is built only when
            // USE_BOTTOM_NAVIGATION is set.
            XmlBasedMenuFactory(base, "drawer").createNavigationMenuProvider()
            if (MainConfig.get().getBoolean("USE_BOTTOM_NAVIGATION", false)) {
                XmlBasedMenuFactory(base, "bottom").createNavigationMenuProvider()
            }

            // initialize ticket modules
            if (TicketingUtils.isTicketingAvailable()) {
                TicketFetcherRegistry.initialize(base)
                PaymentServices.initialize(base)
                CredentialsServiceHolder.initialize(base)
            }
            // Called even without an EOS backend, in which case getTicketingBackend may pass null.
            TrmServices.register(
                base,
                TicketingBackends.getTicketingBackend(TicketEosConnector::class.java)
            )
            // WebView content debugging is switched on only when the webview_debugging preference
            // is set; it is never switched off here.
            if (AppPrefs.getFlag("webview_debugging")) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            setDarkmodeIfAvailable()

            // schedule a worker to prevent loss of involuntary disabled widgets
            WorkManager.getInstance(base)
                .enqueueUniqueWork(
                    "de.talnolor.appWidgetWorkerKeepEnabled",
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.Builder(WidgetWorkaround::class.java)
                        .setInitialDelay(3650, TimeUnit.DAYS)
                        .setConstraints(Constraints.Builder().setRequiresCharging(true).build())
                        .build()
                )

            val configStore = AppSettings.instance.configStore
            // Missing MOTION_* keys fall back to empty strings rather than null.
            AppDialogs.init(
                base,
                DialogController.Options(
                    configStore.getString("MOTION_DOMAIN", ""),
                    configStore.getString("MOTION_API_KEY", ""),
                    configStore.getString("MOTION_TENANT", "")
                ),
                DialogListener()
            )
            // SessionTracker may have no instance, and then this call is skipped.
            SessionTracker.get()?.initialize()
        }

        /**
         * Shuts down the App instance by clearing the external menu provider.
         *
         * @param context The application context
         */
        @JvmStatic
        fun shutdown(context: Context?) {
            // Only the menu provider is cleared; the repositories, settings and scheduled work
            // stay in place, and the context argument is unused.
            externalMenuProvider = null
        }

        /**
         * Initializes context-sensitive dependencies to the Context base.
         * @param base The context that builds the foundation for the App
         * @see talnolor.StorageUtils.init
         */
        @JvmStatic
        fun initBaseContextDependents(base: Context) {
            // The null check makes this idempotent. AppSettings and the request logger are created
            // once per process, but the locale, storage and context holder are refreshed on every
            // call.
            if (AppSettings.instance == null) {
                AppSettings.instance = AppSettings(
                    base,
                    ConfigStore(base)
                )
                RequestLogger.init(RequestFileLogger(base))
            }
            // initSystemLanguages must come before setupLocale, which reads the lateinit language
            // list and would throw if it was never set.
            LocaleUtils.initSystemLanguages(base.resources.configuration)
            StorageUtils.init(base)
            LocaleUtils.setupLocale(base)
            AppContextHolder.setContext(base)
        }

        /**
         * Updates the system locale after the configuration has been changed.
         * @param context The context whose locale is updated.
         * @param newConfig The configuration that provides information about locale changes.
         * @see Configuration.locale
         */
        @JvmStatic
        fun handleConfigurationChange(context: Context, newConfig: Configuration) {
            LocaleUtils.initSystemLanguages(newConfig)
            LocaleUtils.setupLocale(context)
        }
    }
}
