/*
 * Sets products on a ProductSignetView and checks its text, visibility, colours and measured size.
 * AppSettings is built at the start of each test, before the view.
 */
package de.talnolor.ui.view

import android.view.View
import android.view.View.MeasureSpec
import androidx.core.content.ContextCompat
import de.talnolor.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.AppSettings
import talnolor.ColorValue
import talnolor.ConfigStore
import talnolor.Icon
import talnolor.LocationProduct

@RunWith(RobolectricTestRunner::class)
class ProductSignetViewTest {

    @Test
    fun signetTakesTheStyleColourElseTheDefaultProductsAndHidesWithoutAName() {
        val context = RuntimeEnvironment.getApplication()
        AppSettings(context, ConfigStore(context))
        // With showLongProductName false, the short text "3" is expected rather than "Tram 3".
        val signet = ProductSignetView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.showLongProductName, "false").build())

        // 0xFF00AA00 is a Long literal because it exceeds Int's range; toInt keeps the same 32
        // bits as an ARGB colour.
        val green = 0xFF00AA00.toInt()
        signet.setProductAndVisibility(LocationProduct("Tram 3", icon = Icon("prod_tram", backgroundColor = ColorValue(green), shortText = "3", longText = "Tram 3")))
        assertEquals("3", signet.text.toString())
        assertEquals(View.VISIBLE, signet.visibility)
        assertEquals(green, signet.signet.style.fillColor)

        // An icon without backgroundColor falls back to the haf_prod_gen fill and
        // haf_product_signet_text text colours.
        signet.setProductAndVisibility(LocationProduct("Bus", icon = Icon(shortText = "B")))
        assertEquals(ContextCompat.getColor(context, R.color.haf_prod_gen), signet.signet.style.fillColor)
        assertEquals(ContextCompat.getColor(context, R.color.haf_product_signet_text), signet.signet.style.textColor)

        // A product named "-" hides the signet with GONE.
        signet.setProductAndVisibility(LocationProduct("-"))
        assertEquals(View.GONE, signet.visibility)
    }

    @Test
    fun aPaddedSignetTakesTheExactSizeItsParentAsksFor() {
        val context = RuntimeEnvironment.getApplication()
        AppSettings(context, ConfigStore(context))
        val signet = ProductSignetView(context, null)
        signet.setPadding(8, 4, 8, 4)
        signet.setProductAndVisibility(LocationProduct("Tram 3", icon = Icon(shortText = "3")))

        // Under EXACTLY specs of 120 by 40, the padding does not enlarge the measured size.
        signet.measure(MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY))
        assertEquals(120 to 40, signet.measuredWidth to signet.measuredHeight)
    }
}
