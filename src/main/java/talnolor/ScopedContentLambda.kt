/*
 * Builds composable content that restores a saved Scope, sets its environment from the composition
 * local, publishes it on the holder, then renders content.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

fun scopedContent(holder: ContentHolder, content: @Composable ContentHolder.() -> Unit): @Composable () -> Unit = {
    val scope = rememberSaveable(saver = Scope.Saver) { Scope() }
    scope.environment = LocalScopeEnvironment.current
    holder.scope.value = scope
    holder.content()
}
