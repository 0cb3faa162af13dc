/*
 * Lambda that applies the builder defaults, then appends an optional section set up by
 * OptionalFieldConfigurer.INSTANCE.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class OptionalBlock(arity: Int) : Lambda<Unit>(arity), (DateTimeParser.Builder) -> Unit {

    companion object {
        @JvmField val INSTANCE = OptionalBlock(1)
    }

    override fun invoke(builder: DateTimeParser.Builder) {
        DateTimeParser.Builder.Defaults.configure(builder)
        DateTimeParsing.appendOptional(builder,
            "",
            OptionalFieldConfigurer.INSTANCE
        )
    }
}
