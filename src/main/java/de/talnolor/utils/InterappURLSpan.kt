/*
 * Handles taps on links inside text: a URI that WebContentUtils accepts for the widget's context
 * opens in WebViewActivity without a transition animation, and every other URI falls back to the
 * parent span's click handling. The Parcel constructor and CREATOR let the span be rebuilt from a
 * Parcel.
 */
package de.talnolor.utils

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import de.talnolor.app.WebViewActivity
import de.talnolor.tracking.Webbug

/**
 * URL span that opens valid URIs in the app's web view.
 */
internal class InterappURLSpan : TrackableURLSpan {
    constructor(src: Parcel) : super(src)
    constructor(url: String?, trackingEventName: String? = null) : super(url, trackingEventName)

    override fun onClick(widget: View) {
        val uri = Uri.parse(url)

        if (WebContentUtils.isUriValid(widget.context, uri)) {
            // The tracking event is sent only when a name was given, and only for URIs that open
            // inside the app.
            trackingEventName?.apply(Webbug::trackEvent)
            widget.context.startActivity(
                Intent(widget.context, WebViewActivity::class.java)
                    .setData(uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            )
        } else {
            super.onClick(widget)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        var CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<Any> {
            override fun createFromParcel(source: Parcel): Any = InterappURLSpan(source)

            override fun newArray(size: Int) = arrayOfNulls<Any>(size)
        }
    }
}
