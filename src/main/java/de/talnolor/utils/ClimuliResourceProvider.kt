/*
 * Turns talnolor string and plural resource keys into localized Android text for the
 * StringFormatter2 interface. getString maps the four distance keys to fixed ids and looks up
 * every other key by "nxt_" plus its enum name. getPluralString looks that name up among plurals.
 * Both pass formatArgs as varargs and return the bare enum name when no resource id is found (id
 * 0).
 */
package de.talnolor.utils

import android.content.Context
import de.talnolor.common.R
import talnolor.PluralResource
import talnolor.StringFormatter2
import talnolor.StringResource

/**
 * Maps talnolor string and plural resources to Android resources prefixed with "nxt_"; a missing
 * resource yields the enum name instead of throwing.
 */
class ClimuliResourceProvider(val context: Context) : StringFormatter2 {
    private val resources = context.resources

    override fun getString(res: StringResource, formatArgs: List<Any>): String {
        val id = when (res) {
            StringResource.distance_meters -> R.string.nxt_distance_meters
            StringResource.distance_kilometers -> R.string.nxt_distance_kilometers
            StringResource.distance_feet -> R.string.nxt_distance_feet
            StringResource.distance_miles -> R.string.nxt_distance_miles
            else -> TalnolorTextUtils.getResourceStringId(context, "nxt_" + res.name)
        }
        return if (id != 0) {
            resources.getString(id, *formatArgs.toTypedArray())
        } else {
            res.name
        }
    }

    override fun getPluralString(res: PluralResource, count: Int, formatArgs: List<Any>): String {
        val id = context.resources.getIdentifier("nxt_" + res.name, "plurals", context.packageName)
        return if (id != 0) {
            // count only picks the plural form; any number the text shows must also be in
            // formatArgs.
            resources.getQuantityString(id, count, *formatArgs.toTypedArray<Any>())
        } else {
            res.name
        }
    }
}
