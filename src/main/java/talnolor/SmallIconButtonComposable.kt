/*
 * Adapts the shared small button signature to TextLabel with size fixed to SMALL, null for two
 * extra slots, and 0 for one more.
 */
package talnolor

import androidx.compose.ui.Modifier

object SmallIconButtonComposable :
    (Modifier, ButtonVariant, ButtonIcon?, String?, String?, Float?, () -> Unit, UiComposer, Int) -> Unit {

    override fun invoke(
        modifier: Modifier,
        state: ButtonVariant,
        icon: ButtonIcon?,
        label: String?,
        contentDescription: String?,
        progress: Float?,
        onClick: () -> Unit,
        composer: UiComposer,
        changed: Int
    ) {
        // Change flags of the parameters, moved to their slots in the called composable
        val shifted = changed shl 3
        // Caller slots 1 to 4 shift left by 3 into the next slot, and progress shifts by 6 into
        // 0x1c00000. onClick is the eleventh argument, so its flags go into the second change
        // word. Caller bits 19 to 21, shifted right by 18 and masked with 0xe, become that word's
        // first slot.
        TextLabel(
            modifier,
            ButtonSize.SMALL,
            state,
            icon,
            label,
            contentDescription,
            null,
            progress,
            null,
            0,
            onClick,
            composer,
            (changed and 0xe) or 0x30 or (shifted and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or
                (shifted and 0x70000) or ((changed shl 6) and 0x1c00000),
            (changed shr 18) and 0xe,
            832
        )
    }
}
