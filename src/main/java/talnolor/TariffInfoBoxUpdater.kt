/*
 * Fills a tariff info box view from its definition: the content, the fare texts and their
 * visibility, the buy button label, and the header and footer lists. Along the way it extends an
 * accessibility description: first the fare parts, then the button label if the button is visible.
 * The description is assigned to the view at the end.
 */
package talnolor

import android.text.TextUtils
import android.view.View
import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxDefinition
import de.talnolor.tariff.TariffInfoBoxView
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.ViewUtils

class TariffInfoBoxUpdater(
    private val infoBoxView: TariffInfoBoxView,
    private val definition: TariffInfoBoxDefinition
) {
    suspend fun update() {
        infoBoxView.contentView?.setTariffInfoBox(definition.tariffInfo, "TariffOverviewBoxInfo")
        // Appends to whatever builder contentView exposes, so the fare and button text follow its
        // existing description; without a contentView it starts empty.
        val overallContentDesc: StringBuilder = infoBoxView.contentView?.contentDescBuilder ?: StringBuilder()
        val paidPrice = definition.tariffInfo.fareText
        // True only for non-null, non-empty fare text; otherwise the fare block is skipped and
        // fareView is hidden at the next visibility call.
        val hasFare = !paidPrice.isNullOrEmpty()
        if (hasFare) {
            val paidInfo = definition.tariffInfo
            infoBoxView.fareView?.text = paidInfo.fareText
            ViewUtils.setTextAndVisibility(infoBoxView.fareTitleView, paidInfo.fareTitle)
            ViewUtils.setText(infoBoxView.fareSubtitleView, paidInfo.fareSubtitle)
            // Visibility follows the text now in the view, not paidInfo.fareSubtitle directly,
            // with View.INVISIBLE passed as the hidden state.
            ViewUtils.setVisible(
                infoBoxView.fareSubtitleView,
                !infoBoxView.fareSubtitleView?.text.isNullOrEmpty(),
                View.INVISIBLE
            )
            // Separates the fare part from the description text that came before it.
            overallContentDesc.append(" ")
            val paidPriceDesc = StringBuilder()
            // Each present part is followed by an end symbol computed from the builder so far. For
            // a title "Adult" and fare "2.90" that gives "Adult", a symbol, "2.90", a symbol.
            if (!paidInfo.fareTitle.isNullOrEmpty()) {
                paidPriceDesc.append(paidInfo.fareTitle).append(TariffUtils.getContentDescEndSymbol(paidPriceDesc))
            }
            if (!paidInfo.fareText.isNullOrEmpty()) {
                paidPriceDesc.append(paidInfo.fareText).append(TariffUtils.getContentDescEndSymbol(paidPriceDesc))
            }
            if (!paidInfo.fareSubtitle.isNullOrEmpty()) {
                paidPriceDesc.append(paidInfo.fareSubtitle).append(TariffUtils.getContentDescEndSymbol(paidPriceDesc))
            }
            overallContentDesc.append(paidPriceDesc)
        }
        ViewUtils.setVisible(infoBoxView.fareView, hasFare)
        val externalContent = definition.externalLink
        // False when there is no external link or the link reports it is unavailable.
        val showButton = externalContent?.isAvailable(infoBoxView.context) ?: false
        val ticketGroups = definition.tariffInfo.ticketGroups ?: emptyList()
        val showDefaultButton = ticketGroups.isNotEmpty()
        // Priority: the external link comes first, falling back to the default buy text when its
        // text is null; then the ticket text; otherwise there is no label.
        val buttonLabel = if (showButton) {
            externalContent?.text ?: infoBoxView.context.getString(R.string.haf_tariff_info_buy_default)
        } else if (showDefaultButton) {
            val ticketText = infoBoxView.context.resources.getString(R.string.haf_tariff_info_ticket_text)
            // Null groups or ticket lists count 0; groups with 1 and 2 tickets give 3, which shows
            // the icon. The icon is only set in this branch.
            val ticketCount = ticketGroups.sumOf { group -> group?.tickets?.size ?: 0 }
            ViewUtils.setVisible(infoBoxView.moreTicketsIcon, ticketCount > 1)
            ticketText
        } else {
            null
        }
        ViewUtils.setText(infoBoxView.buyButton, buttonLabel)
        ViewUtils.setVisible(infoBoxView.buyButton, showButton || showDefaultButton)
        // Neither branch touches the other container, so their visibility depends on the state set
        // earlier.
        if (!showButton && !showDefaultButton && !hasFare) {
            // nothing to show: hide the fare container and the button
            ViewUtils.setVisible(infoBoxView.fareContainer, false)
            ViewUtils.setVisible(infoBoxView.buyButton, false)
        } else {
            ViewUtils.setVisible(infoBoxView.contentContainer, true)
        }
        infoBoxView.headerListView?.let { listView ->
            TariffInfoBoxView.setupListAdapter(infoBoxView, listView, "TariffOverviewBoxHeader", definition)
        }
        infoBoxView.footerListView?.let { listView ->
            TariffInfoBoxView.setupListAdapter(infoBoxView, listView, "TariffOverviewBoxFooter", definition)
        }
        // Checks visibility after the calls above, so the label is only described when the button
        // is actually shown.
        if (ViewUtils.isVisible(infoBoxView.buyButton) && !TextUtils.isEmpty(buttonLabel)) {
            overallContentDesc.append(buttonLabel).append(TariffUtils.getContentDescEndSymbol(overallContentDesc))
        }
        infoBoxView.contentDescription = overallContentDesc.toString()
    }
}
