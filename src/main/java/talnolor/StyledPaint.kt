/*
 * Keeps the last drawing settings handed to the paint and compares each new one against them
 * before touching the Android Paint. The brush state is three fields that change together:
 * shaderLazy, brush and shaderSize are cleared whenever a null brush or a solid color is applied,
 * and set together when a new shader brush is stored. The shader is built lazily inside a derived
 * state and applied through paintDelegate, a wrapper created on first access and reused
 * afterwards.
 */
package talnolor

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint

/**
 * TextPaint that remembers the last applied values and skips applying a value that has not changed.
 */
class StyledPaint(flags: Int) : TextPaint(flags) {
    private var paintDelegateCache: PaintObject? = null
    private var textDecoration: TextDecorationMask? = null
    private var colorArgb: Int = 0
    private var shadow: Shadow? = null
    private var brush: PaintBrush? = null
    private var shaderLazy: ImmutableState? = null
    private var shaderSize: PackedSize2? = null
    private var drawStyle: PaintDrawStyle? = null

    val paintDelegate: PaintObject
        get() = paintDelegateCache ?: PaintObject(this).also { paintDelegateCache = it }

    fun setColorArgb(c: Int) {
        // The paint's current color is compared, so a call is skipped only when it changes nothing.
        if (PaintModeValues.areEqual(c, color)) return
        paintDelegate.applyColorArgb(c)
        colorArgb = c
    }

    fun setBrush(e: PaintBrush?, l: Long, f: Float) {
        if (e == null) {
            shaderLazy = null
            brush = null
            shaderSize = null
            setShader(null)
        } else if (e is SolidBrush) {
            setSolidColor(ProductColorResolver.scaleDuration(f, e.color))
        } else if (e is ShaderPaintBrush) {
            // Recreate the shader only when the brush or the (specified) size changed
            if (brush != e || shaderSize?.let { PackedSize2.isEqual(it.packedValue, l) } != true) {
                // When l equals this constant, no new brush is stored, and whatever shaderLazy
                // already holds is applied below.
                if (l != 9205357640488583168L) {
                    brush = e
                    shaderSize = PackedSize2(l)
                    shaderLazy = ComposeColors.derivedState {
                        e.createShader(l)
                    }
                }
            }
            // The shader and the alpha from f are applied on every call, even when the cached
            // shader was reused.
            paintDelegate.applyShader(shaderLazy?.value as Shader?)
            TextPaintUtils.setAlpha(this, f)
        }
    }

    fun setSolidColor(l: Long) {
        // A value of 16 leaves the color and the shader untouched; any other value is converted to
        // ARGB and clears the brush state, so the solid color replaces a shader brush.
        if (l != 16L) {
            color = l.toArgbInt()
            shaderLazy = null
            brush = null
            shaderSize = null
            setShader(null)
        }
    }

    fun setDrawStyle(h: PaintDrawStyle?) {
        if (h == null) return
        if (drawStyle != h) {
            drawStyle = h
            // The default instance maps to FILL, and a StrokeStyle switches the delegate to style
            // 1 and copies every stroke field; any other type is recorded as the current style but
            // changes nothing on the paint.
            if (h == DefaultEncoder.instance) {
                style = Paint.Style.FILL
            } else if (h is StrokeStyle) {
                paintDelegate.applyStyle(1)
                paintDelegate.applyStrokeWidth(h.width)
                paintDelegate.applyStrokeMiter(h.miter)
                paintDelegate.applyStrokeJoin(h.join)
                paintDelegate.applyStrokeCap(h.cap)
                paintDelegate.applyPathEffect(h.pathEffect)
            }
        }
    }

    fun setShadow(d: Shadow?) {
        if (d == null) return
        if (shadow != d) {
            shadow = d
            if (d == Shadow.DEFAULT) {
                clearShadowLayer()
            } else {
                // A zero blur is replaced by Float.MIN_VALUE, because setShadowLayer with radius 0
                // removes the shadow layer.
                setShadowLayer(
                    d.blurRadius.takeIf { it != 0f } ?: Float.MIN_VALUE,
                    Offset.getX(shadow!!.offset),
                    Offset.getY(shadow!!.offset),
                    shadow!!.color.toArgbInt()
                )
            }
        }
    }

    fun setTextDecoration(b: TextDecorationMask?) {
        if (b == null) return
        if (textDecoration != b) {
            textDecoration = b
            // Bit 1 of the mask enables underline and bit 2 enables strike-through: mask 3 sets
            // both, while mask 2 gives strike-through only, because 2 or 1 is 3 and not 2.
            isUnderlineText = textDecoration!!.mask.let { it or 1 == it }
            isStrikeThruText = textDecoration!!.mask.let { it or 2 == it }
        }
    }
}
