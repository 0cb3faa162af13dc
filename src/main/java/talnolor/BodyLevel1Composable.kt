/*
 * Composable wrapper that renders a BodyLambda, built from the stored action callback, items and
 * labels, inside the scaffold of the given layout scope.
 */
package talnolor

import androidx.compose.runtime.Composable

internal class BodyLevel1Composable(
    private val onAction: (String, String) -> Unit,
    private val items: ArrayList<String>,
    private val labels:Map<String,String>,
)
{
    @Composable
    operator fun invoke(scope: LayoutScope)
    {
        scaffold(scope) {
            BodyLambda(onAction,items,labels).invoke()
        }
    }
}
