/*
 * Shows one section of a connection as an expandable row: a product header or line signet with
 * direction, the operator, travel infos, three message lists, the service frequency, altitude
 * figures, and optionally a height-profile web page and a walk-preview map. setSection must run
 * first, because it stores the section, connection, host fragment and scope key, builds the
 * message adapters and fills every view. setExpanded then switches between the collapsed state
 * (upper message list) and the expanded state (lower list, travel infos, partial search button,
 * height profile). updateWalkPreview runs after setSection, setExpanded, attaching and visibility
 * changes, and shows a one-page map pager only when the row is expanded, attached and visible.
 * Each state change ends by rebuilding the accessibility text from whichever views are currently
 * visible.
 */
package de.talnolor.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.WebContentUtils
import de.talnolor.utils.livedata.observeNextEvent

import talnolor.AltitudeInfo
import talnolor.AppSettings
import talnolor.BaseFragmentStateAdapter
import talnolor.CamelCaseUtils
import talnolor.ConSection
import talnolor.Connection
import talnolor.ConnectionDetailsAdapter
import talnolor.GisConSection
import talnolor.HeightProfile
import talnolor.HeightProfileWebViewClient
import talnolor.IconSpan
import talnolor.JourneySection
import talnolor.MapDataStyling
import talnolor.MapScreenFragment
import talnolor.MessageListAdapter
import talnolor.MessageMappingLoader
import talnolor.PartialSearchTimes
import talnolor.ProductSignet
import talnolor.ProductSignetSpan
import talnolor.ViewActionListener
import talnolor.ViewTreeLifecycleOwnerUtils
import talnolor.WalkPreviewRefreshObserver
import talnolor.WalkPreviewUpdateCallback
import talnolor.WindowCreationChromeClient

/**
 * The constructor requires a non-null AttributeSet, so this view is built from XML; its clickable
 * state is read from those attributes in the second init block.
 */
open class ProductLineView(b1: Context, set: AttributeSet) : ExpandableView(b1, set) {

    /**
     * Read by setSection to pick the divider colour and which message list to show; setExpanded
     * writes it, and updateWalkPreview and buildContentDescription branch on it.
     */
    @JvmField
    var expanded: Boolean = false

    /**
     * Read only inside setSection, so setShowBottomDivider has to be called before setSection to
     * take effect.
     */
    private var showBottomDivider: Boolean = false

    /**
     * Registered on the map view model's refreshLive each time a new section is sent to the
     * preview map.
     */
    val observer: WalkPreviewRefreshObserver = WalkPreviewRefreshObserver(this)

    /**
     * The constructor context is kept separately from getContext(); both are used below for
     * strings and resources.
     */
    private val context = b1

    /**
     * Inflating with attachToRoot set to true makes the layout's views children of this view, so
     * the findViewById initializers that follow find them.
     */
    init {
        // The layout has to be inflated before the views below are looked up
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_product_line, this, true)
    }

    /**
     * Every view reference is nullable and every use is null-checked, so the inflated layout may
     * leave out any of these views.
     */
    private val perlView: PerlView? = findViewById(R.id.perl)
    private val productIcon: ImageView? = findViewById(R.id.image_product_icon)
    private val productText: TextView? = findViewById(R.id.text_product)
    private val lineNameSignet: ProductSignetView? = findViewById(R.id.text_line_name)
    private val directionText: TextView? = findViewById(R.id.text_direction)
    private val operatorText: TextView? = findViewById(R.id.text_operator)
    private val productInfosText: TextView? = findViewById(R.id.text_product_infos)
    private val rightActionButton: ImageButton? = findViewById(R.id.button_right_action)
    private val upperMessageList: CustomListView? = findViewById(R.id.rt_upper_message_list)
    private val lowerMessageList: CustomListView? = findViewById(R.id.rt_lower_message_list)
    private val iconizedMessageList: CustomListView? =
        findViewById(R.id.rt_iconized_message_list)
    private val transferIcon: ImageView? = findViewById(R.id.image_product_icon_transfer)
    private val transferNameText: TextView? = findViewById(R.id.text_product_name_transfer)
    private val cycleText: TextView? = findViewById(R.id.text_product_cycle)
    private val travelInfosLayout: View? = findViewById(R.id.layout_connection_travel_infos)
    private val positiveAltitudeText: TextView? =
        findViewById(R.id.text_connection_positive_altitude)
    private val negativeAltitudeText: TextView? =
        findViewById(R.id.text_connection_negative_altitude)
    private val maximumAltitudeText: TextView? = findViewById(R.id.text_connection_maximum_altitude)
    private val minimumAltitudeText: TextView? = findViewById(R.id.text_connection_minimum_altitude)
    private val partialSearchButton: TextView? = findViewById(R.id.button_partial_search)
    /**
     * Holds the id generated for this instance's pager; it stays 0 when there is no pager, and
     * showWalkPreview looks the pager up by this id.
     */
    private var walkPreviewId = 0
    private val walkPreviewPager: ViewPager2? = findViewById(R.id.map_walk_preview)
    protected val previewHelper: PartialSearchTimes
    /**
     * Holds the host Fragment, despite its name; it is handed to MapViewModel.forParentFragment
     * and PreviewPagerAdapter, and reading it before setSection throws.
     */
    private lateinit var fragmentManager: Fragment
    /**
     * Built by setSection; setExpanded reads it, so setExpanded must not be called before
     * setSection.
     */
    private lateinit var heightProfile: HeightProfile
    private var product: ConSection? = null
    /**
     * The closed adapter feeds the upper list shown while collapsed, the opened adapter feeds the
     * lower list shown while expanded, and the journey-info adapter feeds the iconized list in
     * both states.
     */
    private var closedAdapter: MessageListAdapter? = null
    private var openedAdapter: MessageListAdapter? = null
    private var journeyInfoAdapter: MessageListAdapter? = null

    private var connection: Connection? = null
    /**
     * Appended to the map scope prefix in updateWalkPreview, so the preview map's view model is
     * scoped by this key.
     */
    private lateinit var viewModelScopeKey: String

    private var partialSearchListener: PartialSearchListener? = null

    /**
     * The last section sent to the map view model; it is compared by identity so that repeated
     * updateWalkPreview calls do not send the same section again.
     */
    private var previewProduct: ConSection? = null
    /**
     * Written by updateWalkPreview before the pager adapter exists;
     * PreviewPagerAdapter.createFragment reads it at the moment a fragment is created.
     */
    private var previewArguments: Bundle? = null
    private var previewAdapter: PreviewPagerAdapter? = null
    private var previewMapClickListener: OnClickListener? = null
    /**
     * Passed to the map fragment as an int argument; a new value only takes effect at the next
     * updateWalkPreview.
     */
    private var previewMapContentDesc = 0

    /**
     * Runs after all the view lookups above, because Kotlin executes property initializers and
     * init blocks in source order.
     */
    init {
        if (partialSearchButton != null) {
            partialSearchButton.setOnClickListener(ViewActionListener(1, this))
        }

        if (walkPreviewPager != null) {
            walkPreviewId = ViewUtils.generateViewId()
            walkPreviewPager.id = walkPreviewId
        }

        previewHelper = PartialSearchTimes(b1)

        // Reads android:clickable from the XML attributes, defaulting to true; the finally block
        // recycles the TypedArray even if reading it fails.
        val attrsArray = getContext().theme.obtainStyledAttributes(set, intArrayOf(android.R.attr.clickable), 0, 0)
        try {
            isClickable = attrsArray.getBoolean(0, true)
        } finally {
            attrsArray.recycle()
        }

    }

    /**
     * Binds a section and fills every view from it, reading the current expanded and
     * showBottomDivider values once, then refreshes the walk preview and the content description.
     */
    fun setSection(
        fragmentManager: Fragment,
        consection: ConSection,
        connection: Connection,
        viewModelScopeKey: String
    ) {
        this.fragmentManager = fragmentManager
        product = consection
        this.connection = connection
        this.viewModelScopeKey = viewModelScopeKey
        heightProfile = HeightProfile(consection)
        // The three message lists draw from three named containers of the mapping loader: section
        // closed, section opened and journey info.
        val loader = MessageMappingLoader.getInstance(context)
        if (upperMessageList != null) {
            closedAdapter = MessageListAdapter(
                    context, connection, loader.findContainer("ConnectionDetailsSectionClosed"),
                    consection
            )
            upperMessageList.setAdapter(closedAdapter)
        }
        if (lowerMessageList != null) {
            openedAdapter = MessageListAdapter(
                    context, connection, loader.findContainer("ConnectionDetailsSectionOpened"),
                    consection
            )
            lowerMessageList.setAdapter(openedAdapter)
        }
        if (iconizedMessageList != null) {
            journeyInfoAdapter = MessageListAdapter(
                    context, loader.findContainer("ConnectionDetailsJourneyInfo"),
                    consection, false
            )
            iconizedMessageList.setAdapter(journeyInfoAdapter)
        }
        // The product icon bitmap is requested at the maximum icon height taken from the dimension
        // resource.
        val providerTemp: ProductResourceProvider = ProductResourceProvider(getContext(), product)
        if (productIcon != null) {
            productIcon.setImageBitmap(
                    providerTemp.getBitmap(
                            context.resources
                                    .getDimensionPixelSize(R.dimen.haf_journey_details_product_icon_maxheight)
                    )
            )
        }

        // The bottom divider's visibility follows showBottomDivider, and its colour follows
        // expanded; setExpanded later re-applies only the colour.
        var bottomDivider = findViewById<View>(R.id.divider_bottom)
        if (bottomDivider != null) {
            bottomDivider.visibility =
                    if (showBottomDivider) View.VISIBLE else View.GONE
            bottomDivider.setBackgroundResource(if (expanded) R.color.haf_divider_expanded else R.color.haf_divider_collapsed)
        }
        bottomDivider = findViewById(R.id.divider_bottom_start)
        if (bottomDivider != null) {
            // The theme attribute value is used as an index into ViewUtils.VIEW_VISIBILITY, with 2
            // as the default index; the start divider is shown only when that entry is VISIBLE and
            // showBottomDivider is true.
            val a = getContext().obtainStyledAttributes(intArrayOf(R.attr.perlDividerStartVisibility))
            val visibility: Int = ViewUtils.VIEW_VISIBILITY[a.getInteger(0, 2)]
            ViewUtils.setVisible(bottomDivider, showBottomDivider && visibility == View.VISIBLE)
            a.recycle()
            bottomDivider.setBackgroundResource(if (expanded) R.color.haf_divider_expanded else R.color.haf_divider_collapsed)
        }
        // When productText exists, only it is filled and the lineNameSignet branch is skipped, so
        // productText takes precedence in layouts that contain both.
        if (productText != null) {
            val context: Context = context
            val provider = ProductResourceProvider(context, product)
            val productTextBuilder = SpannableStringBuilder()
            // A non-journey section gets plain header text; a journey section gets its line name
            // drawn as a ProductSignetSpan in the provider's background, foreground and border
            // colours.
            if (product !is JourneySection) {
                productTextBuilder.append(StringUtils.getConSectionHeaderText(context, product))
            } else {
                val signet = (product as JourneySection).journey.product.lineName.text
                val color: Int = provider.getBackgroundColor()
                val textColor: Int = provider.getForegroundColor()
                val borderColor: Int = provider.getBorderColor()
                val iconKey: String = provider.getBackgroundResourceKey()
                val bold =
                    AppSettings.instance.getBoolean("PRODUCT_SIGNETS_BOLD_TEXT", false)
                val style = ProductSignet.SignetStyle(context)
                style.setColors(color, textColor, borderColor)
                style.iconName = iconKey
                style.boldText = bold
                productTextBuilder.append(signet, ProductSignetSpan(context, style, null), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val pos: Int = productTextBuilder.length
            if (productTextBuilder.length != pos) {
                productTextBuilder.insert(pos, "\u00A0" /* nbsp */);
            }
            productTextBuilder.append(" ")
            // The direction is appended only for journey sections with a non-empty direction; for
            // other sections the empty string makes this check fail.
            if (!TextUtils.isEmpty(
                            if (product is JourneySection) StringUtils.getJourneyDirection(
                                    product as JourneySection
                            ) else ""
                    )
            ) {
                // The arrow is an IconSpan laid over the arrow-description string, followed by a
                // non-breaking space so that the arrow stays on the same line as the direction.
                productTextBuilder
                        .append(
                                context.getString(R.string.haf_descr_arrow_right),
                                IconSpan(
                                        R.drawable.haf_ic_direction_to, context
                                ),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                productTextBuilder.append("\u00A0" /* nbsp */)
                productTextBuilder
                        .append(
                                if (product is JourneySection) StringUtils.getJourneyDirection(
                                        product as JourneySection
                                ) else ""
                        )
            }
            productText.text = productTextBuilder
        } else if (lineNameSignet != null) {
            if (product is JourneySection) {
                val section: JourneySection? = product as JourneySection?
                lineNameSignet.setProductAndVisibility(section!!.journey.product)
                // This lookup is not null-checked, so any layout that has lineNameSignet without
                // productText must contain image_arrow.
                findViewById<View>(R.id.image_arrow).visibility = View.GONE
                ViewUtils.setText(
                        directionText,
                        StringUtils.getJourneyDirection(getContext(), product as JourneySection, true)
                )
            } else {
                lineNameSignet.visibility = View.GONE
                findViewById<View>(R.id.image_arrow).visibility = View.GONE
                if (directionText != null) {
                    directionText.text = StringUtils.getConSectionHeaderText(context, product)
                    ViewUtils.setTextAppearance(
                            directionText, R.style.HaCon_Widget_Stop_Walk
                    )
                }
            }
        }
        // The operator is shown only for journey sections when CONNECTION_DETAILS_SHOW_OPERATOR is
        // enabled; the view's visibility then follows whether any text was set.
        if (operatorText != null && product is JourneySection && AppSettings.instance.getBoolean("CONNECTION_DETAILS_SHOW_OPERATOR", false)) {
            val operator = (product as JourneySection).journey.product.operator
            val url = operator?.url

            if (operator != null && url != null) {
                // The operator name becomes a link to its URL through asHref, and is placed into
                // the haf_operator string as HTML.
                val operatorString = context.getString(R.string.haf_operator, WebContentUtils.asHref(url, operator.name))
                WebContentUtils.setHtmlText(operatorText, operatorString)
            } else {
                operatorText.text = null
            }
            ViewUtils.setVisible(operatorText, !TextUtils.isEmpty(operatorText.text))
        }
        // product was assigned at the top of this method, so the !! cannot fail here; travel infos
        // are filled only for block sections.
        if (productInfosText != null && product!!.isBlockSection()) {
            productInfosText.text = StringUtils.getTravelInfos(getContext(), product, true, true, false, true)
            productInfosText.visibility = View.VISIBLE
        }
        // Both transfer views are hidden whenever both exist.
        if (transferIcon != null && transferNameText != null) {
            transferIcon.visibility = View.GONE
            transferNameText.visibility = View.GONE
        }
        // These three checks apply the same rules as setExpanded: the upper list shows only when
        // collapsed and the lower list only when expanded, each only if its adapter has items,
        // while the iconized list shows whenever it has items.
        if (upperMessageList != null) {
            if (upperMessageList.adapter != null && upperMessageList.adapter!!.getCount() > 0 && !expanded) {
                upperMessageList.visibility = View.VISIBLE
            } else {
                upperMessageList.visibility = View.GONE
            }
        }
        if (lowerMessageList != null) {
            if (lowerMessageList.adapter != null && lowerMessageList.adapter!!.getCount() > 0 && expanded) {
                lowerMessageList.visibility = View.VISIBLE
            } else {
                lowerMessageList.visibility = View.GONE
            }
        }
        if (iconizedMessageList != null) {
            if (iconizedMessageList.adapter != null && iconizedMessageList.adapter!!.getCount() > 0) {
                iconizedMessageList.visibility = View.VISIBLE
            } else {
                iconizedMessageList.visibility = View.GONE
            }
        }
        // The frequency view is hidden when the text is null or empty.
        if (cycleText != null) {
            val productCircuit: CharSequence? =
                    StringUtils.getProductFrequencyText(getContext(), product)
            cycleText.text = productCircuit
            cycleText.visibility = if (TextUtils.isEmpty(productCircuit)) View.GONE else View.VISIBLE
        }
        // Non-GIS sections fall back to a fresh AltitudeInfo; each of the four altitude texts is
        // shown only when its own value is non-null.
        val stats = if (product is GisConSection) (product as GisConSection) else null
        val altitude: AltitudeInfo =
                if (stats != null) stats.gisData.altitudeInfo else AltitudeInfo()
        if (positiveAltitudeText != null) {
            if (altitude.positiveAltitude != null) {
                positiveAltitudeText.text = context
                        .getString(
                                R.string.haf_positive_altitude,
                                StringUtils.getFormattedAltitude(context, altitude.positiveAltitude)
                        )
                positiveAltitudeText.visibility = View.VISIBLE
            } else {
                positiveAltitudeText.visibility = View.GONE
            }
        }
        if (negativeAltitudeText != null) {
            if (altitude.negativeAltitude != null) {
                negativeAltitudeText.text = context
                        .getString(
                                R.string.haf_negative_altitude,
                                StringUtils.getFormattedAltitude(context, altitude.negativeAltitude)
                        )
                negativeAltitudeText.visibility = View.VISIBLE
            } else {
                negativeAltitudeText.visibility = View.GONE
            }
        }
        if (maximumAltitudeText != null) {
            if (altitude.maximumAltitude != null) {
                maximumAltitudeText.text = context
                        .getString(
                                R.string.haf_maximum_altitude,
                                StringUtils.getFormattedAltitude(context, altitude.maximumAltitude)
                        )
                maximumAltitudeText.visibility = View.VISIBLE
            } else {
                maximumAltitudeText.visibility = View.GONE
            }
        }
        if (minimumAltitudeText != null) {
            if (altitude.minimumAltitude != null) {
                minimumAltitudeText.text = context
                        .getString(
                                R.string.haf_minimum_altitude,
                                StringUtils.getFormattedAltitude(context, altitude.minimumAltitude)
                        )
                minimumAltitudeText.visibility = View.VISIBLE
            } else {
                minimumAltitudeText.visibility = View.GONE
            }
        }
        // These two calls run last because the content description reads the visibilities set
        // above.
        updateWalkPreview()
        contentDescription = buildContentDescription()
    }

    /**
     * Flips the row between its collapsed and expanded layouts, loads the height profile when
     * expanding, then refreshes the divider colours, the walk preview and the content description.
     */
    override fun setExpanded(expanded: Boolean) {
        val partialSearchButton = this.partialSearchButton
        val travelInfosLayout = this.travelInfosLayout
        val lowerMessageList = this.lowerMessageList
        val upperMessageList = this.upperMessageList
        this.expanded = expanded
        if (expanded) {
            upperMessageList?.visibility = View.GONE
            lowerMessageList?.let {
                if (it.adapter != null && it.adapter!!.getCount() > 0) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
            travelInfosLayout?.visibility = View.VISIBLE
            // While expanded, the partial search button is shown when either earlier or later
            // partial-search data exists; collapsing always hides it.
            ViewUtils.setVisible(partialSearchButton, hasPartialSearchData(true) || hasPartialSearchData(false))
        } else {
            upperMessageList?.let {
                if (it.adapter != null && it.adapter!!.getCount() > 0) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
            lowerMessageList?.visibility = View.GONE
            travelInfosLayout?.visibility = View.GONE
            ViewUtils.setVisible(partialSearchButton, false)
        }
        // Only the section types with ordinals 2 and 4 can show a height profile;
        // each of them is left out when the settings restrict the profile to the other mode
        if (when (heightProfile.section.type.ordinal) {
                    // For example, with mode WALK a section with ordinal 2 passes (WALK is not
                    // BIKE) and one with ordinal 4 is excluded; with ALWAYS both pass.
                    2 -> heightProfileMode() != AppSettings.HeightProfileMode.BIKE
                    4 -> heightProfileMode() != AppSettings.HeightProfileMode.WALK
                    else -> false
                }) {

            // With an empty profile URL nothing is changed, in either state.
            if (!TextUtils.isEmpty(heightProfile.getUrl())) {
                if (expanded) {
                    // The stub is made visible before the container and web view are looked up
                    // below; the web view is null-checked because it might not be found.
                    ViewUtils.setVisible(
                            findViewById(R.id.viewstub_height_profile),
                            true
                    )
                    ViewUtils.setVisible(
                            findViewById(R.id.container_height_profile),
                            true
                    )
                    // Each expand sets up the clients again and reloads the URL with JavaScript,
                    // DOM storage and multiple-window support enabled, showing the progress view
                    // first.
                    val heightProfileWebView = findViewById<WebView>(R.id.webview_height_profile)
                    if (heightProfileWebView != null) {
                        heightProfileWebView.settings.javaScriptEnabled = true
                        heightProfileWebView.settings.domStorageEnabled = true
                        heightProfileWebView.settings.setSupportMultipleWindows(true)
                        heightProfileWebView.webViewClient = HeightProfileWebViewClient(this, getContext())
                        heightProfileWebView.webChromeClient = WindowCreationChromeClient()
                        ViewUtils.setVisible(
                                findViewById(R.id.progress_height_profile),
                                true
                        )
                        heightProfileWebView.loadUrl(heightProfile.getUrl())
                    }
                } else {
                    // Collapsing hides only the container; the web view and its loaded page
                    // remain.
                    ViewUtils.setVisible(
                            findViewById(R.id.container_height_profile),
                            false
                    )
                }
            }
        }
        findViewById<View>(R.id.divider_bottom)?.setBackgroundResource(
                if (expanded) R.color.haf_divider_expanded
                else R.color.haf_divider_collapsed
        )
        findViewById<View>(R.id.divider_bottom_start)?.setBackgroundResource(
                if (expanded) R.color.haf_divider_expanded
                else R.color.haf_divider_collapsed
        )
        updateWalkPreview()

        contentDescription = buildContentDescription()
    }

    /**
     * Converts the stored PROFILE_HEIGHT_MODE string into a mode; for example, an absent value
     * read as "" or any other unknown text gives ALWAYS.
     */
    private fun heightProfileMode(): AppSettings.HeightProfileMode =
        when (AppSettings.instance.store.getString("PROFILE_HEIGHT_MODE", "")) {
            "BIKE" -> AppSettings.HeightProfileMode.BIKE
            "WALK" -> AppSettings.HeightProfileMode.WALK
            else -> AppSettings.HeightProfileMode.ALWAYS
        }

    /**
     * Shows the preview pager only when showWalkPreview and expanded both hold, and also the view
     * is attached, visible and has a pager; when either of the first two is false the pager is
     * hidden, and otherwise it is left unchanged.
     */
    fun updateWalkPreview() {
        if (showWalkPreview() && expanded) {
            if (isAttachedToWindow && visibility == View.VISIBLE && walkPreviewPager != null) {
                // The arguments are rebuilt on each pass and stored, so a fragment created later
                // by the adapter gets the latest content description and scope.
                val arguments = MapScreenFragment.createArguments("preview")
                previewArguments = arguments
                arguments.putBoolean("de.talnolor.arguments.PARENT_VM", true)
                arguments.putBoolean("de.talnolor.arguments.PREVIEW_MODE", true)
                arguments.putInt("de.talnolor.arguments.PREVIEW_CONTENT_DESC", previewMapContentDesc)
                arguments.putBoolean("de.talnolor.arguments.MYLOCATION", false)
                arguments.putString(
                        "de.talnolor.map.ARG_VIEWMODEL_SCOPE",
                        "de.talnolor.vmscopes.map:$viewModelScopeKey"
                )
                val mapViewModel = MapViewModel.forParentFragment(
                        fragmentManager, arguments
                )
                // The map is sent the connection, and the refresh observer is registered, only
                // when the bound section has changed by identity; visibility and attach callbacks
                // therefore do not resend it.
                if (previewProduct !== product) {
                    previewProduct = product
                    mapViewModel.updateMap(connection, connection, MapDataStyling(), WalkPreviewUpdateCallback(
                            this, mapViewModel
                    ))
                    // If no lifecycle owner is found in the view tree, the map update is still
                    // sent but no refresh is observed.
                    val lifecycleOwner = ViewTreeLifecycleOwnerUtils.findViewTreeLifecycleOwner(this)
                    if (lifecycleOwner != null) {
                        mapViewModel.refreshLive.observeNextEvent(lifecycleOwner, observer)
                    }
                }
                walkPreviewPager.visibility = View.VISIBLE
                // The adapter is created once per view; hasItem moves its count from 0 to 1 with a
                // single notifyItemInserted(0), and later calls insert nothing.
                if (previewAdapter == null) {
                    previewAdapter = PreviewPagerAdapter(fragmentManager)
                    walkPreviewPager.setAdapter(previewAdapter)
                }
                previewAdapter?.let {
                    if (!it.hasItem) {
                        it.notifyItemInserted(0)
                    }
                    it.hasItem = true
                }
            }
        } else {
            walkPreviewPager?.visibility = View.GONE
        }
    }

    /**
     * Returns false unless the product is a GisConSection; if so, it also requires the
     * DETAILS_SHOW_WALK_PREVIEW_MAP setting (default true), a pager found by walkPreviewId, and a
     * GIS context. For example, when isGetPolyline is true and polylines is empty, the result is
     * false.
     */
    fun showWalkPreview(): Boolean {
        val stats = if (product is GisConSection) product as GisConSection else return false
        val data = stats.gisData
        return AppSettings.instance.getBoolean("DETAILS_SHOW_WALK_PREVIEW_MAP", true)
                && findViewById<View?>(walkPreviewId) != null && data.hasGisContext() && (!data.isGetPolyline || !data.polylines.isEmpty())
    }

    /**
     * Builds the spoken text from view visibilities, so it must run after they are set; the
     * product!! below throws when setSection has not been called.
     */
    fun buildContentDescription(): SpannableStringBuilder {
        val context: Context = getContext()
        val product = this.product
        val res: Resources = context.resources

        val sb2 = StringBuilder()
        // Block sections get the block prefix; every section then gets a space and its header text
        // split at camel-case boundaries.
        sb2.append(if (product!!.isBlockSection()) res.getString(de.talnolor.common.R.string.haf_descr_section_prefix_block) else "")
        sb2
                .append(" ")
                .append(CamelCaseUtils.splitCamelCase(StringUtils.getConSectionHeaderText(context, product)))

        if (product is JourneySection) {
            val trim = StringUtils.getJourneyDirection(context, product)
            val haf_arrow_right = res.getString(de.talnolor.common.R.string.haf_arrow_right)
            // Every occurrence of the haf_arrow_right string in the direction is replaced by the
            // arrow description padded with spaces on both sides.
            val haf_descr_arrow_right = " ${res.getString(de.talnolor.common.R.string.haf_descr_arrow_right)} "
            if (!trim.isEmpty()) {
                sb2.append("; ")
                sb2.append(trim.replace(haf_arrow_right, haf_descr_arrow_right))
            }
        }
        val spannableStringBuilder = SpannableStringBuilder(sb2.toString())

        val operatorText = operatorText
        if (operatorText?.visibility == View.VISIBLE) {
            spannableStringBuilder.append("; ").append(operatorText.text)
        }
        val travelInfo = productInfosText
        // Travel infos are shown only when their view is visible, and are re-fetched here with the
        // last flag false, whereas setSection passes true.
        if (travelInfo?.visibility == View.VISIBLE) {
            spannableStringBuilder
                    .append("; ")
                    .append(
                            StringUtils.getTravelInfos(
                                    getContext(),
                                    this.product,
                                    true,
                                    true,
                                    false,
                                    false
                            )
                    )
        }
        // The journey-info text is appended with no "; " separator before it.
        journeyInfoAdapter?.let {
            spannableStringBuilder.append(it.getAccessibilityText())
        }
        val productCycle = cycleText
        if (productCycle?.visibility == View.VISIBLE) {
            spannableStringBuilder.append("; ").append(productCycle.text)
        }
        // Only the messages of the list that matches the current state are read: closed when
        // collapsed, opened when expanded.
        if (!expanded && closedAdapter != null) {
            spannableStringBuilder
                    .append("; ".toString())
                    .append(closedAdapter!!.getAccessibilityText())
        } else if (expanded && openedAdapter != null) {
            spannableStringBuilder
                    .append("; ".toString())
                    .append(openedAdapter!!.getAccessibilityText())
        }
        // Visible altitudes are appended in the order positive, negative, minimum, maximum, each
        // followed by ", " except the maximum, which is followed by a space.
        if (positiveAltitudeText?.visibility == View.VISIBLE) {
            spannableStringBuilder.append(positiveAltitudeText.text).append(", ")
        }
        if (negativeAltitudeText?.visibility == View.VISIBLE) {
            spannableStringBuilder.append(negativeAltitudeText.text).append(", ")
        }
        if (minimumAltitudeText?.visibility == View.VISIBLE) {
            spannableStringBuilder.append(minimumAltitudeText.text).append(", ")
        }
        if (maximumAltitudeText?.visibility == View.VISIBLE) {
            spannableStringBuilder.append(maximumAltitudeText.text).append(" ")
        }
        return spannableStringBuilder
    }

    fun setRightCommandButtonIcon(icon: Int) {
        if (rightActionButton != null) {
            // -1 hides the button with INVISIBLE, so it still keeps its space in the layout; any
            // other value is used as a drawable resource id.
            if (icon == -1) {
                rightActionButton.visibility = View.INVISIBLE
            } else {
                rightActionButton.setImageResource(icon)
                rightActionButton.visibility = View.VISIBLE
            }
        }
    }

    fun setRightCommandButtonListener(listener: OnClickListener?) {
        rightActionButton?.setOnClickListener(listener)
    }

    fun setRightCommandButtonClickable(clickable: Boolean) {
        rightActionButton?.isClickable = clickable
    }

    fun setRightCommandButtonDescription(text: String?) {
        rightActionButton?.contentDescription = text
    }

    fun setRightCommandButtonBackground(background: Drawable?) {
        rightActionButton?.background = background
    }

    /**
     * This only stores the flag; it takes effect at the next setSection.
     */
    fun setShowBottomDivider(showBottomDivider: Boolean) {
        this.showBottomDivider = showBottomDivider
    }

    /**
     * updateWalkPreview does nothing until the view is attached and visible, so both of these
     * callbacks retry it.
     */
    public final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateWalkPreview()
    }

    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateWalkPreview()
    }

    /**
     * Casts the listener to ConnectionDetailsAdapter.ProductLineListener, so any other
     * implementation throws here. It returns true when the section at listener.index has a
     * non-null earlier (or later) partial-search context, and false when there is no listener or
     * no sectionCallback.
     */
    fun hasPartialSearchData(earlier: Boolean): Boolean {
        partialSearchListener?.let {
            val listener = it as ConnectionDetailsAdapter.ProductLineListener
            val sectionCallback = listener.adapter.sectionCallback
            if (sectionCallback != null) {
                sectionCallback.screen.getViewModel()
                val searchContext = listener.line.sections[listener.index].getPartialSearchContext()
                if ((if (earlier) searchContext.earlier else searchContext.later) != null) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns true when the walk preview can show, when the upper and lower lists have different
     * item counts, or when earlier or later partial-search data exists.
     */
    fun shouldShowPartialSearch(): Boolean {
        if (showWalkPreview()) {
            return true
        }
        if (lowerMessageList != null && lowerMessageList.adapter != null &&
                upperMessageList != null && upperMessageList.adapter != null && lowerMessageList.adapter!!.getCount() != upperMessageList.adapter!!.getCount()) {
            return true
        }
        return hasPartialSearchData(true) || hasPartialSearchData(false)
    }

    fun setPartialSearchListener(listener: PartialSearchListener?) {
        partialSearchListener = listener
    }

    fun setPreviewMapClickListener(listener: OnClickListener?) {
        previewMapClickListener = listener
    }

    fun setPreviewMapContentDescription(previewMapContentDesc: Int) {
        this.previewMapContentDesc = previewMapContentDesc
    }

    /**
     * Declares no members; hasPartialSearchData only uses it by casting it to
     * ConnectionDetailsAdapter.ProductLineListener.
     */
    interface PartialSearchListener

    /**
     * An inner class, so createFragment reads the outer view's current previewArguments; it
     * reports one page once hasItem is set, and none before that.
     */
    inner class PreviewPagerAdapter(fragmentManager: Fragment) : BaseFragmentStateAdapter(fragmentManager) {
        var hasItem = false

        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment = MapScreenFragment()
            fragment.setArguments(previewArguments)
            return fragment
        }

        override fun getItemCount(): Int {
            return if (hasItem) 1 else 0
        }
    }

    companion object {
        const val ZERO = 0
    }
}
