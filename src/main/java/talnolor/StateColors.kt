/*
 * Holds colour sets for the disabled, focused, form and button states, and resolves one of them
 * inside a composable. resolveColor merges the caller's defaults with the neutral button colours.
 * It then merges in a set chosen by the tint and tone ordinals and wraps the result in remembered
 * state. Equality, hashing and the text form cover the four constructor fields plus chip.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

data class StateColors(val disabled: ButtonColors2 = ButtonColors2(), val focused: ButtonColors2 = ButtonColors2(), val form: FormStateColors = FormStateColors(), val button: ButtonColors = ButtonColors()) {
    /**
     * Because chip is declared in the body, it stays out of the generated copy and component
     * functions and always starts as a fresh ButtonColors().
     */
    val chip: ButtonColors = ButtonColors()

    @Composable
    fun resolveColor(defaultColors: ButtonColors2, tint: ButtonIconTint, tone: ColorTone = ColorTone.NEUTRAL): State<ButtonColors2> {
        val buttonColors = this.button
        val base = defaultColors.merge(buttonColors.neutral)
        // Tint ordinal 1 picks primary and ordinal 2 picks disabled. Ordinal 0 defers to tone, and
        // any higher ordinal throws IllegalPayloadException.
        val ordinal = tint.ordinal
        val colors: ButtonColors2
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw IllegalPayloadException();
                }
                colors = this.disabled
            } else {
                colors = buttonColors.primary
            }
        } else {
            // Tone ordinals 0 to 3 pick neutral, secondary, focused and tertiary in turn. For
            // example, ordinal 2 returns this.focused rather than a set from button, and ordinal 4
            // or above throws.
            val toneOrdinal = tone.ordinal
            if (toneOrdinal != 0) {
                if (toneOrdinal != 1) {
                    if (toneOrdinal != 2) {
                        if (toneOrdinal != 3) {
                            throw IllegalPayloadException();
                        }
                        colors = buttonColors.tertiary
                    } else {
                        colors = this.focused
                    }
                } else {
                    colors = buttonColors.secondary
                }
            } else {
                colors = buttonColors.neutral
            }
        }
        // rememberUpdatedState keeps one State object across recompositions and replaces its value
        // with the newly merged colours each time, so readers see the latest tint and tone.
        val state = rememberUpdatedState(base.merge(colors))
        return state;
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is StateColors)) {
            return false
        }
        val that = other
        if (!this.disabled.equals(that.disabled)) {
            return false
        }
        if (!this.focused.equals(that.focused)) {
            return false
        }
        if (!this.form.equals(that.form)) {
            return false
        }
        if (!this.button.equals(that.button)) {
            return false
        }
        if (!this.chip.equals(that.chip)) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        val i = this.disabled.hashCode() * 31
        val i2 = (i + this.focused.hashCode()) * 31
        val i3 = (i2 + this.form.hashCode()) * 31
        val i4 = (i3 + this.button.hashCode()) * 31
        return i4 + this.chip.hashCode()
    }

    public override fun toString(): String {
        return "StateColors(disabled=" + this.disabled + ", focused=" + this.focused + ", form=" + this.form + ", button=" + this.button + ", chip=" + this.chip + ")"
    }
}
