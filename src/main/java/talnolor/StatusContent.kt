/*
 * Shows a status item by handing it to LinkComponent's Content composable.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun StatusContent(status: StatusItem) {
    LinkComponent.Content(status)
}
