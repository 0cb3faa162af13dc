package talnolor

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import de.talnolor.ticketing.CredentialsService
import java.lang.reflect.Constructor

/**
 * The credentials service that the web ticket shop hands the challenges of its pages to. It is an
 * optional module: a class implementing [CredentialsService], with a constructor taking the shop's
 * screen, that an app build names in its manifest's application meta-data under the interface's
 * name. The Application looks it up at its start; each shop screen creates its own instance from
 * [serviceConstructor] and does without one when the build has none.
 */
object CredentialsServiceHolder {
    @JvmStatic
    var serviceConstructor: Constructor<*>? = null
        private set

    @JvmStatic
    fun initialize(context: Context) {
        val name = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(CredentialsService::class.java.name) ?: return
        serviceConstructor = try {
            Class.forName(name).constructors.firstOrNull {
                CredentialsService::class.java.isAssignableFrom(it.declaringClass) && it.parameterTypes.size == 1
            }
        } catch (e: ClassNotFoundException) {
            Log.e("CredentialsService", "$name not found")
            null
        }
    }
}

/** The name the shop screen reads the service under. */
typealias CredentialsServiceLoader = CredentialsServiceHolder
