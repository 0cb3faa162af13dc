/*
 * Parser step that appends a literal colon to the context, then adds the next field; instance is a
 * shared one-argument singleton.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class OptionalColonBuilder(arity: Int) : Lambda<Unit>(arity), (DateTimeParser.ParserContext) -> Unit {

    companion object {

        @JvmField
        val instance = OptionalColonBuilder(1)
    }

    override fun invoke(context: DateTimeParser.ParserContext) {
        context.appendChar(':')
        DateTimeParser.NextField.addTo(context)
    }
}
