/*
 * Runs one of three actions chosen by kind, casting target and the argument to the types that
 * action needs, so a wrong pairing fails at the cast. Kind 0 returns a lookup result, while the
 * other kinds change their target or argument in place and return Unit.
 */
package talnolor

import android.util.Log
import io.ktor.client.plugins.HttpTimeout
import kotlinx.serialization.builtins.ListSerializer

/**
 * Function whose work depends on [kind]: a storage lookup, timeout setup or reading products from JSON.
 */
class DispatchingLambda(val kind: Int, val target: Any) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            // A null argument passes a null key to find.
            0 -> return (target as BookingDetailsViewModel).storage.find((p1 as UsageBase<*>?)?.key)
            1 -> {
                val configuration = p1 as HttpTimeout.HttpTimeoutCapabilityConfiguration
                val talnolorClient = target as TalnolorClient
                // All three timeouts get the same timeStamp value, which is read once per
                // property.
                val l: Long? = talnolorClient.timeStamp
                configuration.requestTimeoutMillis = l
                val l2: Long? = talnolorClient.timeStamp
                configuration.connectTimeoutMillis = l2
                val l3: Long? = talnolorClient.timeStamp
                configuration.socketTimeoutMillis = l3
            }
            else -> {
                val json = p1 as String?
                var products: List<LocationProduct>? = null
                // A null string or a null decode result gives an empty list, and an exception is
                // logged and also gives an empty list, so products is never null at the `!!`.
                try {
                    if (json != null)
                        products = polymorphicLocationSerializer.decodeFromString(ListSerializer(LocationProduct.serializer()), json)
                    if (products == null) products = emptyList()
                } catch (e: Exception) {
                    Log.e("Location", "Error creating Products from JSON!", e)
                    products = ArrayList()
                }

                val builder = target as Location.Builder
                builder.products = products!!
            }
        }
        return Unit
    }
}
