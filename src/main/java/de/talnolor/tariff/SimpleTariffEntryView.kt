package de.talnolor.tariff

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.AccessibilityUtils
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.ViewUtils
import talnolor.ContextCompatHelper
import talnolor.ExternalLinkClickListener

/**
 * Variant of TariffEntryView with its own layout. When the ticket uses the default button text,
 * the price text goes on the action button and the separate price views are hidden.
 */
open class SimpleTariffEntryView(context: Context, attrs: AttributeSet?) :
    TariffEntryView(context, attrs) {

    override val layoutId: Int
        get() = R.layout.haf_view_tariff_entry_simple


    override fun appendActionDescription(contentDescr: StringBuilder) {
        // the action button is only displayed, if we are using a dynamic buy button text.
        // otherwise let the normal TariffEntryView handle the displaying.

        val ticketDefinition = tariffDefinition?.ticketDefinition
            ?: return

        val actionButton = actionButton

        // Default button text means the price text is shown as the button label. Otherwise the
        // base class shows the configured button text.
        if (ticketDefinition.isUsingDefaultButtonText) {
            val buyButtonText = ticketDefinition.priceText
            if (!buyButtonText.isNullOrEmpty() && isReachable) {
                // This check is always false here, because the enclosing condition already
                // rejected an empty text. The button is therefore always shown in this branch.
                val isEmpty = TextUtils.isEmpty(buyButtonText)
                ViewUtils.setTextAndVisible(actionButton, buyButtonText, !isEmpty)
                if (!isEmpty) {
                    contentDescr.append(buyButtonText)
                    contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                }
            } else {
                // With no price text, or a tariff that is not reachable, there is nothing to buy,
                // so the whole card stops taking clicks.
                ViewUtils.setVisible(actionButton, false)
                isClickable = false
            }
        } else {
            super.appendActionDescription(contentDescr)
            // The base class hides the button when the tariff is not reachable. If the button is
            // still present, it is also disabled so it cannot start a purchase.
            if (actionButton != null && !isReachable) {
                actionButton.isEnabled = false
            }
        }
    }

    override fun appendDetailsDescription(contentDescr: StringBuilder) {
        // if we are using a dynamic buy button text, hide the price texts, as we only want to show
        // the dynamic buy button text.
        // otherwise let the normal TariffEntryView handle the displaying.

        val ticketDefinition = tariffDefinition?.ticketDefinition

        // The base class handles the price views when there is no ticket definition, when the
        // definition does not use the default button text, or when the tariff is not reachable.
        // A missing ticket definition therefore keeps the price views of the base class.
        if (ticketDefinition == null || !ticketDefinition.isUsingDefaultButtonText || !isReachable) {
            super.appendDetailsDescription(contentDescr)
        } else {
            ViewUtils.setVisible(contentView, false)
            ViewUtils.setVisible(noteView, false)
            ViewUtils.setVisible(detailView, false)
        }
    }

    /**
     * Unlike the base class, the listener goes on the whole card, not on the action button.
     * Without an external link no listener is set, and clickability is left as it was.
     */
    override fun setTariffClickListener(clickListener: TariffEntryView.TariffClickListener) {
        // if root view has an external link, attach click listener
        val tariffDefinition = this.tariffDefinition
        if (tariffDefinition != null) {
            val externalLink = tariffDefinition.externalLink
            if (externalLink != null) {
                setOnClickListener(ExternalLinkClickListener(clickListener, externalLink))
            }
        } else {
            isClickable = false
        }
    }

    override fun setTariffDefinition(tariffDefinition: TariffDefinition?, isNew: Boolean) {
        super.setTariffDefinition(tariffDefinition, isNew)
        // With a screen reader the card must be focusable as one clickable unit, so that its
        // content description is read and can be activated.
        if (isReachable && AccessibilityUtils.isScreenReaderEnabled(context)) {
            isClickable = true
        }

        // the buy/action button in the card can be displayed with a cart icon, if configured.
        val actionButton = actionButton
        // The cart icon is added only for reachable tariffs and only when the configuration flag
        // is set. The flag defaults to off.
        if (actionButton != null && isReachable && MainConfig.instance.getBool("SIMPLE_TARIFF_LAYOUT_WITH_ICON", false)) {
            actionButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompatHelper.DrawableLoader.load(context, R.drawable.haf_ic_cart),
                null
            )
            actionButton.compoundDrawablePadding =
                context.resources.getDimensionPixelSize(R.dimen.haf_medium)
        }
    }

}
