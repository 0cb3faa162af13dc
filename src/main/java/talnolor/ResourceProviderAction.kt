package talnolor

import android.content.Context
import de.talnolor.utils.ClimuliResourceProvider

class ResourceProviderAction(private val mapper: ClimuliResourceMapper) : Function2<Context, List<*>, Any?> {
    /**
     * The list argument is unused; a new provider is built on each call.
     */
    override fun invoke(context: Context, list: List<*>): Any? {
        val climuliResourceProvider = ClimuliResourceProvider(context)
        return mapper.map(climuliResourceProvider)
    }
}
