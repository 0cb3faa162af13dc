/*
 * Formats a fixed time, using the first list element's text as the pattern and the context's first
 * configured locale. An empty list throws NoSuchElementException.
 */
package talnolor

import android.content.Context
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class TimeFormatter(
    val time: LocalTime,
) : Function2<Context, List<Any>, String> {

    override fun invoke(context: Context, list: List<Any>): String {
        return DateTimeFormatter.ofPattern(list.first().toString())
            .withLocale(context.resources.configuration.locales[0])
            .format(time)
    }

}
