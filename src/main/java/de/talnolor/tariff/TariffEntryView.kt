/*
 * Displays one tariff as a card: a layout is inflated once into this FrameLayout, and its child
 * views are looked up lazily by id. setTariffDefinition stores the definition and, when the view
 * has a lifecycle owner, launches a reachability check; afterwards it fills the views and builds
 * one accessibility description in a fixed order: title, subtitle, extra text, price, action.
 * Without a lifecycle owner, the definition is parked and replayed in onAttachedToWindow.
 * Subclasses change the layout and the price, action and click handling by overriding the open
 * members, and a click listener given earlier is applied again once reachability is known.
 */
package de.talnolor.tariff

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.OnlineImageView
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.ViewUtils
import talnolor.AdditionalInfoClickListener
import talnolor.ExternalLinkClickListener
import talnolor.FareItemClickListener
import talnolor.MessageIconCache
import talnolor.MessageListAdapter
import kotlinx.coroutines.launch

/**
 * Each lazy lookup searches the inflated entry view and keeps the first result, so a missing id
 * gives null for the view's whole life.
 */
open class TariffEntryView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val titleView: TextView? by lazy {
        findViewById<TextView>(R.id.haf_tariff_title)
    }
    private val entryView: View by lazy {
        LayoutInflater.from(context).inflate(layoutId, this, false)
    }
    private val subtitleView: TextView? by lazy {
        findViewById<TextView>(R.id.haf_tariff_subtitle)
    }
    private val iconView: OnlineImageView? by lazy {
        findViewById<OnlineImageView>(R.id.haf_tariff_icon)
    }
    protected val contentView: TextView? by lazy {
        findViewById<TextView>(R.id.haf_tariff_content)
    }
    protected val noteView: TextView? by lazy {
        findViewById<TextView>(R.id.haf_tariff_prefix)
    }
    protected val detailView: TextView? by lazy {
        findViewById<TextView>(R.id.haf_tariff_price)
    }
    private val extraView: TextView? by lazy {
        findViewById<TextView>(R.id.haf_tariff_extra)
    }
    protected val actionButton: Button? by lazy {
        findViewById<Button>(R.id.haf_tariff_action)
    }
    private val additionalInfoButton: Button? by lazy {
        findViewById<Button>(R.id.haf_tariff_additionalinfo)
    }
    private val detailsLinkView: View? by lazy {
        findViewById<View>(R.id.haf_tariff_detail_link)
    }
    protected val optionalView: View? by lazy {
        findViewById<View>(R.id.tariffDetailsOptionalView)
    }
    protected val fareHeaderList: CustomListView? by lazy {
        findViewById<CustomListView>(R.id.fare_item_list_header)
    }
    private val fareFooterList: CustomListView? by lazy {
        findViewById<CustomListView>(R.id.fare_item_list_footer)
    }
    private val fareInfoList: CustomListView? by lazy {
        findViewById<CustomListView>(R.id.fare_item_list_info)
    }
    /**
     * Only this view may replace the definition; the coroutine compares against it to detect that
     * a newer definition has arrived.
     */
    var tariffDefinition: TariffDefinition? = null
        protected set
    /**
     * Stays false until checkClickable finishes, so isDetailsEnabled and the subclass overrides
     * treat a new definition as unreachable until then.
     */
    protected var isReachable = false
    private var pendingDefinition: TariffDefinition? = null
    private var pendingIsNew = false
    private var tariffClickListener: TariffClickListener? = null

    init {
        // The card fills the parent's width and wraps its content height.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(entryView)
    }

    /**
     * It is read while the constructor runs, before subclass fields are initialised, so an
     * override must return a constant, as the one in SimpleTariffEntryView does.
     */
    protected open val layoutId: Int
        get() = R.layout.haf_view_tariff_entry

    /**
     * The adapter draws on the container named by listType and on the current definition; the list
     * is shown only when that adapter has at least one item.
     */
    private fun bindFareList(listView: CustomListView, listType: String) {
        val context = listView.context
        val adapter = MessageListAdapter(
            listView.context,
            MessageIconCache.getInstance(context).findContainer(listType),
            tariffDefinition
        )
        listView.setAdapter(adapter)
        listView.setOnItemClickListener(FareItemClickListener(listView.context))
        ViewUtils.setVisible(listView, listView.adapter.getItemCount() > 0)
    }

    /**
     * The button is shown and its text appended only while details are enabled; for example, the
     * button text "Buy" on an unreachable tariff hides the button and adds nothing.
     */
    protected open fun appendActionDescription(contentDescr: StringBuilder) {
        actionButton?.apply {
            ViewUtils.setTextAndVisible(this, tariffDefinition?.ticketDefinition?.buttonText, isDetailsEnabled)
            if (isDetailsEnabled) {
                val text = tariffDefinition?.ticketDefinition?.buttonText
                contentDescr.append(text).append(TariffUtils.getContentDescEndSymbol(contentDescr))
            }
        }
    }

    /**
     * Header and footer lists get item clicks and hide when empty, while the info list is only
     * given its adapter, so its visibility and click handling stay as they were.
     */
    private fun bindFareLists() {
        fareHeaderList?.let {
            bindFareList(it, "TariffDetailsFareHeader")
        }

        fareFooterList?.let {
            bindFareList(it, "TariffDetailsFareFooter")
        }

        fareInfoList?.apply {
            val context = this@TariffEntryView.context
            val adapter = MessageListAdapter(
                context,
                MessageIconCache.getInstance(context).findContainer("TariffDetailsFareInfo"),
                tariffDefinition
            )
            setAdapter(adapter)
        }
    }

    /**
     * Nothing happens without a content view or a definition; otherwise the description gets
     * prefix, price and suffix in that order, each followed by the end symbol, even though the
     * price view is filled first.
     */
    open fun appendDetailsDescription(contentDescr: StringBuilder) {
        if (contentView != null && tariffDefinition != null) {
            val text = tariffDefinition?.ticketDefinition?.priceText
            val showPriceText = !text.isNullOrEmpty()
            val priceSuffixText = tariffDefinition?.ticketDefinition?.priceSuffix
            val pricePrefixText = tariffDefinition?.ticketDefinition?.pricePrefix

            ViewUtils.setTextAndVisible(contentView, text, showPriceText)
            ViewUtils.setText(detailView, priceSuffixText)
            // Unlike the price text, the suffix and prefix views are passed View.INVISIBLE for the
            // empty case.
            ViewUtils.setVisible(detailView, !TextUtils.isEmpty(priceSuffixText), View.INVISIBLE)
            ViewUtils.setText(noteView, pricePrefixText)
            ViewUtils.setVisible(noteView, !TextUtils.isEmpty(pricePrefixText), View.INVISIBLE)

            if (!pricePrefixText.isNullOrEmpty()) {
                contentDescr.append(pricePrefixText).append(TariffUtils.getContentDescEndSymbol(contentDescr))
            }
            if (showPriceText) {
                contentDescr.append(text).append(TariffUtils.getContentDescEndSymbol(contentDescr))
            }
            if (!priceSuffixText.isNullOrEmpty()) {
                contentDescr.append(priceSuffixText).append(TariffUtils.getContentDescEndSymbol(contentDescr))
            }
        }
    }

    /**
     * It is true only for a non-empty button text on a reachable tariff, so it turns false again
     * each time a new definition resets nothing but before its check finishes reachability stays
     * at the last value.
     */
    val isDetailsEnabled: Boolean
        get() {
            val buttonText = tariffDefinition?.ticketDefinition?.buttonText
            return !buttonText.isNullOrEmpty() && isReachable
        }

    /**
     * The parked definition is replayed once a lifecycle owner can be found, and the pending slot
     * is cleared after the replay.
     */
    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (pendingDefinition != null) {
            setTariffDefinition(pendingDefinition, pendingIsNew)
        }
        pendingDefinition = null
    }

    fun setAdditionalInfoClickListener(clickListener: TariffClickListener) {
        additionalInfoButton?.setOnClickListener(AdditionalInfoClickListener(this, clickListener))
    }

    /**
     * The details link gets its listener only while the details are enabled. The listener is kept,
     * so it is set again once the reachability check has finished.
     */
    open fun setTariffClickListener(clickListener: TariffClickListener) {
        // The listener is stored before anything else, so the coroutine can apply it again after
        // reachability changes.
        tariffClickListener = clickListener
        // if the tariff has an external link, attach click listeners
        val tariffDefinition = this.tariffDefinition
        if (tariffDefinition != null) {
            val externalLink = tariffDefinition.externalLink
            // Without an external link, no listener is set or removed, so listeners already on the
            // buttons stay in place.
            if (externalLink != null) {
                actionButton?.apply {
                    setOnClickListener(ExternalLinkClickListener(clickListener, externalLink))
                }
                if (isDetailsEnabled) {
                    detailsLinkView?.let {
                        it.setOnClickListener(ExternalLinkClickListener(clickListener, externalLink))
                    }
                } else {
                    // Removing the listener keeps the details link from opening the link while
                    // details are disabled.
                    detailsLinkView?.setOnClickListener(null)
                }
            }
        }
    }

    open fun setTariffDefinition(tariffDefinition: TariffDefinition?, isNew: Boolean) {
        this.tariffDefinition = tariffDefinition
        if (tariffDefinition != null) {
            // The launch call always gives back a job, so the fallback below runs only when no
            // lifecycle owner is found.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                val reachable = tariffDefinition.checkClickable(context)
                // A definition set while the check was running replaces this one, and the older
                // result is then dropped, so it cannot overwrite the newer state.
                if (this@TariffEntryView.tariffDefinition !== tariffDefinition) return@launch
                isReachable = reachable
                pendingIsNew = isNew
                // Because isReachable has now changed, applying the listener again lets
                // isDetailsEnabled decide whether the details link gets a listener.
                tariffClickListener?.let { setTariffClickListener(it) }

                val contentDescr = StringBuilder()
                this@TariffEntryView.tariffDefinition?.ticketDefinition?.also { ticketDefinition ->
                    titleView?.apply {
                        val nameText = ticketDefinition.nameText
                        ViewUtils.setTextAndVisible(this, nameText, nameText != null)
                        if (nameText != null) {
                            contentDescr.append(nameText).append(TariffUtils.getContentDescEndSymbol(contentDescr))
                        }
                    }
                }

                this@TariffEntryView.tariffDefinition?.ticketDefinition?.also { ticketDefinition ->
                    subtitleView?.apply {
                        val text = ticketDefinition.descriptionText
                        ViewUtils.setTextAndVisible(this, text, !TextUtils.isEmpty(text))
                        if (!text.isNullOrEmpty()) {
                            contentDescr.append(text).append(TariffUtils.getContentDescEndSymbol(contentDescr))
                        }
                    }
                }

                iconView?.apply {
                    val iconResourceName = this@TariffEntryView.tariffDefinition?.ticketDefinition?.iconName
                    // The icon is hidden for a null name; an unknown name falls back to
                    // haf_tariff_generic.
                    setVisibility(if (iconResourceName != null) View.VISIBLE else View.GONE)
                    if (iconResourceName != null) {
                        setImageResource(
                            GraphicUtils.getIconResIdByName(
                                context,
                                "haf_$iconResourceName",
                                R.drawable.haf_tariff_generic
                            )
                        )
                    }
                }

                this@TariffEntryView.tariffDefinition?.also { currentDefinition ->
                    extraView?.apply {
                        val text = currentDefinition.ticketDefinition?.detailsText
                        ViewUtils.setTextAndVisible(this, text, !TextUtils.isEmpty(text))
                        if (!text.isNullOrEmpty()) {
                            contentDescr.append(text).append(TariffUtils.getContentDescEndSymbol(contentDescr))
                        }
                    }
                }

                // The price part runs before the action part, so the description puts the price
                // ahead of the button text; subclasses hook in through these two calls.
                appendDetailsDescription(contentDescr)
                appendActionDescription(contentDescr)

                additionalInfoButton?.apply {
                    val action = this@TariffEntryView.tariffDefinition?.externalLinkFareInfo
                    // The additional-info button shows only for a new entry with a fare-info link,
                    // and its text is set only in that case.
                    if (action != null) {
                        if (isNew) {
                            this.text = action.text
                        }
                        ViewUtils.setVisible(this, isNew)
                    } else {
                        ViewUtils.setVisible(this, false)
                    }
                }

                bindFareLists()
                // The description goes on the inflated entry view rather than on this FrameLayout.
                entryView.contentDescription = contentDescr.toString()
            } ?: run {
                // Parking the definition lets onAttachedToWindow run it again once the view has a
                // lifecycle owner.
                pendingDefinition = tariffDefinition
                pendingIsNew = isNew
            }
        } else {
            // A null definition clears the parked one so that attaching does not bring back an
            // older tariff, then resets texts, listeners and adapters; the stored click listener
            // is kept for the next definition.
            pendingDefinition = null
            titleView?.apply {
                setText(null)
            }
            subtitleView?.apply {
                setText(null)
            }
            extraView?.apply {
                setText(null)
            }
            contentView?.apply {
                setText(null)
            }
            detailView?.apply {
                setText(null)
            }
            noteView?.apply {
                setText(null)
            }
            actionButton?.apply {
                text = null
                setOnClickListener(null)
                ViewUtils.setVisible(this, false)
            }
            detailsLinkView?.apply {
                setOnClickListener(null)
            }
            additionalInfoButton?.apply {
                text = null
                setOnClickListener(null)
                ViewUtils.setVisible(this, false)
            }
            fareHeaderList?.apply {
                setAdapter(null)
            }
            fareFooterList?.apply {
                setAdapter(null)
            }
            fareInfoList?.apply {
                setAdapter(null)
            }
        }
    }

    interface TariffClickListener {
        fun onTariffClick(externalLink: ExternalLink?, text: String?)
    }
}
