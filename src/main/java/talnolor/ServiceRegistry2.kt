/*
 * Loads every ServiceProvider once, on first access to the object, with ServiceProvider's own
 * class loader.
 */
package talnolor

import java.util.ServiceLoader

internal object ServiceRegistry2 {
    val services: List<ServiceProvider> =
        ServiceLoader.load(ServiceProvider::class.java, ServiceProvider::class.java.classLoader)
            .toList()
}
