package talnolor

import androidx.compose.ui.text.ParagraphIntrinsics

/**
 * Paragraph intrinsics together with the character range they cover.
 */
internal data class ParagraphIntrinsicInfo(
    val intrinsics: ParagraphIntrinsics,
    val startIndex: Int,
    val endIndex: Int
)
