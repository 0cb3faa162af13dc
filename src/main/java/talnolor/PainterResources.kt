/*
 * Loads a drawable resource as a Compose painter and returns it unchanged, or wrapped in
 * WrappedPainter when its id is in WrappedPainterResources.ids.
 */
package talnolor

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

@SuppressLint("NextGenPainterResourceDetector")
@Composable
fun rememberResourcePainter(resId: Int):Painter {
    // Loaded before the check so both return paths use the same painter.
    val painter : Painter =  painterResource(resId);
    // Only the listed resources get the wrapping painter
    if (!WrappedPainterResources.ids.contains(resId)) {
        return painter;
    }
    return WrappedPainter(painter)
}
