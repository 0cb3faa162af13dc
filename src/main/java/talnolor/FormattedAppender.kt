/*
 * A Formatter2 that appends the text the StringGetter returns for the object; the flag argument is
 * ignored.
 */
package talnolor

class FormattedAppender<T>(val string: FieldFormats.StringGetter) : Formatter2<T> {
    override fun append(obj: FormattedObject, builder: StringBuilder, flag: Boolean) {
        builder.append(string.invoke(obj) as CharSequence)
    }
}
