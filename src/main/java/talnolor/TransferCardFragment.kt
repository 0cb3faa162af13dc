/*
 * Fills a navigation card for a section without a journey: each time the card data changes, the
 * title gets the banner text for the card's connection and index, and the text names the section's
 * arrival location.
 */
package talnolor

import android.view.View
import android.widget.TextView
import de.talnolor.android.R

/** The navigation card of a walk, transfer or other section without a journey: what to do, and where to. */
class TransferCardFragment : NavigationHeadFragment<SectionCard>() {
    override val layoutResId: Int
        get() = R.layout.haf_navigate_swipe_card_section

    override val dataClass: Class<SectionCard>
        get() = SectionCard::class.java

    override fun onCardContentCreated(cardContent: View) {
        super.onCardContentCreated(cardContent)
        val title = cardContent.findViewById<TextView>(R.id.text_navigate_card_title)
        val text = cardContent.findViewById<TextView>(R.id.text_navigate_card_text)
        // Observed with the view's lifecycle, so updates stop once the card view is destroyed.
        cardDataLiveData().observe(viewLifecycleOwner) { card ->
            val section = card?.section ?: return@observe
            title.text = NavigationUtils.getBannerText(requireContext(), card.connection, card.index, 0)
            text.text = getString(R.string.haf_navigate_card_to, section.arrivalLocation.location.name)
        }
    }
}
