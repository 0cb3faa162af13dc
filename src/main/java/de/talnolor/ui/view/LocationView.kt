/*
 * Shows one location as a cell. It inflates a fixed layout, then fills the title, subtitle and
 * icon from LiveData on a LocationDisplayBase view model. setViewModel and the window attach and
 * detach callbacks drive observeViewModel and stopObserving, which add or remove six observers
 * under one lifecycle owner. That owner, kept in lifecycleOwner, also marks whether the observers
 * are registered. Title changes pass through updateTitle, which may append text taken from a
 * message icon. updateContentDescription joins the title, favourite and distance state, products,
 * status messages and subtitle into one accessibility text, and runs again after a distance,
 * favourite or model change.
 */
package de.talnolor.ui.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import talnolor.GeoPoint
import talnolor.IconMessage
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import talnolor.LocationDisplayBase
import talnolor.MessageBase
import talnolor.MessageElementType
import talnolor.MessageIconCache
import talnolor.MessageIconFilter
import talnolor.MessageListAdapter
import talnolor.BaseListAdapter
import talnolor.LocationFavoriteListener
import talnolor.FavoriteStateObserver
import talnolor.LocationViewObserver2
import talnolor.LocationViewObserver
import talnolor.LocationViewClickListener
import talnolor.ContentDescriptionUpdater

/**
 * View for displaying a location.
 */
@Suppress("unused")
open class LocationView : ConstraintLayout {

    /**
     * Non-null exactly while the observers are registered; stopObserving uses it as that flag and
     * clears it before removing them.
     */
    var lifecycleOwner: LifecycleOwner? = null

    lateinit var locationIcon: ImageView
        private set

    lateinit var titleView: TextView
        private set

    lateinit var subtitleView: TextView
        private set

    lateinit var productsView: LocationProductsView
        private set

    lateinit var productsSpacer: Space
        private set

    lateinit var headerIconList: CustomListView
        private set

    lateinit var nextIcon: ImageView
        private set

    lateinit var favoriteView: FavoriteAndDistanceView
        private set

    lateinit var headerMessageList: CustomListView
        private set

    lateinit var footerMessageList: CustomListView
        private set

    /**
     * Read here only by updateContentDescription, which casts it to MessageListAdapter to get its
     * accessibility text, so any other adapter type fails there.
     */
    var statusContent: BaseListAdapter? = null

    lateinit var bottomDivider: View
        private set

    lateinit var closeButton: ImageButton
        private set

    /**
     * stopObserving removes the observers from whatever this field holds at that moment, so
     * replace the model through setViewModel, which stops observing before it swaps the model.
     */
    @JvmField
    var viewModel: LocationDisplayBase? = null

    /**
     * When true, updateContentDescription uses the bare title and skips favourite, distance,
     * products, messages and subtitle.
     */
    var descriptionOverridden = false

    constructor(context: Context) : super(context) {
        initViews(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(attrs)
    }

    /**
     * Inflates with attachToRoot true, so the returned view is this layout and every child lookup
     * below resolves inside it.
     */
    private fun initViews(attrs: AttributeSet?) {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.haf_location_cell, this, true)
        locationIcon = view.findViewById(R.id.image_location_icon)
        titleView = view.findViewById(R.id.text_location_name)
        subtitleView = view.findViewById(R.id.text_location_subtitle)
        productsView = view.findViewById(R.id.text_location_products)
        productsSpacer = view.findViewById(R.id.location_product_view_spacer)
        headerIconList = view.findViewById(R.id.rt_location_header_message_icon_list)
        nextIcon = view.findViewById(R.id.image_next_icon)
        favoriteView = view.findViewById(R.id.location_compass_favorite)
        headerMessageList = view.findViewById(R.id.rt_location_header_message_list)
        footerMessageList = view.findViewById(R.id.rt_location_footer_message_list)
        bottomDivider = view.findViewById(R.id.divider_bottom)
        closeButton = view.findViewById(R.id.image_map_flyout_close)

        favoriteView.setFavoriteStatusChangedListener(LocationFavoriteListener(this))
        // The favourite button's touch area is enlarged inside favoriteView by this dimension, so
        // taps just outside the icon still hit it.
        val popupClickExtension =
            resources.getDimensionPixelSize(R.dimen.haf_favorite_button_click_radius_extension)
        ViewUtils.extendClickArea(
            favoriteView.favoriteButton, favoriteView,
            popupClickExtension
        )
        // XML defaults: regular title typeface, two title lines, favourite button shown, location
        // icon shown; code-only construction skips all of these.
        if (attrs != null) {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.LocationView, 0, 0)
            try {
                titleView.setTypeface(
                    if (typedArray.getBoolean(
                            R.styleable.LocationView_titleTextStyleBold,
                            false
                        )
                    ) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                )
                titleView.setMaxLines(
                    typedArray.getInt(
                        R.styleable.LocationView_titleTextMaxLines,
                        2
                    )
                )
                setFavoriteVisible(
                    typedArray.getBoolean(
                        R.styleable.LocationView_favoriteButtonVisible,
                        true
                    )
                )
                ViewUtils.setVisible(
                    locationIcon, typedArray.getBoolean(
                        R.styleable.LocationView_locationIconVisible,
                        true
                    )
                )
            } finally {
                // Recycled in finally so the TypedArray is returned even if a setter above throws.
                typedArray.recycle()
            }
        }
        // Runs once at construction, while the title text is still whatever the layout gives it;
        // later updates replace it.
        updateContentDescription()
    }

    /**
     * Update the distance shown on the stop.
     */
    fun updateDistance() {
        // Requires a view model; calling this before setViewModel throws.
        val viewModel = viewModel!!
        // Far away: if the favourite button is already gone, nothing would remain, so the whole
        // container is hidden; otherwise only the direction arrow is turned off.
        if (viewModel.isFarAway) {
            if (favoriteView.favoriteButton.visibility == GONE) {
                ViewUtils.setVisible(favoriteView, false)
            } else {
                favoriteView.setShowDirection(false)
            }
        } else {
            // Near: the container is forced visible and fed the current selection and the
            // location's point, so it can show direction and distance.
            val currentLocation = viewModel.selection
            val location = viewModel.location.geoPoint
            ViewUtils.setVisible(favoriteView, true)
            favoriteView.setCurrentLocation(currentLocation)
            favoriteView.setLocation(location)
            favoriteView.setShowDirection(true)
            favoriteView.requestLayout()
        }
        updateContentDescription()
    }

    public final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching resumes observation with the view tree's owner; detaching stops it, so a
        // recycled cell never keeps observing a model while off screen.
        observeViewModel(findViewTreeLifecycleOwner())
    }

    public final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopObserving()
    }

    /**
     * Observe the view model.
     */
    private fun observeViewModel(newLifecycleOwner: LifecycleOwner?) {
        // Returns early with no model or owner, or when already observing with this very owner, so
        // repeated attaches do not register observers twice.
        if (viewModel == null || newLifecycleOwner == null || newLifecycleOwner == this.lifecycleOwner) {
            return
        }
        // Any registration under an earlier owner is removed first, so each observer is attached
        // to at most one owner at a time.
        stopObserving()
        this.lifecycleOwner = newLifecycleOwner
        val viewModel = viewModel!!
        // Like the five that follow, this observer is removed again in stopObserving.
        viewModel.labelLiveData.observe(newLifecycleOwner,
            labelObserver
        )
        viewModel.description.observe(newLifecycleOwner, titleObserver)
        viewModel.subtitle.observe(newLifecycleOwner, subtitleObserver)
        viewModel.iconLiveData.observe(newLifecycleOwner, iconObserver)
        viewModel.descriptionData.observe(newLifecycleOwner, favoriteObserver)
        viewModel.selectionSource.observe(newLifecycleOwner, locationObserver)
    }

    /**
     * Stop observing the view model.
     */
    private fun stopObserving() {
        // A null owner means nothing is registered, which makes a second call, or a call before
        // any observation, a no-op.
        if (this.lifecycleOwner == null) {
            return
        }
        this.lifecycleOwner = null
        val viewModel = viewModel!!
        viewModel.labelLiveData.removeObserver(labelObserver)
        viewModel.description.removeObserver(titleObserver)
        viewModel.subtitle.removeObserver(subtitleObserver)
        viewModel.iconLiveData.removeObserver(iconObserver)
        viewModel.descriptionData.removeObserver(favoriteObserver)
        viewModel.selectionSource.removeObserver(locationObserver)
    }

    /**
     * Sets whether the favorite button should be visible or not.
     * The view stays visible while the arrow or the distance is visible.
     */
    fun setFavoriteVisible(visible: Boolean) {
        favoriteView.setShowFavorite(visible)
        // The container stays visible while the arrow or distance still shows; for example
        // visible=false with a distance on screen hides only the star.
        ViewUtils.setVisible(
            favoriteView,
            visible || favoriteView.arrowView.visibility != GONE || favoriteView.distanceView.visibility != GONE
        )
    }

    /**
     * Refreshes what the view says of its favourite state, after its favourite button changed.
     */
    fun refreshFavoriteStatus() {
        updateContentDescription()
    }

    /**
     * Posts an update of the content description to the UI thread.
     */
    fun postContentDescriptionUpdate() {
        // Deferred to the UI thread so the description is rebuilt after the new model's LiveData
        // has had a chance to deliver title and subtitle.
        AppUtils.runOnUiThread(ContentDescriptionUpdater(this))
    }

    /**
     * Hook to update the content description if accessibility is enabled.
     */
    fun updateContentDescription() {
        var contentDescription: CharSequence = this.titleView.text.toString()
        // A manually overridden description, or a title equal to the current-position string, is
        // announced as the title alone.
        val isOverwrittenLocationDescription = this.descriptionOverridden || contentDescription == context.getString(
            R.string.haf_current_position
        )
        val shouldSkipExtraInformation = isOverwrittenLocationDescription
        if (!shouldSkipExtraInformation) {
            // The button's own label names the action a tap would do, so a favourite reads as
            // remove and a non-favourite as add.
            favoriteView.favoriteButton.contentDescription = if (favoriteView.favorite) context.getString(
                R.string.haf_descr_conn_remove_favorite
            ) else context.getString(R.string.haf_descr_conn_add_favorite)
            // With the favourite shown, the distance and yes or no are filled into one template.
            // With only distance shown, the raw distance text is used; when hidden, an empty
            // string.
            val favoriteAcc =
                if (favoriteView.visibility == VISIBLE
                    && favoriteView.showFavorite
                ) context.getString(
                    R.string.haf_descr_distance_favorite, favoriteView.distanceText, favoriteView.favorite.let {
                        val res = if(it)
                                R.string.haf_yes
                            else
                                R.string.haf_no
                        context.getString(
                                res
                            )
                    }
                ) else if (favoriteView.visibility == VISIBLE) favoriteView.distanceText else ""
            val messages = SpannableStringBuilder()
            val content = statusContent
            if (content != null) {
                messages.append((content as MessageListAdapter).getAccessibilityText())
            }
            val subtitle =
                if (subtitleView.visibility == VISIBLE && !TextUtils.isEmpty(subtitleView.text)) subtitleView.text.toString() else ""
            // Parts are always joined with ", " even when empty. For example, title "Main St" with
            // only a distance "200 m" gives "Main St, 200 m, <products>, , ".
            contentDescription = SpannableStringBuilder(contentDescription)
                .append(", ")
                .append(favoriteAcc)
                .append(", ")
                .append(productsView.accessibilityText)
                .append(", ")
                .append(messages)
                .append(", ")
                .append(subtitle)
        }
        this.contentDescription = contentDescription
    }

    /**
     * Sets the view model for this view.
     */
    @JvmOverloads
    fun setViewModel(
        newViewModel: LocationDisplayBase?,
        newLifecycleOwner: LifecycleOwner? = findViewTreeLifecycleOwner()
    ) {
        // Same model and owner is a no-op. The default owner is null before attachment, in which
        // case observation waits for onAttachedToWindow.
        if (viewModel == newViewModel && lifecycleOwner == newLifecycleOwner) {
            return
        }
        // Stopping before the field is reassigned matters: stopObserving must remove the observers
        // from the old model, not the new one.
        stopObserving()
        viewModel = newViewModel
        observeViewModel(newLifecycleOwner)
        postContentDescriptionUpdate()
    }

    fun setOnFavoriteClickListener(onFavoriteClickListener: OnFavoriteClickListener) {
        this.favoriteView.favoriteButton.setOnClickListener(
            LocationViewClickListener(
                this,
                onFavoriteClickListener
            )
        )
    }

    interface OnFavoriteClickListener

    /**
     * Action that is executed whenever the location changes.
     */
    private val locationObserver = LocationViewObserver(this)

    /**
     * Action that is executed whenever the label changes.
     */
    private val labelObserver = LocationViewObserver2(this)

    /**
     * Action that is executed whenever the icon changes.
     */
    private val iconObserver: Observer<Drawable?> = Observer { drawable ->
        if (drawable != null) {
            locationIcon.setImageDrawable(drawable)
        }
        ViewUtils.setVisible(locationIcon, drawable != null)
    }

    /**
     * Action that is executed whenever the subtitle changes.
     */
    private val subtitleObserver: Observer<CharSequence?> = Observer { subtitle ->
        ViewUtils.setTextAndVisibility(subtitleView, subtitle)
        // The subtitle is forced back to one line on every update, whatever the layout specified.
        subtitleView.maxLines = 1
    }

    private val titleObserver: Observer<CharSequence> = Observer { title -> updateTitle(this@LocationView, title) }

    /**
     * Action that is executed whenever the favorite state changes.
     */
    private val favoriteObserver =
        FavoriteStateObserver(this)

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

/**
 * Update the header message section of the [locationView] and use the API
 * message with identifier "LocationInfoHeaderInfo" from the MessageIconCache as
 * template.
 *
 * @param state The text which should be shown in the titleView, it is extended
 * by icon and its description (if available).
 */
private fun updateTitle(locationView: LocationView, state: CharSequence) {
    // Top-level helper used by the title observer; it needs a non-null view model, which holds
    // because observers are only registered when one is set.
    val context = locationView.context
    val template = MessageIconCache.getInstance(context).findContainer("LocationInfoHeaderInfo")
    val location = locationView.viewModel!!.location
    // Icon messages come from the "LocationInfoHeaderInfo" container filtered for this location;
    // without the container or a location the list is empty and the title is left as given.
    val iconElementMessageContainer: List<IconMessage> = if (template != null && location != null) {
        MessageIconFilter(template).filterMessages(
            location
        )
            .filter { it.type == MessageElementType.ICON }
            .mapNotNull { it as? IconMessage }
    } else emptyList()
    // Only the first icon message counts; further icons are ignored.
    val iconElement = iconElementMessageContainer.firstOrNull()
    val iconName = iconElement?.message?.iconName
    val iconResId = ImageUtils.getMessageIconResIdByName(
        context,
        iconName
    )
    // The appended text comes from the icon's image resource; with no icon message it is empty and
    // the title stays unchanged.
    val descriptionText = if (iconElement != null) {
        val text = StringUtils.getTextFromImage(context, iconResId)
        listOf(iconResId)
        MessagingUtils.getMessageContentDescription(context, iconElement, false)
        text
    } else {
        ""
    }
    // A non-empty icon text is appended after one space, so title "X" with icon text "Y" becomes
    // "X Y".
    val newState = if (!TextUtils.isEmpty(descriptionText)) {
        TextUtils.concat(state, " ", descriptionText)
    } else {
        state
    }
    ViewUtils.setTextAndVisibility(locationView.titleView, newState)
    // Typeface and line limit come from the view model on every title change, overriding what the
    // XML attributes set in initViews.
    locationView.titleView.typeface = locationView.viewModel!!.typeface
    locationView.titleView.maxLines = locationView.viewModel!!.maxLines
}
