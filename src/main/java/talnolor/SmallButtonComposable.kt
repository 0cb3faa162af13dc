/*
 * Adapts the shared small button signature to ColorSetText with size fixed to SMALL and null for
 * two extra slots.
 */
package talnolor

import androidx.compose.ui.Modifier

object SmallButtonComposable :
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
        // Each parameter owns three flag bits, and the callee has one more slot, so caller slots 1
        // to 4 shift left by 3. Example: variant bits 0x10 become 0x80 within mask 0x380. Progress
        // shifts by 6 into 0x1c00000, and onClick shifts by 9 into 0x70000000, past the two nulls.
        // 0x30 fills the slot of the constant size.
        ColorSetText(
            modifier,
            ButtonSize.SMALL,
            state,
            icon,
            label,
            contentDescription,
            null,
            progress,
            null,
            onClick,
            composer,
            (changed and 0xe) or 0x30 or (shifted and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or
                (shifted and 0x70000) or ((changed shl 6) and 0x1c00000) or ((changed shl 9) and 0x70000000),
            320
        )
    }
}
