/*
 * Produces a service by kind: 0 calls TrmSupport.create, any other kind builds the imported
 * service class reflectively, giving null if that throws.
 */
package talnolor

import de.talnolor.trm.SiemensTrmService
import de.talnolor.trm.TrmService

class TrmServiceFactory(
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> TrmSupport.create()

            else -> runCatching {
                (SiemensTrmService::class.java.getDeclaredConstructor().newInstance() as TrmService)
            }.getOrNull()
        }
}
