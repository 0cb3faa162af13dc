package talnolor

import android.content.Context

/** The short description of the search options a trip planner request sets beyond its start, target, time and vias. */
class GlobalOptimizeBuilder(private val request: ConnectionRequest2) {

    /** Whether options are set, and the label [labelResId] with their count (no text when none is set). */
    fun getShortDescription(context: Context, labelResId: Int): ShortDescription {
        val count = listOf(
            request.products != null,
            request.maxChanges >= 0,
            request.minChangeTime >= 0,
            request.antiVias.isNotEmpty(),
            request.lines.isNotEmpty(),
            request.filters.isNotEmpty(),
        ).count { it }
        return ShortDescription(count > 0, if (count > 0) "${context.getString(labelResId)} ($count)" else null)
    }

    class ShortDescription(private val optionsSet: Boolean?, private val text: CharSequence?) {
        fun getFirst(): Boolean? = optionsSet

        fun getSecond(): CharSequence? = text
    }
}
