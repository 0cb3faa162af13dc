/*
 * Resolves the held UiText2 to text through a resource provider built fresh from each call's
 * context.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.ClimuliResourceProvider

class ResourceProviderAction(private val mapper: UiText2) : Function2<Context, List<CharSequence>, CharSequence> {
    override fun invoke(context: Context, list: List<CharSequence>): CharSequence {
        val climuliResourceProvider = ClimuliResourceProvider(context)
        return mapper.resolve(climuliResourceProvider)
    }
}
