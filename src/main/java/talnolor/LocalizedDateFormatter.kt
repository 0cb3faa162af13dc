/*
 * Formats the held date with a caller-given pattern in the context's primary locale.
 */
package talnolor

import android.content.Context
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalizedDateFormatter(
    val date: LocalDate,
) : (Context, List<CharSequence>) -> String {

    override fun invoke(context: Context, list: List<CharSequence>): String {
        // The pattern is the list's first item, so an empty list throws NoSuchElementException.
        return DateTimeFormatter.ofPattern(list.first().toString())
            .withLocale(context.resources.configuration.locales[0])
            .format(date)
    }
}
