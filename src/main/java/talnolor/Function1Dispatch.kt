package talnolor

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

// Serves two one-argument lambdas, chosen by id: JSON content negotiation setup and a non-empty set check.
class Function1Dispatch(private val id: Int) : Function1<Any?, Any> {
    /**
     * Id 0 registers JSON negotiation on the config. Any other id returns whether the set is
     * non-empty.
     */
    override fun invoke(o: Any?): Any {
        when (id) {
            0 -> {
                val config = o as ContentNegotiation.Config
                JsonNegotiation.register(config, JsonFormats.json)
                return Unit
            }
            else -> {
                // A null argument throws NullPointerException.
                val set = o as Set<*>?
                return !set!!.isEmpty()
            }
        }
    }
}
