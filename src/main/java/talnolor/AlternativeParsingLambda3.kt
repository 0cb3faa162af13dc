/*
 * Parser-context callback that appends an offset element built from the current value of
 * UtcOffsetFormats.defaultFormat.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object AlternativeParsingLambda3 : Lambda<Unit>(1), Function1<DateTimeParser.ParserContext, Unit> {
    override fun invoke(builder: DateTimeParser.ParserContext) {
        val context: DateTimeParser.ParserContext = builder
        context.appendOffset(UtcOffsetFormats.defaultFormat.value)
    }

}
