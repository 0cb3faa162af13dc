/*
 * Shows the details of one point of interest, taken from the hosting activity's intent either as a
 * whole serialized TrmPoi or as a numeric id. onCreateView binds the views, marks the view model
 * as loading and calls getPointOfInterest. With a full object, loadPoiDetails runs at once. With
 * an id, the view model fetches the point, and the poiResult observer registered in onResume calls
 * loadPoiDetails once the result arrives. Every display step and click handler reads the shared
 * currentPoi, so it must be set before any of them runs, while the isLoading observer swaps the
 * content for a progress indicator and a missing id or null result finishes the activity.
 */
package com.siemens.sdk.flow.poi.presentation.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentPoiDetailsBinding
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.trm.TrmFragment
import com.siemens.sdk.flow.utils.makeScrollableInsideScrollView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.RequestManager
import com.bumptech.glide.signature.ObjectKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PoiDetailsFragment : TrmFragment("poi_details") {
    /**
     * Set either from the intent extra or from poiResult; reading it before either has happened
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var currentPoi: TrmPoi
    /**
     * Loaded from a boolean resource in onCreate and used only to choose which package the
     * navigation intent targets.
     */
    private var isGoogleMapsEnabled = false
    private val viewModel: PoiDetailsViewModel by viewModels()

    private lateinit var poiName: TextView
    private lateinit var poiDescription: TextView
    private lateinit var poiDescriptionLabel: TextView
    private lateinit var poiType: TextView
    private lateinit var poiImage: ImageView
    private lateinit var poiCard: CardView
    private lateinit var poiLl: LinearLayout
    private lateinit var loadingProgressBar: CircularProgressIndicator

    private lateinit var favoriteBtn: ImageView
    private lateinit var directionsBtn: FloatingActionButton
    private lateinit var externalSiteBtn: FloatingActionButton
    private lateinit var shareBtn: FloatingActionButton

    private lateinit var poiAddressLabel: TextView
    private lateinit var poiAddress: TextView
    private lateinit var poiNextDate: TextView
    private lateinit var poiDatesButton: TextView
    private lateinit var poiAllDates: TextView

    /**
     * Created in onCreate from the context and used by loadPoiImage for every image request.
     */
    lateinit var glide: RequestManager


    /**
     * Favorites are matched as strings, so id 42 matches the entry "42"; when getFavorites returns
     * null the icon keeps whatever drawable it already has.
     */
    private fun checkIfCurrentIsFavorite() {
        viewModel.getFavorites()?.let {
            val iconId =
                if (it.contains(currentPoi.id.toString()))
                    R.drawable.baseline_star_24
                else
                    R.drawable.baseline_star_border_24
            favoriteBtn.setImageDrawable(requireContext().getDrawable(iconId))
        }
    }

    private fun configureFavoriteButton() {
        checkIfCurrentIsFavorite()
        // The star is re-read from the view model right after toggling, so the icon follows the
        // stored state rather than flipping locally.
        favoriteBtn.setOnClickListener {
            viewModel.favoriteToggle(currentPoi)
            checkIfCurrentIsFavorite()
        }
    }

    /**
     * Each button stays at its layout visibility unless its data is present: directions needs a
     * non-empty latlng, while the site and share buttons both need a non-blank selfWebContentLink.
     */
    private fun configureFloatingButtons() {
        val latlng = currentPoi.latlng
        if (!latlng.isNullOrEmpty()) {
            directionsBtn.setOnClickListener {
                startNavigation(currentPoi, isGoogleMapsEnabled)
            }
            directionsBtn.visibility = View.VISIBLE
        }

        val externalSite = currentPoi.selfWebContentLink
        if (!externalSite.isNullOrBlank()) {
            externalSiteBtn.setOnClickListener {
                val route = Intent(Intent.ACTION_VIEW, externalSite.toUri())
                startActivity(route)
            }

            shareBtn.setOnClickListener {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // The shared text is the name, a spaced dash and the link, so a point named
                    // "Museum" yields "Museum - " followed by its link.
                    putExtra(
                        Intent.EXTRA_TEXT,
                        currentPoi.name + " - " + currentPoi.selfWebContentLink
                    )
                    type = "text/plain"
                }
                // A chooser with a null title makes the system show the app picker instead of
                // silently using a default share target.
                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
            }
            shareBtn.visibility = View.VISIBLE
            externalSiteBtn.visibility = View.VISIBLE
        }
    }


    /**
     * Only the year fields of now and the given date are compared, so a date in the current year
     * shows day, month and time without the year, and any other year adds the four-digit year.
     */
    private fun formatDateAccordingYear(date: Date): String {
        val isCurrentYear = Date().year == date.year

        val sdf1 = SimpleDateFormat("dd.MM. HH:mm", Locale.getDefault())
        val sdf2 = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

        return if (isCurrentYear) sdf1.format(date) else sdf2.format(date)
    }

    private fun displayScheduleDates() {
        // When there is no upcoming scheduled day the next-date text is left unchanged.
        val nextDate = currentPoi.getClosestNextScheduledDay()

        if (nextDate != null) {
            val nextFrom = nextDate.scheduleFrom
            val nextTill = nextDate.scheduleTill
            val nextDateFormatted = formatDateAccordingYear(nextFrom)
            val nextTillFormatted = currentPoi.formatTillAccordingFrom(nextFrom, nextTill)
            poiNextDate.text =
                getString(R.string.trm_poi_next_date, nextDateFormatted, nextTillFormatted)
        }

        val scheduledDays = currentPoi.getScheduledDays()

        if (scheduledDays.isNotEmpty()) {
            poiDatesButton.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.baseline_keyboard_arrow_down_24, 0
            )
            // Entries are joined with no separator and one trailing newline is removed, so entries
            // ending in "\n" appear one per line without an empty last line.
            poiAllDates.text = scheduledDays.joinToString("").removeSuffix("\n")
            // Tapping toggles the full list between visible and gone and swaps the arrow icon to
            // match the new state.
            poiDatesButton.setOnClickListener {
                if (poiAllDates.visibility == View.VISIBLE) {
                    poiAllDates.visibility = View.GONE
                    poiDatesButton.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        R.drawable.baseline_keyboard_arrow_down_24, 0
                    )

                } else {
                    poiAllDates.visibility = View.VISIBLE
                    poiDatesButton.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        R.drawable.baseline_keyboard_arrow_up_24, 0
                    )
                }
            }
        }
        val scheduleElements = currentPoi.poiScheduleElements
        // Only an empty, non-null list hides the next-date line and the dates button; a null list
        // leaves both visible.
        if (scheduleElements != null && scheduleElements.isEmpty()) {
            poiNextDate.visibility = View.GONE
            poiDatesButton.visibility = View.GONE
        } else {
            poiNextDate.visibility = View.VISIBLE
            poiDatesButton.visibility = View.VISIBLE
        }
    }

    /**
     * The "poi" extra takes priority over "poiId". A full object needs no fetch, so loading stops
     * right away. An id of 0, which is also what getIntExtra returns when the value is absent,
     * finishes the activity just like having neither extra. The id is passed to
     * addExternalTemporaryParams under "poi_id" on both paths.
     */
    private fun getPointOfInterest() {
        val intent = requireActivity().intent
        if (intent.hasExtra("poi")) {
            val poi = intent.getSerializableExtra("poi") as TrmPoi
            currentPoi = poi
            addExternalTemporaryParams("poi_id", currentPoi.id.toString())
            loadPoiDetails()
            viewModel.stopLoading()
        } else if (intent.hasExtra("poiId")) {
            val poiId = intent.getIntExtra("poiId", 0)
            if (poiId != 0) {
                addExternalTemporaryParams("poi_id", poiId.toString())
                viewModel.requestPoiById(poiId)
            } else {
                this.requireActivity().finish()
            }
        } else {
            this.requireActivity().finish()
        }
    }

    /**
     * Reached either directly from getPointOfInterest during onCreateView or later from the
     * poiResult observer, and it sets the activity title to the point's name.
     */
    private fun loadPoiDetails() {
        val currentActivity = requireActivity()
        currentActivity.title = currentPoi.name
        poiName.text = currentPoi.name
        // The description goes through viewModel.getLabel. A non-empty result is rendered as
        // legacy-mode HTML and made scrollable inside the outer scroll view. An empty result hides
        // only the label, and INVISIBLE keeps the label's space in the layout.
        val description = viewModel.getLabel(currentPoi.description)
        if (description.isNotEmpty()) {
            poiDescription.makeScrollableInsideScrollView()
            poiDescription.text =
                Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
            poiDescription.movementMethod = ScrollingMovementMethod()
        } else {
            poiDescriptionLabel.visibility = View.INVISIBLE
        }

        // The type view is hidden when either the type or its name is null.
        currentPoi.poiType?.name?.let {
            poiType.text = it
        } ?: run {
            poiType.visibility = View.GONE
        }

        val address = currentPoi.address
        if (!address.isNullOrEmpty()) {
            poiAddress.text = address
            poiAddress.visibility = View.VISIBLE
        } else {
            poiAddressLabel.visibility = View.GONE
            poiAddress.visibility = View.GONE
        }

        // The image step runs after the description text is set, because it adjusts the
        // description's maxLines based on the rendered line count.
        displayScheduleDates()
        configureFavoriteButton()
        configureFloatingButtons()
        loadPoiImage()
    }

    private fun loadPoiImage() {
        val imageUrl = currentPoi.imagesRef
        // If image is not blank -> show image section
        if (imageUrl.isNullOrBlank()) {
            poiImage.visibility = View.GONE
            // Without an image the description may take 15 lines; with an image and no scheduled
            // days it is cut to 10.
            poiDescription.maxLines = 15
        } else {
            poiImage.visibility = View.VISIBLE
            currentPoi.imagesRef?.let { ref ->
                // check file format suffix: gifs are requested separately
                val glideBuilder = if (ref.endsWith(".gif"))
                    glide.asGif().load(ref)
                else
                    glide.load(ref)
                // Keying the signature on the URL string with a full disk cache lets the same URL
                // be served from cache, and lock freezes these options so they cannot be changed
                // afterward.
                glideBuilder
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_loading)
                            .signature(ObjectKey(ref))
                            .lock()
                    )
                    .into(poiImage)
                if (currentPoi.getScheduledDays().isEmpty()) {
                    poiDescription.maxLines = 10
                    // post defers the check until after layout, so getLineCount reflects the
                    // rendered text; a description reaching 10 lines limits the name to 2 lines.
                    poiDescription.post {
                        if (poiDescription.getLineCount() >= 10) {
                            poiName.maxLines = 2
                        }
                    }
                }
            }
        }
    }

    /**
     * With latlng "48.1,11.5" and name "Old Town", the URI becomes geo:48.1,11.5?q=Old+Town. The
     * intent is restricted to Google Maps when enabled, and otherwise to this app's own package.
     * If nothing resolves, nothing happens and the screen stays open; otherwise the details
     * activity finishes after the map is launched.
     */
    private fun startNavigation(poi: TrmPoi, googleMapsEnabled: Boolean) {
        val latlng = poi.latlng
        // The name is URL-encoded and spaces become "+" so it can be used as the query text of
        // the geo URI; a null name gives an empty query.
        val toLocation = poi.name?.let { Uri.encode(it).replace("%20", "+") } ?: ""
        val geoUri = "geo:$latlng?q=$toLocation"
        val mapIntent = Intent(Intent.ACTION_VIEW, geoUri.toUri())
        mapIntent.setPackage(if (googleMapsEnabled) "com.google.android.apps.maps" else requireContext().packageName)
        if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(mapIntent)
            requireActivity().finish()
        }
    }

    /**
     * Runs before onCreateView, so the view model, the Glide manager and the maps flag are ready
     * when getPointOfInterest runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.init(requireContext(), requireActivity())
        glide = Glide.with(requireContext())
        isGoogleMapsEnabled = requireContext().resources.getBoolean(R.bool.setting_trm_use_gmap)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = FragmentPoiDetailsBinding.inflate(inflater, container, false)

        poiImage = view.poiImage
        poiName = view.poiName
        poiDescriptionLabel = view.poiDescriptionLabelTv
        poiDescription = view.poiDescriptionTv
        poiType = view.poiType

        poiCard = view.poiCard
        poiLl = view.poiLl
        loadingProgressBar = view.poiDetailsLoadingCpi

        favoriteBtn = view.favoriteButton
        directionsBtn = view.poiDirectionsBtn
        externalSiteBtn = view.poiSiteBtn
        shareBtn = view.poiShareBtn

        poiAddressLabel = view.poiAddressLabelTv
        poiAddress = view.poiAddress
        poiNextDate = view.poiNextDate
        poiDatesButton = view.poiDatesButton
        poiAllDates = view.poiAllDates
        poiAllDates.movementMethod = ScrollingMovementMethod()
        // Loading starts before the lookup, so the full-object path can immediately call
        // stopLoading, while the id path stays loading until the view model reports otherwise.
        viewModel.startLoading()
        getPointOfInterest()

        return view.root
    }

    override fun onResume() {
        super.onResume()
        // On later resumes the observers are already attached, so this return prevents registering
        // duplicates that would run loadPoiDetails more than once per result.
        if (viewModel.isLoading.hasObservers()) return
        // Observers are added on the first resume with the fragment as owner, so the loading state
        // and fetched result are both observed while the screen is shown.
        viewModel.isLoading.observe(this) {
            // While loading, the title is cleared and both content containers are hidden behind
            // the progress indicator.
            if (it) {
                this.requireActivity().title = ""
                poiCard.visibility = View.GONE
                poiLl.visibility = View.GONE
                loadingProgressBar.visibility = View.VISIBLE
            } else {
                poiCard.visibility = View.VISIBLE
                poiLl.visibility = View.VISIBLE
                loadingProgressBar.visibility = View.GONE
            }
        }
        viewModel.poiResult.observe(this) { poi ->
            if (poi != null) {
                currentPoi = poi
                loadPoiDetails()
            } else {
                requireActivity().finish()
            }
        }
    }
}
