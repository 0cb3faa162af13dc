/*
 * Holds a serializable feed channel record that can take settings from another instance in place,
 * and can resolve its icon to a drawable with a resource fallback.
 */
package de.talnolor.data.rss

import android.content.Context
import android.graphics.drawable.Drawable
import talnolor.ContextCompatHelper
import kotlinx.serialization.Serializable

@Serializable
public data class RssChannel(
    public var id: String = "",
    public var name: String = "",
    public var url: String = "",
    public var link: String? = null,
    public var subscribable: Boolean = false,
    public var automaticDisplay: Boolean = false,
    public var description: String? = null,
    public var publishDate: Long = 0,
    public var listPosition: Int = 1,
    public var icon: RssImage? = null,
    public var pushId: String = "",
    public var hasSubscribed: Boolean = false
) {
    /**
     * Uses the icon's drawable when an icon exists and yields one; with no icon, or a null
     * drawable, it loads the fallback resource id instead.
     */
    public fun getIconDrawable(context: Context, fallback: Int): Drawable? {
        icon?.let {
            return it.getDrawable() ?: ContextCompatHelper.DrawableLoader.loadDrawable(context, fallback)
        } ?: return ContextCompatHelper.DrawableLoader.loadDrawable(context, fallback)
    }

    /**
     * Keeps this url unless it is empty, always copies both flags and listPosition from other, and
     * takes pushId only when other's is non-empty.
     */
    public fun merge(other: RssChannel) {
        this.toString()
        if (url.isEmpty()) {
            url = other.url
        }
        subscribable = other.subscribable
        automaticDisplay = other.automaticDisplay
        listPosition = other.listPosition
        if (other.pushId.isNotEmpty()) {
            pushId = other.pushId
        }

        other.icon?.let {
            // Starts from an empty RssImage when this channel has none, so other's icon is merged
            // into it rather than assigned.
            icon = (icon ?: RssImage()).apply { merge(it) }
        }
        this.toString()
    }
}
