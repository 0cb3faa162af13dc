/*
 * Acts as one of two callbacks chosen by kind. Kind 0 sets i6b.n to Unit on a semantics receiver
 * and returns Unit. Any other kind returns the map configuration's current-position flag.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import de.talnolor.maps.data.MapConfiguration
import kotlin.jvm.functions.Function1

class MapConfigLambda(val kind: Int) : Function1<Any?, Any> {

    override fun invoke(arg: Any?): Any {
        return when (this.kind) {
            0 -> Unit.also {
                val properties = arg as SemanticsPropertyReceiver
                properties.set(i6b.n, Unit)
            }
            else -> {
                (arg as MapConfiguration).isCurrentPositionEnabled
            }
        }
    }
}
