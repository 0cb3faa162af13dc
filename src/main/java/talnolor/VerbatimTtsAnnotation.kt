/*
 * Speech annotation holding verbatim text; equality follows that text.
 */
package talnolor

data class VerbatimTtsAnnotation(val verbatim: String) : TtsAnnotation()
