/*
 * Composable box-scope content that shows the live navigation widget with an empty action and the
 * given host.
 */
package talnolor

import androidx.compose.runtime.Composable

class ContentHostLambda(val host: androidx.fragment.app.l) {

    @Composable
    operator fun BoxScope.invoke() {
        LiveNavigationWidget(
            onAction = LiveNavigationWidgetState.EMPTY,
            host = host,
        )
    }
}
