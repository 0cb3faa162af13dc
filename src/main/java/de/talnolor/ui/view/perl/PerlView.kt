package de.talnolor.ui.view.perl

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import de.talnolor.android.R
import talnolor.LineStyle

/**
 * The drawn line of a stop in a journey's line: the line above the stop, the line below it and the
 * stop's marker, as the bound [PerlStateHolder] gives them (its line styles, marker style and the
 * colours of the upper line, lower line and marker as its x, y and z offsets).
 */
class PerlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    enum class MarkerStyle { NONE, SMALL, BIG }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineWidth = resources.getDimensionPixelSize(R.dimen.haf_perl_line_width)
    private val minorStopSize = resources.getDimensionPixelSize(R.dimen.haf_perl_minor_stop_size)
    private val majorStopSize = resources.getDimensionPixelSize(R.dimen.haf_perl_major_stop_size)

    private var upperStyle = LineStyle.NONE
    private var lowerStyle = LineStyle.NONE
    private var markerStyle = MarkerStyle.NONE
    private var upperColor = 0
    private var lowerColor = 0
    private var markerColor = 0

    /** Draws the holder's state from now on, following its changes while [owner] is started. */
    fun bind(holder: PerlStateHolder, owner: LifecycleOwner) {
        follow(holder.upperLineStyle, owner) { upperStyle = it ?: LineStyle.NONE }
        follow(holder.lowerLineStyle, owner) { lowerStyle = it ?: LineStyle.NONE }
        follow(holder.markerStyle, owner) { markerStyle = it ?: MarkerStyle.NONE }
        follow(holder.xOffset, owner) { upperColor = it ?: 0 }
        follow(holder.yOffset, owner) { lowerColor = it ?: 0 }
        follow(holder.zOffset, owner) { markerColor = it ?: 0 }
    }

    private fun <T> follow(data: LiveData<T>, owner: LifecycleOwner, apply: (T?) -> Unit) {
        data.observe(owner, Observer { apply(it); invalidate() })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        val y = height / 2f
        paint.strokeWidth = lineWidth.toFloat()
        if (upperStyle != LineStyle.NONE) {
            paint.color = upperColor
            canvas.drawLine(x, 0f, x, y, paint)
        }
        if (lowerStyle != LineStyle.NONE) {
            paint.color = lowerColor
            canvas.drawLine(x, y, x, height.toFloat(), paint)
        }
        val size = when (markerStyle) {
            MarkerStyle.BIG -> majorStopSize
            MarkerStyle.SMALL -> minorStopSize
            MarkerStyle.NONE -> 0
        }
        if (size > 0) {
            paint.color = markerColor
            canvas.drawCircle(x, y, size / 2f, paint)
        }
    }

    companion object {
        /**
         * The value the holder hands the view for an input: the input moved by the scale (none
         * counts as 0). The
         * holder passes scale 0 in single colour mode, so there the input (a line colour) is drawn
         * as it is.
         */
        @JvmStatic
        fun convertDegreeToOffset(degree: Int, scale: Int?): Int = degree + (scale ?: 0)
    }
}
