@file:JvmName("TalnolorTextUtils")

package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import java.text.Collator

fun nullToEmpty(value: String?) = value.orEmpty()
fun nullToEmpty(value: CharSequence?): CharSequence = value ?: ""

/**
 * A resource id of 0 yields null rather than a lookup that would throw.
 */
fun Context.getStringOrNull(resId: Int) = if (resId != 0) getString(resId) else null

fun CharSequence.color(context: Context, @ColorRes colorRes: Int): SpannableString {
    return color(ContextCompat.getColor(context, colorRes))
}

fun CharSequence.color(@ColorInt color: Int): SpannableString {
    val s = SpannableString.valueOf(this)
    // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge does not take on the color.
    s.setSpan(ForegroundColorSpan(color), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return s
}

fun CharSequence.strikeThrough(): SpannableString {
    val s = SpannableString.valueOf(this)
    // Flags 0 here, unlike the other helpers which pass SPAN_EXCLUSIVE_EXCLUSIVE.
    s.setSpan(StrikethroughSpan(), 0, s.length, 0)
    return s
}

fun CharSequence?.emphasize(): CharSequence {
    val s = SpannableString.valueOf(this ?: "")
    s.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return s
}

fun CharSequence?.attachUrl(url: String?): CharSequence {
    val s = SpannableString.valueOf(this ?: "")
    val urlSpan = URLSpan(url)
    s.setSpan(urlSpan, 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return s
}

fun CharSequence?.addClickListener(clickListener: Runnable?): CharSequence {
    val s = SpannableString.valueOf(this ?: "")
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // A null listener makes the span clickable but inert.
            clickListener?.run()
        }
    }
    s.setSpan(clickableSpan, 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return s
}

/**
 * Maps a string to an android string resource.
 *
 * @param name    name of the string
 * @return string identifier, or 0 if name is null or a resource with this name does not exist
 */
@SuppressLint("DiscouragedApi")
fun Context.getResourceStringId(name: String?): Int {
    // Null name and an unknown name both end as 0, matching getString's "no resource" convention.
    return name?.let {
        val stringId = resources.getIdentifier(it, "string", packageName)
        if (stringId != 0) stringId else null
    } ?: 0
}

/**
 * Maps a resource name to a string in a given context.
 *
 * @param resourceName     name of the resource
 * @param defaultValue     Resource id of the string to return if the string is not found or resourceName is null.
 * @return related string, the string of defaultValue if the string is not found or resourceName is null,
 * or null if defaultValue is -1 in that case.
 */
fun Context.getResourceStringByName(resourceName: String?, @StringRes defaultValue: Int): String? {
    val resourceStringId = getResourceStringId(resourceName)
    return if (resourceStringId != 0) {
        resources.getString(resourceStringId)
    } else {
        // -1 is the sentinel for "no default"; any other id is looked up and must exist.
        if (defaultValue != -1) resources.getString(defaultValue) else null
    }
}

/**
 * Maps a resource name to a string in a given context.
 *
 * @param resourceName     name of the resource
 * @param defaultValue     The value to return if the string is not found or resourceName is null.
 * @return related string, or defaultValue if the string is not found or resourceName is null.
 */
fun Context.getResourceStringByName(resourceName: String?, defaultValue: String?): String? {
    return getResourceTextByName(resourceName, defaultValue)?.toString()
}

/**
 * Maps a resource name to a string in a given context.
 *
 * @param resName          name of the resource
 * @param defaultValue     The value to return if the string is not found or resourceName is null.
 * @return related string, or defaultValue if the string is not found or resourceName is null.
 */
fun Context.getResourceTextByName(resName: String?, defaultValue: CharSequence?): CharSequence? {
    if (resName == null) {
        return defaultValue
    }
    val resId = getResourceStringId(resName)
    if (resId == 0) {
        return defaultValue
    }
    // Falls back to defaultValue also when getText returns null.
    return resources.getText(resId) ?: defaultValue
}

fun fromHtml(html: String?): Spanned? {
    // Legacy mode separates block elements with two newlines.
    return html?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
}

fun fromHtmlNotNull(html: String?) = fromHtml(html) ?: SpannedString("")

/**
 * Returns the run of either digits or non-digits in [s] that begins at [start] and ends before [end].
 */
fun getChunk(s: String, end: Int, start: Int): String {
    val ret = StringBuilder()
    val first = s[start]
    ret.append(first)
    var index = start + 1
    if (first.isDigit()) {
        while (index < end) {
            val c = s[index]
            if (!c.isDigit()) {
                break
            }
            ret.append(c)
            index++
        }
    } else {
        while (index < end) {
            val c = s[index]
            if (c.isDigit()) {
                break
            }
            ret.append(c)
            index++
        }
    }
    return ret.toString()
}

/**
 * Only ASCII '0'..'9' count, unlike Char.isDigit from the standard library which also accepts
 * other Unicode digits.
 */
fun Char.isDigit(): Boolean = this in '0'..'9'

/**
 * SECONDARY strength ignores case but respects accents. A null sorts as the string "---", so null
 * and "---" compare equal.
 */
fun String?.compareLocaleStrings(other: String?): Int {
    val collator = Collator.getInstance().apply {
        strength = Collator.SECONDARY
    }
    return collator.compare(this ?: "---", other ?: "---")
}

fun SpannableStringBuilder.appendImage(drawable: Drawable) {
    // the image span covers the first of the two appended spaces
    val span = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
    // The no-break space keeps the image from being split from the following text; the plain space
    // is the one the image replaces.
    this.append(" \u00a0")
    // Covers the second-to-last char, i.e. the plain space just appended.
    this.setSpan(span, this.length - 2, this.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    this.append("\u200B") // zero width space allows a line break after the image
}

fun Spanned.containsUrlSpan(): Boolean {
    val spans = this.getSpans(0, length, URLSpan::class.java)
    return spans.isNotEmpty()
}

/**
 * Creates a SpannableStringBuilder with the given text and optional images.
 * The images are appended after the text.
 *
 * @param text the text to be displayed
 * @param images the images to be appended after the text
 * @return the SpannableStringBuilder with the text and images
 */
fun getTextWithImages(text: CharSequence, images: List<Drawable>): CharSequence = SpannableStringBuilder().apply {
    append(text)
    // Adds a separator only when text was non-empty, so images without text start at position 0.
    if (isNotEmpty()) {
        append(' ')
    }
    images.forEach {
        appendImage(it)
    }
}

/**
 * Kotlin callers reach the functions of this file as TalnolorTextUtils.f(receiver, ...), the form in which
 * Java calls them on the file's class.
 */
typealias TalnolorTextUtils = TalnolorTextUtilsObject

object TalnolorTextUtilsObject {
    fun nullToEmpty(value: String?) = de.talnolor.utils.nullToEmpty(value)
    fun nullToEmpty(value: CharSequence?): CharSequence = de.talnolor.utils.nullToEmpty(value)
    fun getStringOrNull(receiver: Context, resId: Int) = receiver.getStringOrNull(resId)
    fun color(receiver: CharSequence, context: Context, @ColorRes colorRes: Int): SpannableString = receiver.color(context, colorRes)
    fun color(receiver: CharSequence, @ColorInt color: Int): SpannableString = receiver.color(color)
    fun strikeThrough(receiver: CharSequence): SpannableString = receiver.strikeThrough()
    fun emphasize(receiver: CharSequence?): CharSequence = receiver.emphasize()
    fun getResourceStringId(receiver: Context, name: String?): Int = receiver.getResourceStringId(name)
    fun getResourceStringByName(receiver: Context, resourceName: String?, @StringRes defaultValue: Int): String? = receiver.getResourceStringByName(resourceName, defaultValue)
    fun getResourceStringByName(receiver: Context, resourceName: String?, defaultValue: String?): String? = receiver.getResourceStringByName(resourceName, defaultValue)
    fun getResourceTextByName(receiver: Context, resName: String?, defaultValue: CharSequence?): CharSequence? = receiver.getResourceTextByName(resName, defaultValue)
    fun fromHtml(html: String?): Spanned? = de.talnolor.utils.fromHtml(html)
    fun fromHtmlNotNull(html: String?) = de.talnolor.utils.fromHtmlNotNull(html)
    fun containsUrlSpan(receiver: Spanned): Boolean = receiver.containsUrlSpan()
    fun getTextWithImages(text: CharSequence, images: List<Drawable>): CharSequence = de.talnolor.utils.getTextWithImages(text, images)
}
