package talnolor

/** A text resolved when shown: a plain string or a string resource with its arguments. */
typealias ResolvableText = UiText2

/** The text of [res] with [args] filled in. */
fun withArgs(res: StringResource, vararg args: Any): ResolvableText = UiText2.FromResource(res, *args)

/** This string as a text shown as it is. */
fun String.toPlainText(): ResolvableText = UiText2.FromString(this)
