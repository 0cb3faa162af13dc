/*
 * A text span that paints characters with a shader from a ShaderBrush at a fixed alpha. The shader
 * is derived from sizeState and cached, so it is recreated only when that size changes. While the
 * size is unspecified or empty, the paint gets a null shader.
 */
package talnolor

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

class ShaderSpan(val shaderSource: ShaderBrush, val alpha: Float) :
    CharacterStyle(), UpdateAppearance {
    val sizeState =
        mutableStateOf(Size.Unspecified)
    val shaderCache = derivedStateOf {
        sizeState.value.let { size ->
            if (size != Size.Unspecified && !size.isEmpty()) {
                shaderSource.createShader(size)
            } else {
                null
            }
        }
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.applyAlpha(alpha)
        paint.shader = shaderCache.value
    }
}
