/*
 * Sets c to true on whichever JsonBuilder it is applied to.
 */
package talnolor

import kotlinx.serialization.json.JsonBuilder

object JsonConfigurer: (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.c = true
    }
}
