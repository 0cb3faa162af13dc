/*
 * Offset-format callback that appends the literal "z" to the builder it receives; INSTANCE is one
 * shared single-argument instance.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class AlternativeParsingLambda5(arity: Int) : Lambda<Unit>(arity), Function1<FormatBuilder.OffsetFormat, Unit> {
    override fun invoke(builder: FormatBuilder.OffsetFormat) {
        builder.literal("z")
    }

    companion object {
        @JvmField
        val INSTANCE: AlternativeParsingLambda5 = AlternativeParsingLambda5(1)
    }
}
