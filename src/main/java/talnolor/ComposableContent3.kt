/*
 * Calls the composable lambda held in color's State, or skips the group when the flag's low bits
 * equal 2 and the composer is skipping.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

class ComposableContent3(private val color: State<*>) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            (color.value as (Composer, Int) -> Unit).invoke(p1, 0)
        }
    }
}
