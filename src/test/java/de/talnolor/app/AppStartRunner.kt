package de.talnolor.app

import android.app.Application
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * The process-wide instances that keep what the first Application of a process gives them: a new
 * process starts without them, so each test drops those of the tests before it (the static fields of
 * WorkManager, androidx.startup, the view models' Application factory, the configuration, the request
 * log, the named stores' context and the stores and databases opened on it, the history's repositories, the trackers, the trip alerts,
 * the default FirebaseApp and the messaging service's queued events).
 */
fun dropProcessInstances(loader: ClassLoader) {
    val holders = listOf(
        "androidx.work.impl.WorkManagerImpl", "androidx.startup.AppInitializer", "androidx.lifecycle.ViewModelProvider\$AndroidViewModelFactory",
        "de.talnolor.app.MainConfig", "de.talnolor.utils.logger.RequestLogger", "talnolor.StorageUtils", "talnolor.AvatarStore",
        "talnolor.EmergencyContactRepository", "de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase",
        "de.talnolor.data.AppDatabase", "de.talnolor.data.ticketing.EntitlementsDatabase", "de.talnolor.data.history.History",
        "talnolor.AppStartup", "de.talnolor.tracking.Webbug", "talnolor.ConnectionAlertManager", "talnolor.ConnectionAlertStorage",
        "talnolor.ConnectionAlertNotifications", "com.google.firebase.messaging.ServiceStarter")
    for (field in holders.flatMap { loader.loadClass(it).declaredFields.asList() }) {
        if (Modifier.isStatic(field.modifiers) && !Modifier.isFinal(field.modifiers)) field.apply { isAccessible = true }.set(null, if (field.type == Boolean::class.javaPrimitiveType) false else null)
    }
    loader.loadClass("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null)
    // the job scheduler each service's work went to, which a test's own shadow of it can't take
    (loader.loadClass("androidx.core.app.JobIntentService").getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** The Application of the tests that don't start the app (robolectric.properties): each in a fresh process. */
class PlainTestApplication : Application() {
    override fun onCreate() {
        dropProcessInstances(javaClass.classLoader!!)
        super.onCreate()
    }
}

/**
 * Runs a test as Android starts the app in a fresh process: the manifest's content providers
 * (androidx.startup's, which sets up WorkManager) are installed before the Application's onCreate,
 * and the process-wide instances of an earlier start are dropped. The tests run in a sandbox of
 * their own, so the stores the Application opens (static singletons) stay apart from the other tests'.
 */
class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquireClass(javaClass.name).build()

    private var vmName: String? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        dropProcessInstances(sandbox.robolectricClassLoader)
        // the device's keystore, which the stored tickets' encrypted store needs when the start opens their database
        sandbox.robolectricClassLoader.loadClass("de.talnolor.stubs.AndroidKeyStoreStandIn").getMethod("install").invoke(null)
        // Android's VM, as libraries see it: Retrofit, which reads it once a sandbox, then answers on the main thread
        vmName = System.setProperty("java.vm.name", "Dalvik")
        // the app's own services that it binds (the navigation service) are created in its process and bound, as Android does
        System.setProperty("robolectric.bindRealServices", "true")
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        // the provider is the JVM's: the other tests run in other sandboxes
        java.security.Security.removeProvider("AndroidKeyStore")
        System.setProperty("java.vm.name", vmName)
        System.clearProperty("robolectric.bindRealServices")
    }
}
