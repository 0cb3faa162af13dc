/*
 * Suspending block that reads the connection options raw resource and parses it with ConfigLoader,
 * limited to the keys of MainConfig's connectionOptionsConfig. It has no suspension point, so
 * invokeSuspend runs straight through on its first call and returns the loaded result.
 */
package talnolor

import android.content.Context
import de.talnolor.app.MainConfig

@DebugMetadata(
    c = "de.talnolor.net.hci.HciFactory\$provideOptionsHandlers\$map\$1",
    f = "HciFactory.kt",
    l = [],
    m = "invokeSuspend"
)
@Suppress("UNCHECKED_CAST")
class OptionsHandlersLoader(
    @JvmField val context: Context,
    continuation: Continuation<in OptionsHandlersLoader>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Func2 {

    /**
     * Each call builds a new instance bound to the same context; value is not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<UnitValue> {
        return OptionsHandlersLoader(context, completion as Continuation<in OptionsHandlersLoader>) as Continuation<UnitValue>
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o, o1 as Continuation<*>) as OptionsHandlersLoader).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(o: Any?): Any? {
        Results.throwOnFailure(o)
        // Reads the connection options from the raw resource
        val inputStream = context.resources.openRawResource(de.talnolor.common.R.raw.haf_hci_connection_options)
        // use closes the stream once loading ends, including when loadConfig throws.
        return inputStream.use {
            ConfigLoader.loadConfig(it, MainConfig.instance.connectionOptionsConfig().optionsByKey.keys)
        }
    }
}
