package de.talnolor.app

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Runs a test as Android starts the app in a fresh process: the manifest's content providers
 * (androidx.startup's, which sets up WorkManager) are installed before the Application's onCreate,
 * and the process-wide WorkManager and startup instances of an earlier start are dropped. The
 * tests run in a sandbox of their own, so the stores the Application opens (static singletons)
 * stay apart from the other tests'.
 */
class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquireClass(javaClass.name).build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        val statics = mapOf("androidx.work.impl.WorkManagerImpl" to listOf("sDelegatedInstance", "sDefaultInstance"), "androidx.startup.AppInitializer" to listOf("sInstance"))
        for ((name, fields) in statics) {
            val type = sandbox.robolectricClassLoader.loadClass(name)
            for (field in fields) type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        // the device's keystore, which the stored tickets' encrypted store needs when the start opens their database
        sandbox.robolectricClassLoader.loadClass("de.talnolor.stubs.AndroidKeyStoreStandIn").getMethod("install").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        // the provider is the JVM's: the other tests run in other sandboxes
        java.security.Security.removeProvider("AndroidKeyStore")
    }
}
