/*
 * Builds an animated modifier from ModifierData. Size and offset are each animated with the
 * TabRowKt.c spec, and the incoming modifier is extended with g.a_3 and aligned to Alignment.a.g.
 * An offset lambda is remembered and applied, and the Dp value b of the animated size is passed to
 * g.n. All of these calls sit inside one K group that C closes.
 */
package talnolor

class ComposeModifierLambda(val data: ModifierData) :
    (androidx.compose.ui.f, Composer, Int) -> androidx.compose.ui.f {
    override fun invoke(modifier: androidx.compose.ui.f, composer: Composer, flags: Int): androidx.compose.ui.f {
        composer.K(-1541271084)
        val spec = TabRowKt.c
        val animatedSize = AnimateAsState.a(data.size, spec, composer, 0)
        val animatedOffset = AnimateAsState.a(data.offset, spec, composer, 0)
        val aligned = androidx.compose.foundation.layout.g.q(
            modifier.d(androidx.compose.foundation.layout.g.a_3),
            Alignment.a.g,
            2
        )
        val offsetChanged = composer.J(animatedOffset)
        var offsetLambda = composer.f()
        // The offset lambda is remembered until the animated offset state changes.
        if (offsetChanged || offsetLambda == Composer.a.a) {
            offsetLambda = ModifierClickLambda(animatedOffset)
            composer.D(offsetLambda)
        }
        val result = androidx.compose.foundation.layout.g.n(
            androidx.compose.foundation.layout.e.a(aligned, offsetLambda as (Any?) -> Any?),
            (animatedSize.value as Dp).b
        )
        composer.C()
        return result
    }
}
