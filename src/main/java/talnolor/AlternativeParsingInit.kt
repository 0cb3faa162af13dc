/*
 * Object used as a function that passes "Z" to c on the given parser context.
 */
package talnolor

internal object AlternativeParsingInit : (ParserContext) -> Unit {

    override fun invoke(parserContext: ParserContext) {
        parserContext.c("Z")
    }

}
