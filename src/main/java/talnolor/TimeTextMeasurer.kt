package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import de.talnolor.widget.nearbydepartures.R

/** Measures the width of a time chip of the nearby widget's rows: the time with its icons, laid out as the chip's layout shows it. */
class TimeTextMeasurer {
    fun measure(context: Context, time: CharSequence, images: List<Bitmap?>): Int {
        val inflater = LayoutInflater.from(context)
        val chip = inflater.inflate(R.layout.haf_widget_departure_grouped_time_view, null)
        chip.findViewById<TextView>(R.id.widget_departure_grouped_time_view_text).text = time
        val holder = chip.findViewById<ViewGroup>(R.id.widget_departure_grouped_time_view_image_holder)
        for (image in images) {
            val imageView = inflater.inflate(R.layout.haf_widget_departure_grouped_time_view_image, holder, false) as ImageView
            imageView.setImageBitmap(image)
            holder.addView(imageView)
        }
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        chip.measure(unspecified, unspecified)
        return chip.measuredWidth
    }
}
