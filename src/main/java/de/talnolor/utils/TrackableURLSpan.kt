/*
 * Keeps an optional event name beside the link's URL, also through parcelling.
 */
package de.talnolor.utils

import android.os.Parcel
import android.text.style.URLSpan
import android.view.View
import de.talnolor.tracking.Webbug

/**
 * URL span that sends its tracking event, when it has one, before the link opens.
 */
internal open class TrackableURLSpan : URLSpan {
    val trackingEventName: String?

    constructor(src: Parcel) : super(src) {
        // Read after the URL that super consumed, in the order writeToParcel writes them.
        trackingEventName = src.readString()
    }

    constructor(url: String?, trackingEventName: String? = null) : super(url) {
        this.trackingEventName = trackingEventName
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(trackingEventName)
    }

    override fun onClick(widget: View) {
        // A null name skips tracking; the link opens either way.
        trackingEventName?.let(Webbug::trackEvent)
        super.onClick(widget)
    }
}
