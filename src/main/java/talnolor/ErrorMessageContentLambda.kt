/*
 * Last step of the heading chain. It shows ErrorMessage with the fixed text "Error message" for a
 * SectionScope and is reached through GroupContentLambda's Heading call.
 */
package talnolor

import androidx.compose.runtime.Composer

object ErrorMessageContentLambda: Function3<SectionScope, Composer, Int, Unit> {
    override fun invoke(scope: SectionScope, composer: Composer, changed: Int) {
        var changed = changed
        // Composable
        if (changed and 0b110/* 0b110=6*/ == 0) { changed = changed or if (composer.changed(scope)) 0b100/* 0b100=4*/ else 0b010/* 0b010=2*/ }
        // Example: changed 0 becomes 2 when the scope is unchanged, and 2 and 19 = 2, not 18, so
        // the message is composed. It can skip only when bit 4 is set as well, as in 18.
        if (changed and 0b10011/* 0b10011=19*/ != 0b10010/* 0b10010=18*/ || !composer.skipping) {
            ErrorMessage (
                scope,
                "Error message",
                composer,
                0b00110000/*0b00110000=48*/ or (changed and 0b1110/*0b1110=14*/))
        }
        else
            composer.skipToGroupEnd()
    }
}
