/*
 * Adapts a positional nine-argument call into TextButtonSlotsContent with a large icon size,
 * passing the icon through unchanged and repacking the caller's change flags.
 */
package talnolor

import androidx.compose.ui.Modifier

object TextButtonContent : NineArgFunction {
    override fun invoke(
        a1: Any?,
        a2: Any?,
        a3: Any?,
        a4: Any?,
        a5: Any?,
        a6: Any?,
        a7: Any?,
        a8: Any?,
        a9: Any?
    ): Unit {
        a1 as Modifier
        a2 as ButtonIconTint
        a3 as Icon3?
        a4 as String?
        a5 as String?
        a6 as Float?
        a7 as () -> Unit
        a8 as Composer
        val changed = (a9 as Number).toInt()
        val size = ButtonIcon.LARGE
        // Each caller group moves one parameter to the right because size is inserted second; a6
        // moves past the inserted null by shifting six bits, and a7 moves past both nulls by
        // shifting nine (bits 0x380000 become 0x70000000).
        val shifted = changed shl 3
        TextButtonSlotsContent(
            a1,
            size,
            a2,
            a3,
            a4,
            a5,
            null,
            a6,
            null,
            a7,
            a8,
            (changed and 0xe) or 0x30 or (shifted and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or
                (shifted and 0x70000) or ((changed shl 6) and 0x1c00000) or ((changed shl 9) and 0x70000000),
            320
        )
    }
}
