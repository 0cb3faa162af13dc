/*
 * Adapts a positional nine-argument call into ButtonSlotsContent with a large icon size. It casts
 * each argument in order, drops the icon when a non-empty subtitle is given, and repacks the
 * caller's change flags into the callee's parameter layout.
 */
package talnolor

import androidx.compose.ui.Modifier

object LargeTextButtonContent : NineArgFunction {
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
        // the icon is only shown when there is no subtitle
        val icon = if (a5 != null && a5.length != 0) null else a3
        // Shifting by three moves each 3-bit flag group one parameter to the right, because size
        // is inserted as the second parameter; for example, bits 0x70 of changed land in 0x380.
        // The icon slot's bits are not copied, and the seventh argument's group (0x380000) becomes
        // bits 0xe of the second flags int.
        val shifted = changed shl 3
        ButtonSlotsContent(
            a1,
            size,
            a2,
            icon,
            a4,
            a5,
            null,
            a6,
            null,
            2,
            a7,
            a8,
            (changed and 0xe) or 0x30000030 or (shifted and 0x380) or (0xe000 and shifted) or
                (shifted and 0x70000) or ((changed shl 6) and 0x1c00000),
            (changed shr 18) and 0xe,
            320
        )
    }
}
