/*
 * Suspends to load the station table HCI options using the given context.
 */
package talnolor

import android.content.Context

class StationTableServiceSuspendLambda(private val context: Context) {
    suspend operator fun invoke(): Any? {
        return HciOptionsProvider.getOptions(context, HciConfig.OptionType.STB_OPTIONS)
    }
}
