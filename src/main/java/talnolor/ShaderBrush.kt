/*
 * Brush that caches one shader per size and rebuilds it through createShader only when the size
 * changes. It drops the cache when the size is unspecified. applyTo then writes color, shader and
 * alpha to the paint, each only when it differs.
 */
package talnolor

import android.graphics.Shader

abstract class ShaderBrush : Brush() {
    var shader: Shader? = null
    // 9205357640488583168L is the packed unspecified size
    var shaderSize: Long = 9205357640488583168L


    final override fun applyTo(alpha: Float, size: Long, p: Paint) {
        var currentShader: Shader? = this.shader
        // A null cached shader forces a rebuild even at an unchanged size, so a createShader that
        // returns null is called again on every applyTo.
        if (currentShader == null || !SizeUtils.sameSize(this.shaderSize, size)) {
            if (SizeUtils.isUnspecified(size)) {
                currentShader = null
                this.shader = null
                this.shaderSize = 9205357640488583168L
            } else {
                currentShader = createShader(size)
                this.shader = currentShader
                this.shaderSize = size
            }
        }
        if (!ColorValues.colorEquals(p.getColor(), ColorValues.unspecified)) {
            p.setColor(ColorValues.unspecified)
        }
        if (p.getShader() != currentShader) {
            p.setShader(currentShader)
        }
        if (p.getAlpha() != alpha) {
            p.setAlpha(alpha)
        }
    }

    abstract fun createShader(size: Long): Shader?
}
