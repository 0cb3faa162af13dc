package talnolor

import kotlin.Function1

/**
 * Stateless singleton: every call leaves the ParserContext unchanged.
 */
object AlternativeParsingBlock : Function1<ParserContext, Unit> {
    override fun invoke(pc: ParserContext) {
        // Intentionally empty: this alternative adds no parsing steps
    }
}
