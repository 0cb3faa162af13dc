/*
 * Builds a date/time button from an inflated layout: a text view between a start icon and an
 * expand icon. App settings decide the visibility of both icons first. The styled attributes can
 * then replace the start image, its visibility, the text appearance and the tint of both icons.
 * The baseline comes from the text, so the button lines up with neighbouring text.
 */
package de.talnolor.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils
import talnolor.AppSettings

/**
 * Draws a button with a text view and some optional image views.
 */
@SuppressLint("CustomViewStyleable")
class DateTimeButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val dateTimeText: TextView?

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_datetime_button, this, true)
        ViewUtils.setVisible(findViewById(R.id.datetime_icon), AppSettings.instance.getBoolean("REQUEST_DATETIME_ICON_SHOW", false))
        ViewUtils.setVisible(findViewById(R.id.expand_icon), AppSettings.instance.getBoolean("DATETIME_EXPAND_ICON_SHOW", false))
        dateTimeText = findViewById(R.id.datetime_text)
        val startImage = findViewById<ImageView>(R.id.datetime_icon)
        val endImage = findViewById<ImageView>(R.id.expand_icon)
        // The typed array is recycled in the finally block even if reading an attribute throws.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.DateTimeButton, 0, 0)
        try {
            val image = a.getDrawable(R.styleable.DateTimeButton_startImage)
            if(image != null && startImage != null) startImage.setImageDrawable(image)
            val buttonTextStyle = a.getResourceId(R.styleable.DateTimeButton_buttonTextStyle, 0)
            // A resource id of 0 means the attribute is unset, so the text appearance is left
            // alone.
            if (buttonTextStyle > 0 && dateTimeText != null) dateTimeText.setTextAppearance(buttonTextStyle)
            val imageTintColor = a.getColorStateList(R.styleable.DateTimeButton_imageTintColor)
            imageTintColor?.let{
                startImage?.imageTintList = it
                endImage?.imageTintList = it
            }
            // Overrides the visibility set from settings above. Without the startImageVisible
            // attribute, the same setting decides again.
            ViewUtils.setVisible(startImage, a.getBoolean(R.styleable.DateTimeButton_startImageVisible, AppSettings.instance.getBoolean("REQUEST_DATETIME_ICON_SHOW", false)))
        } finally {
            a.recycle()
        }
    }

    override fun getBaseline(): Int {
        return if (dateTimeText != null) {
            // The text's baseline is relative to the text view, so its top is added to place it in
            // this layout's coordinates.
            dateTimeText.baseline + dateTimeText.top
        } else super.getBaseline()
    }

    /**
     * sets the text of the button
     * @param text text as [CharSequence]
     */
    fun setText(text: CharSequence?) {
        dateTimeText?.text = text
    }
}
