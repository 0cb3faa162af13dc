package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** Modifier factory that keeps one [PaddingModifier] per [dependency] across recompositions. */
private fun rememberDependencyLambda(dependency: PaddingState): @Composable Modifier.() -> PaddingModifier = {
    remember(dependency) { PaddingModifier(dependency) }
}
