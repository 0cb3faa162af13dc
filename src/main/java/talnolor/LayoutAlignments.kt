package talnolor

import android.text.Layout

/**
 * ALIGN_LEFT and ALIGN_RIGHT are looked up by name; where a constant is missing, ALIGN_NORMAL is used instead.
 */
object LayoutAlignments {
    @JvmField
    val alignLeft: Layout.Alignment

    @JvmField
    val alignRight: Layout.Alignment

    /**
     * Both start as ALIGN_NORMAL, so a platform enum lacking either name still yields a usable
     * value instead of failing at class load.
     */
    init {
        var left = Layout.Alignment.ALIGN_NORMAL
        var right = Layout.Alignment.ALIGN_NORMAL
        val alignments = Layout.Alignment.values()
        for (alignment in alignments) {
            when (alignment.name) {
                "ALIGN_LEFT" -> left = alignment
                "ALIGN_RIGHT" -> right = alignment
            }
        }
        alignLeft = left
        alignRight = right
    }
}
