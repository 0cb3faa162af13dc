package talnolor

import io.ktor.client.engine.android.AndroidEngineConfig

// Leaves the engine configuration unchanged.
class EmptyEngineConfigurer : (AndroidEngineConfig) -> Unit {
    override fun invoke(config: AndroidEngineConfig) {
    }
}
