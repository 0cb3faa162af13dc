/*
 * Draws a ButtonCore of type BUTTON for a WrapperScope that it never reads. So the skip test
 * checks only bits 0 and 4 of changed and never asks the composer about the scope.
 */
package talnolor

import androidx.compose.runtime.Composer

object ButtonContentLambda: Function3<WrapperScope, Composer, Int, Unit> {
    override fun invoke(scope: WrapperScope, composer: Composer, changed: Int) {
        // Composable
        if (changed and 0b10001/* 0b10001=17*/ != 0b10000/* 0b10000=16*/ || !composer.skipping) {
            ButtonCore (ComponentType.BUTTON, false, composer, 6, 2)
        }
        else {
            composer.skipToGroupEnd()
        }
    }
}
