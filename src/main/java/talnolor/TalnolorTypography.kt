package talnolor

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Default text styles; every default can be replaced through the constructor.
 */
data class TalnolorTypography(
    val heading1Bold: TextStyle = TextStyle(
        fontWeight = FontWeight.ExtraBold, fontSize = 28.sp, lineHeight = 28.sp, letterSpacing = 0.75.sp,
        textAlign = TextAlign.Center
    ), val t3: TextStyle = TextStyle(
        fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 24.sp, textAlign = TextAlign.Center
    ), val t4: TextStyle = TextStyle(fontSize = 14.sp), val t5: TextStyle = TextStyle(fontSize = 13.sp)
) {
    /** The heading and body styles under the names the QR code scanner's camera permission section reads. */
    val headline: TextStyle get() = heading1Bold
    val body: TextStyle get() = t3

    /** A section's title, as the events overview's toolbar shows its day and group. */
    val sectionTitle: TextStyle get() = t4.copy(fontWeight = FontWeight.Bold)
}
