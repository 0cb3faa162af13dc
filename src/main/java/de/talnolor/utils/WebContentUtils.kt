@file:JvmName("WebContentUtils")

package de.talnolor.utils

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.style.URLSpan
import android.widget.TextView
import de.talnolor.common.R
import talnolor.MovementMethods

/**
 * return a HTML string where the origin string is placed inside an <a href></a> element
 */
fun String.asHref(href: String?) = href?.let { "<a href=\"$it\">$this</a>" } ?: this

/**
 * Null when the query has no "url" parameter.
 */
fun Uri.getTargetUrl() = getQueryParameter("url")

fun isUriValid(context: Context, uri: Uri?) = uri != null && uri.scheme == context.getString(R.string.haf_inter_app_scheme) && "webview" == uri.host

@JvmOverloads
fun linkifyHtml(context: Context, text: String, trackLinks: Boolean, trackingParam: String? = null): SpannableString {
    val spanned = fromHtmlNotNull(text)
    // All span types are copied, not only links, so the HTML styling survives.
    val spans = spanned.getSpans(0, spanned.length, Any::class.java)
    val str = SpannableString(spanned.toString())

    for (span in spans) {
        var replacedSpan = span
        if (replacedSpan is URLSpan) {
            val uri = Uri.parse(replacedSpan.url)
            // Only inter-app webview links are rewritten to their "url" query parameter, and only
            // when tracking is requested.
            replacedSpan = if (trackLinks && isUriValid(context, uri)) {
                TrackableURLSpan(uri.getTargetUrl(), trackingParam)
            } else {
                InterappURLSpan(uri.toString(), trackingParam)
            }
        }
        // Each span keeps the range it had in the parsed text, and its flags are 0.
        str.setSpan(replacedSpan, spanned.getSpanStart(span), spanned.getSpanEnd(span), 0)
    }

    return str
}

/**
 * use this function if you want to enable hyperlinks in plain html content
 */
@JvmOverloads
fun setHtmlText(view: TextView?, text: String, trackingParam: String? = null) {
    if (view == null) {
        return
    }
    view.text = linkifyHtml(view.context, text, false, trackingParam)
    view.movementMethod = MovementMethods.getDefault()
    view.isClickable = false
    view.isLongClickable = false
}

/**
 * Kotlin callers reach the functions of this file as WebContentUtils.f(receiver, ...), the form in which
 * Java calls them on the file's class.
 */
typealias WebContentUtils = WebContentUtilsObject

object WebContentUtilsObject {
    fun asHref(receiver: String, href: String?) = receiver.asHref(href)
    fun isUriValid(context: Context, uri: Uri?) = de.talnolor.utils.isUriValid(context, uri)
    fun setHtmlText(view: TextView?, text: String, trackingParam: String? = null) = de.talnolor.utils.setHtmlText(view, text, trackingParam)
}
