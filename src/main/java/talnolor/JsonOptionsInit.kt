/*
 * Builder step that sets ignoreUnknownKeys on a JSON config; one shared INSTANCE is created with
 * arity 1.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class JsonOptionsInit(arity: Int) : Lambda<Unit>(arity), Function1<JsonConfigBuilder, Unit> {
    override fun invoke(builder: JsonConfigBuilder): Unit {
        builder.ignoreUnknownKeys = true
        return Unit
    }

    companion object  {
        val INSTANCE = JsonOptionsInit(1)
    }
}
