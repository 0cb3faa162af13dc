/*
 * Builds a styled line resource provider for journey details from the stored context and style
 * configuration.
 */
package talnolor

import android.content.Context

import de.talnolor.utils.StyledLineResourceProvider

class StyledLineProviderFactory2(val context: Context, val styleConfig: Journey) : Function0<Any> {
    override fun invoke(): Any {
        return StyledLineResourceProvider.forDetails(context, styleConfig)
    }
}
