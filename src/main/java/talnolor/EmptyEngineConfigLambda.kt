package talnolor

import io.ktor.client.engine.android.AndroidEngineConfig
import kotlin.jvm.internal.Lambda

/**
 * Engine configuration block that leaves the defaults unchanged.
 */
class EmptyEngineConfigLambda(arity: Int) : Lambda<Unit>(arity), (AndroidEngineConfig) -> Unit {
    /**
     * Deliberately empty so the engine keeps its own defaults.
     */
    override fun invoke(config: AndroidEngineConfig) {
    }

    /**
     * One shared instance serves every caller because the block holds no state.
     */
    companion object {
        @JvmField
        val DEFAULT = EmptyEngineConfigLambda(1)
    }
}
