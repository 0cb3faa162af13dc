/*
 * Exposes the departure preview content as a composable lambda.
 */
package talnolor

import androidx.compose.runtime.Composable

internal object TrainPreviewHolder {

    val preview: @Composable () -> Unit = { PreviewContent() }
}
