package de.talnolor.data.history

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import de.talnolor.utils.LocationResourceProvider
import talnolor.Location

/**
 * A smart location describes the data of a location and/or alias that is eligible for the use of multiple smart location features in the app.
 * This holds additional data that can be used to enhance the user expirience.
 */
interface SmartLocationCandidate {

    /**
     * A location that is associated with the smart location, if any.
     */
    val location: Location?

    /**
     * A user-defined alias that is associated with the smart location.
     */
    val alias: String?
    /**
     * A bitmap resembling the smart location.
     */
    val bitmap: Bitmap?
    /**
     * The key to a user-defined icon for this smart location.
     */
    val iconKey: String?

    /**
     * Initials that should be displayed as a drawable for this smart location.
     */
    val initials: String?

    /**
     * A list of stations indicating which stations the user has been using for this "location".
     */
    val preferredStations: List<Location>

    /**
     * The timestamp at which a quickaccess should be enabled for this smart location, if any.
     */
    val quickAccessTimestamp: Long?

    /**
     * A description combining the displayable name and location's description. Mostly useful for alias entries.
     */
    val description: String?
        get() = location?.let { location ->
            if (alias.isNullOrEmpty()) location.description
            else location.description?.let { "${location.name} • $it" } ?: location.name
        }

    /**
     * The drawable of the icon, falling back to the drawable of the location.
     */
    fun getDrawable(context: Context): Drawable? {
        // The icon wins over the location drawable. The location fallback is skipped when the
        // location is null, and the result is then null.
        return getIcon(context)?.loadDrawable(context) ?: location?.let { LocationResourceProvider(context, it).drawable }
    }

    fun getIcon(context: Context): Icon? {
        // Order of precedence is icon key, then bitmap, then initials. With none of these set the
        // result is null.
        return iconKey?.let {
            SmartLocationResourceProvider(context).getIconForKey(it)
        } ?: bitmap?.run { Icon.createWithBitmap(this) } ?: initials?.run { SmartLocationResourceProvider(context).getIconForInitials(this) }
    }

    /**
     * The alias if set, otherwise the location's name.
     */
    val title: String?
        get() = alias.takeIf { !it.isNullOrEmpty() } ?: location?.name

    /**
     * Only a non-null location counts as complete. An alias alone is not enough.
     */
    val isComplete: Boolean
        get() = location != null

    /**
     * Any non-null timestamp counts, including zero.
     */
    val isQuickAccess: Boolean
        get() = quickAccessTimestamp != null

    companion object {
        /**
         * Shared instance for callers needing a placeholder. Its contents come from
         * SmartLocationCandidateImpl's defaults.
         */
        @JvmStatic
        val empty: SmartLocationCandidate = SmartLocationCandidateImpl()
    }
}
