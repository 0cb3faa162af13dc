/*
 * Parser step handing the text "GMT" and GMT to the context's formatIfZero.
 */
package talnolor

object AlternativeGmtParser : (FormatBuilder.ParserContext) -> Unit by { ctx -> ctx.formatIfZero("GMT", GMT) }
