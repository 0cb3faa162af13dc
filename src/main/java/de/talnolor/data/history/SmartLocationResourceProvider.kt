/*
 * Supplies texts, icon keys and icons for smart location entries from two string-array resources,
 * and builds letter icons from names. Both arrays are read once in the constructor and paired by
 * index, so templateItems, getText, getIconId and getDrawable agree on which text goes with which
 * icon. An icon key becomes a drawable resource name, and makeInitials shortens a name to at most
 * two characters.
 */
package de.talnolor.data.history

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Icon
import de.talnolor.common.R
import de.talnolor.utils.GraphicUtils
import talnolor.ContextCompatHelper
import java.util.Locale
import java.util.regex.Pattern

class SmartLocationResourceProvider(val context: Context) {
    private val resources: Resources = context.resources
    private val texts: Array<String> = resources.getStringArray(R.array.haf_takemethere_texts)
    private val iconIds: Array<String> = resources.getStringArray(R.array.haf_takemethere_icon_ids)

    /**
     * Built on first use with one candidate per text; a text with no icon id at its index gets a
     * null icon key.
     */
    val templateItems by lazy {
        texts.indices.map { index ->
            SmartLocationCandidateImpl(alias = getText(index), iconKey = getIconId(index))
        }
    }

    /**
     * Only indices below this count have both a text and an icon id.
     */
    fun getIconCount() = Math.min(texts.size, iconIds.size)

    fun getIconId(index: Int) = iconIds.getOrNull(index)

    fun getText(index: Int) = texts.getOrNull(index)

    fun getDrawable(index: Int) =
        iconIds.getOrNull(index)?.let { getIconForKey(it)?.loadDrawable(context) }

    fun getIconForInitials(initials: String?): Icon? {
        initials ?: return null
        if (initials.isEmpty()) return null

        // The bitmap takes the mask's intrinsic size, and a missing mask yields no icon.
        val mapMarkerDrawable = ContextCompatHelper.getDrawable(context, R.drawable.haf_emoji_mask) ?: return null
        return Icon.createWithBitmap(
            GraphicUtils.makeBitmapFromText(
                context,
                initials,
                mapMarkerDrawable.intrinsicWidth,
                mapMarkerDrawable.intrinsicHeight,
                context.resources.getDimension(R.dimen.haf_takemethere_initials_border_width)
            )
        )
    }

    fun getIconForKey(key: String): Icon? {
        return GraphicUtils.getDrawableResByName(context, "haf_emoji_${key.lowercase(Locale.getDefault())}")
            .takeUnless { it == 0 }
            ?.let {
                Icon.createWithResource(context, it)
            }
    }

    companion object {
        fun makeInitials(s: String): String {
            // Names of one or two characters are kept whole, just uppercased.
            if (s.length in 1..2) return s.uppercase(Locale.getDefault())
            val cleanIterator = Pattern.compile(
                "((^| )[\\w" +
                        "ÄÁÀÂÅÆÉÈÊÎÖÓÒÔØÜÚÙÛ" +
                        "äáàâåæéèêîöóòôøüúùû]" +
                        ")"
            ).matcher(s)

            var initials = ""
            var fill = ""
            // Each match is a word character at the start or after a space. For example,
            // 'hauptbahnhof am see' gives h, a, s, so fill is 'ha', no capital is found and the
            // result is 'HA'. 'Main Station' gives 'MS', and an empty name ends at '?'.
            while (cleanIterator.find()) {
                if (initials.length >= 2) break

                val cleanWordMatch = cleanIterator.group()

                // drop the leading space captured by the pattern
                val wordMatch = cleanWordMatch.trim()

                if (fill.length < 2) {
                    fill += wordMatch
                }

                if (Character.isUpperCase(wordMatch[0])) {
                    initials += wordMatch
                }
            }

            if (initials.isNotEmpty()) {
                return initials
            } else if (fill.isNotEmpty()) {
                return fill.uppercase(Locale.getDefault())
            }

            return "?"
        }
    }
}
