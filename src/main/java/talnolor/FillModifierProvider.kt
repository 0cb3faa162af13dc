/*
 * Supplies DefaultBoxScope's fill modifier whenever a modifier is requested.
 */
package talnolor

import androidx.compose.ui.Modifier

class FillModifierProvider() : ModifierProvider, BoxScope {
    override fun provideModifier(): Modifier {
        return DefaultBoxScope.fillModifier()
    }
}
