/*
 * Applies the default presets and then the Android presets to a Config.Builder; the shared
 * instance has arity 1.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ConfigBuilderLambda3(arity: Int) : Lambda<Unit>(arity), (Config.Builder) -> Unit {
    override fun invoke(builder: Config.Builder) {
        Config.Builder.Presets.defaultConfigPresets(builder)
        Config.Builder.Presets.androidConfigPresets(builder)
    }

    companion object {
        @JvmField
        val instance = ConfigBuilderLambda3(1)
    }

}
