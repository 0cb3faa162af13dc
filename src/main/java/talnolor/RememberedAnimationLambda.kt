/*
 * A composable modifier transform that animates an offset. It remembers four objects: a derived
 * state of valueProvider, an Animatable that starts from that state's value, an
 * OffsetAnimationEffect built from both and launched as an effect, and a provider that reads the
 * Animatable's state. It then passes that provider to modifierFactory. The slots are read in a
 * fixed order inside one replace group, so adding, removing or reordering a remembered slot would
 * mix up the cached objects.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

class RememberedAnimationLambda(
    val valueProvider: () -> Offset,
    val modifierFactory: (() -> Offset) -> Modifier
) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(f: Modifier, composer: Composer, p2: Int): Modifier {
        composer.startReplaceGroup(759876635)
        // Composer.Empty marks a slot that has not been filled yet, so each object is created on
        // the first composition and reused after that.
        var rememberedTarget = composer.rememberedValue()
        if (rememberedTarget === Composer.Empty) {
            rememberedTarget = derivedStateOf(valueProvider)
            composer.updateRememberedValue(rememberedTarget)
        }
        val liveOffset = rememberedTarget as State<Offset>
        var rememberedAnimatable = composer.rememberedValue()
        if (rememberedAnimatable === Composer.Empty) {
            // The Animatable starts at the current derived offset and uses the file's converter
            // and displacement threshold.
            rememberedAnimatable = Animatable(liveOffset.value, unspecifiedSafeOffsetVectorConverter, offsetDisplacementThreshold)
            composer.updateRememberedValue(rememberedAnimatable)
        }
        val animatable = rememberedAnimatable as Animatable<Offset, AnimationVector2D>
        val animatableChanged = composer.changedInstance(animatable)
        var rememberedEffect = composer.rememberedValue()
        // The effect is rebuilt when the Animatable instance changes; since the Animatable is
        // itself remembered, this happens when its slot is first filled.
        if (animatableChanged || rememberedEffect === Composer.Empty) {
            rememberedEffect = OffsetAnimationEffect(liveOffset, animatable, null)
            composer.updateRememberedValue(rememberedEffect)
        }
        launchEffect(composer, rememberedEffect as suspend CoroutineScope.() -> Unit, Unit)
        val animatedState = animatable.asState()
        val stateChanged = composer.changed(animatedState)
        var rememberedProvider = composer.rememberedValue()
        // The provider is rebuilt whenever the State from asState compares as changed, which keeps
        // it bound to the current animated state.
        if (stateChanged || rememberedProvider === Composer.Empty) {
            rememberedProvider = AnimatedOffsetProvider(animatedState)
            composer.updateRememberedValue(rememberedProvider)
        }
        val animatedOffset = rememberedProvider as () -> Offset
        val res = modifierFactory(animatedOffset)
        composer.endReplaceGroup()
        return res
    }
}
