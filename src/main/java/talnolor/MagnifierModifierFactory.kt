/*
 * Builds a magnifier Modifier from a source-center lambda by wrapping it in SourceCenterLambda,
 * tying a MagnifierSizeListener to density and centerState, and passing both into a
 * MagnifierElement together with a platform-chosen factory.
 */
package talnolor

import android.os.Build
import androidx.compose.foundation.MagnifierElement
import androidx.compose.ui.Modifier

class MagnifierModifierFactory(val density: DensityScope, val centerState: StateValue<PackedSize>) : (() -> Any?) -> Modifier {

    override fun invoke(sourceCenter: () -> Any?): Modifier {

        val magnifier = SourceCenterLambda(1, sourceCenter)

        val talnolorMagnifier = MagnifierSizeListener(density, centerState)

        // On unsupported devices the caller gets an exception, not a plain Modifier.
        if (!MagnifierCompat.isMagnifierSupported()) {
            throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
        } else {
            // Exactly API 28 uses MagnifierBase; any other level uses MagnifierFactory.
            val magnifierFactory =
                if (Build.VERSION.SDK_INT == 28) {
                    MagnifierBase
                } else {
                    MagnifierFactory
                }

            return if (MagnifierCompat.isMagnifierSupported()) MagnifierElement(
                magnifier,
                null,
                talnolorMagnifier,
                Float.NaN,
                true,
                9205357640488583168L,
                Float.NaN,
                Float.NaN,
                true,
                magnifierFactory
            ) else Modifier
        }
    }
}
